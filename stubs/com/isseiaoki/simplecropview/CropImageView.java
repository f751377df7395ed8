/*
 * Stand-in for SimpleCropView's CropImageView, which no registry here serves: a small working crop
 * view written from this app's callers. It holds a crop frame in the image's pixels.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * The library's CropMode offers more modes, such as CUSTOM and CIRCLE; this stub keeps only
     * three.
     */
    public enum CropMode { FREE, FIT_IMAGE, SQUARE }

    private Bitmap bitmap;
    private boolean free = true;
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint();
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setCropMode(CropMode.FREE);
    }

    /** FREE and FIT_IMAGE frame the whole image, SQUARE the largest centred square. */
    public void setCropMode(CropMode mode) {
        if (mode == CropMode.SQUARE) {
            setCustomRatio(1, 1);
        } else if (bitmap != null) {
            setCustomRatio(bitmap.getWidth(), bitmap.getHeight());
        }
        free = mode == CropMode.FREE;
    }

    /** Sets the frame to the largest centred frame of width:height over the image. */
    public void setCustomRatio(int width, int height) {
        free = false;
        if (bitmap == null) {
            return;
        }
        float imageWidth = bitmap.getWidth(), imageHeight = bitmap.getHeight();
        float frameWidth = imageWidth, frameHeight = imageWidth * height / width;
        if (frameHeight > imageHeight) {
            frameHeight = imageHeight;
            frameWidth = imageHeight * width / height;
        }
        frame.set((imageWidth - frameWidth) / 2, (imageHeight - frameHeight) / 2,
                (imageWidth + frameWidth) / 2, (imageHeight + frameHeight) / 2);
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        int left = Math.round(frame.left), top = Math.round(frame.top);
        return Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, Math.round(frame.right) - left), Math.max(1, Math.round(frame.bottom) - top));
    }

    /** A drag moves the frame inside the image; in FREE mode the frame's nearest corner follows the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        // In the library a drag inside the frame moves it and a drag on a corner handle resizes
        // it, keeping the ratio in fixed modes. This stub resizes only in FREE mode, moving the
        // nearest edges on any touch, and elsewhere only moves the frame.
        if (free) {
            if (Math.abs(x - frame.left) < Math.abs(x - frame.right)) frame.left = x; else frame.right = x;
            if (Math.abs(y - frame.top) < Math.abs(y - frame.bottom)) frame.top = y; else frame.bottom = y;
        } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            frame.offset(Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX)),
                    Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY)));
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, frame);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
    }
}
