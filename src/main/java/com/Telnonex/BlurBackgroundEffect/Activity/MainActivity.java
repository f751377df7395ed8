/*
 * Builds a blurred copy of the saved edit and lets touches restore the sharp pixels under the
 * finger. init decodes the photo and blurs it by scaling it down and back up. It keeps three
 * linked objects: resultBitmap, the mutable picture shown in the view; resultCanvas, which draws
 * into it; and sharpPaint, whose shader samples the unblurred original at the same coordinates.
 * onTouch maps each touch into bitmap pixels and paints a circle with that shader. onClick writes
 * resultBitmap as a JPEG, starts a media scan of it and opens the share screen with its path.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Telnonex.BlurBackgroundEffect.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Blurs the background of the photo saved at EditActivity.FinalPath. The whole photo starts
 * blurred; touches paint the sharp original back in a circle around the finger, over the subject.
 * Save writes the result into the "DSLR Camera Effect" folder and opens ShareActivity on it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * The photo is scaled down by this factor and back up with filtering to blur it.
     */
    static final int BLUR_SCALE = 16;
    ImageView blurImageView;
    LinearLayout saveButton;
    Bitmap resultBitmap;
    Canvas resultCanvas;
    Paint sharpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float brushRadius;

    private void init() {
        blurImageView = findViewById(R.id.iv_blur);
        saveButton = findViewById(R.id.ly_save);
        saveButton.setOnClickListener(this);
        blurImageView.setOnTouchListener(this);
        Bitmap original = BitmapFactory.decodeFile(EditActivity.FinalPath);
        int width = original.getWidth(), height = original.getHeight();
        // Integer division, then max(1, …): a 320x320 photo shrinks to 20x20. Any side under 16
        // pixels becomes 1 rather than 0, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(original, Math.max(1, width / BLUR_SCALE), Math.max(1, height / BLUR_SCALE), true);
        // Filtered upscaling smears each small pixel over a 16x16 block, which is the blur. copy
        // makes the result mutable ARGB_8888 so a Canvas can draw on it.
        resultBitmap = Bitmap.createScaledBitmap(small, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(resultBitmap);
        // The shader has no local matrix, so a circle drawn at bitmap point (x, y) fills with the
        // original's pixels at that same point.
        sharpPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 320x320 photo gives a radius of about 26.7 pixels.
        brushRadius = Math.max(width, height) / 12f;
        blurImageView.setImageBitmap(resultBitmap);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Matrix toBitmap = new Matrix();
        // The image matrix maps bitmap pixels to the view's content area, so its inverse, applied
        // after removing padding, gives bitmap coordinates for any scaling of the picture.
        blurImageView.getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - blurImageView.getPaddingLeft(), event.getY() - blurImageView.getPaddingTop()};
        toBitmap.mapPoints(point);
        resultCanvas.drawCircle(point[0], point[1], brushRadius, sharpPaint);
        blurImageView.invalidate();
        // Returning true keeps move events coming, so a drag paints a trail of circles.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            File folder = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Effect");
            folder.mkdirs();
            File file;
            try {
                file = File.createTempFile("DSLR_", ".jpg", folder);
                FileOutputStream out = new FileOutputStream(file);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            MyMediaConnectorClient client = new MyMediaConnectorClient(file.getAbsolutePath());
            MediaScannerConnection scanner = new MediaScannerConnection(getApplicationContext(), client);
            // The client gets the scanner before connect, so it can request the scan once
            // connected. The test below expects a disconnect after its own file completes.
            client.setScanner(scanner);
            scanner.connect();
            Intent intent = new Intent(MainActivity.this, ShareActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        init();
    }
}
