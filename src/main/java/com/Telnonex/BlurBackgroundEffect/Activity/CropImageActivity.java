/*
 * Lets the user crop the bitmap held in the static field EditActivity.EditedBitmap. The onCreate
 * method inflates the layout and calls init to bind the views and attach listeners. It then loads
 * the shared bitmap into the crop view in free mode. One shared listener maps each mode view to a
 * crop mode or a fixed ratio. Done writes the cropped bitmap back to the same static field and
 * returns RESULT_OK. Back and cancel finish without setting a result, so the caller keeps its
 * current image.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Telnonex.BlurBackgroundEffect.R;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * The activity's own onClick serves only the back and cancel views, while the done and crop-mode
 * views use the listener fields below.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    LinearLayout backPageLayout;
    LinearLayout cancelButtonLayout;
    ImageView doneImageView;
    LinearLayout doneButtonLayout;
    LinearLayout fitCropLayout;
    LinearLayout freeCropLayout;
    private CropImageView mCropView;
    LinearLayout ratio169Layout;
    LinearLayout ratio23Layout;
    LinearLayout ratio32Layout;
    LinearLayout ratio34Layout;
    LinearLayout ratio43Layout;
    LinearLayout ratio45Layout;
    LinearLayout ratio916Layout;
    LinearLayout squareCropLayout;
    /**
     * Bound to both doneButtonLayout and doneImageView, so either one commits the crop.
     */
    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Overwrites the shared bitmap with the area inside the crop frame, which EditActivity
            // then shows once it receives the result.
            EditActivity.EditedBitmap = CropImageActivity.this.mCropView.getCroppedBitmap();
            // EditActivity redisplays EditedBitmap only when it gets RESULT_OK.
            CropImageActivity.this.setResult(RESULT_OK);
            CropImageActivity.this.finish();
        }
    };
    /**
     * All ten mode views share this listener, which compares the clicked view by reference against
     * each field in turn, so a view not listed does nothing.
     */
    View.OnClickListener cropModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == CropImageActivity.this.freeCropLayout) {
                CropImageActivity.this.mCropView.setCropMode(CropImageView.CropMode.FREE);
            } else if (view == CropImageActivity.this.fitCropLayout) {
                CropImageActivity.this.mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
            } else if (view == CropImageActivity.this.squareCropLayout) {
                CropImageActivity.this.mCropView.setCropMode(CropImageView.CropMode.SQUARE);
            } else if (view == CropImageActivity.this.ratio43Layout) {
                // Ratios are width to height: 4:3 gives a frame wider than tall, and the 3:4 case
                // below is its portrait mirror.
                CropImageActivity.this.mCropView.setCustomRatio(4, 3);
            } else if (view == CropImageActivity.this.ratio32Layout) {
                CropImageActivity.this.mCropView.setCustomRatio(3, 2);
            } else if (view == CropImageActivity.this.ratio169Layout) {
                CropImageActivity.this.mCropView.setCustomRatio(16, 9);
            } else if (view == CropImageActivity.this.ratio34Layout) {
                CropImageActivity.this.mCropView.setCustomRatio(3, 4);
            } else if (view == CropImageActivity.this.ratio23Layout) {
                CropImageActivity.this.mCropView.setCustomRatio(2, 3);
            } else if (view == CropImageActivity.this.ratio916Layout) {
                CropImageActivity.this.mCropView.setCustomRatio(9, 16);
            } else if (view == CropImageActivity.this.ratio45Layout) {
                CropImageActivity.this.mCropView.setCustomRatio(4, 5);
            }
        }
    };

    /**
     * Must run after setContentView, because each findViewById searches the inflated activity_crop
     * layout.
     */
    private void init() {
        this.mCropView = findViewById(R.id.cropImageView);
        this.freeCropLayout = findViewById(R.id.lyfree);
        this.fitCropLayout = findViewById(R.id.lyfit);
        this.squareCropLayout = findViewById(R.id.lysquare);
        this.ratio43Layout = findViewById(R.id.ly43);
        this.ratio32Layout = findViewById(R.id.ly32);
        this.ratio169Layout = findViewById(R.id.ly169);
        this.ratio34Layout = findViewById(R.id.ly34);
        this.ratio23Layout = findViewById(R.id.ly23);
        this.ratio916Layout = findViewById(R.id.ly916);
        this.ratio45Layout = findViewById(R.id.ly45);
        this.doneImageView = findViewById(R.id.imgdone);
        this.backPageLayout = findViewById(R.id.ly_backpage);
        this.cancelButtonLayout = findViewById(R.id.ly_btn_cancle);
        this.doneButtonLayout = findViewById(R.id.ly_btn_done);
        this.freeCropLayout.setOnClickListener(this.cropModeClickListener);
        this.fitCropLayout.setOnClickListener(this.cropModeClickListener);
        this.squareCropLayout.setOnClickListener(this.cropModeClickListener);
        this.ratio43Layout.setOnClickListener(this.cropModeClickListener);
        this.ratio32Layout.setOnClickListener(this.cropModeClickListener);
        this.ratio169Layout.setOnClickListener(this.cropModeClickListener);
        this.ratio34Layout.setOnClickListener(this.cropModeClickListener);
        this.ratio23Layout.setOnClickListener(this.cropModeClickListener);
        this.ratio916Layout.setOnClickListener(this.cropModeClickListener);
        this.ratio45Layout.setOnClickListener(this.cropModeClickListener);
        // Back and cancel are routed to this activity's own onClick rather than a field listener.
        this.backPageLayout.setOnClickListener(this);
        this.cancelButtonLayout.setOnClickListener(this);
        this.doneButtonLayout.setOnClickListener(this.doneClickListener);
    }

    /**
     * Back and cancel both just finish without calling setResult, so the caller receives
     * RESULT_CANCELED and leaves its image unchanged.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backPageLayout) {
            finish();
        } else if (view == this.cancelButtonLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        init();
        // The crop view starts from the shared bitmap exactly as EditActivity last left it.
        this.mCropView.setImageBitmap(EditActivity.EditedBitmap);
        // Free mode stays in effect until one of the mode views is tapped.
        this.mCropView.setCropMode(CropImageView.CropMode.FREE);
        this.doneImageView.setOnClickListener(this.doneClickListener);
    }
}
