/*
 * Lets the user mirror the edited photo and then keep or drop the change. onCreate shows
 * EditActivity.EditedBitmap and takes that same object as the working bitmap. Each flip tap
 * replaces the working bitmap with a mirrored copy and shows it, so taps stack: two horizontal
 * flips give back the first layout. Done stores the working bitmap in EditActivity.EditedBitmap
 * and returns RESULT_OK. Back and cancel finish without writing, so the shared bitmap stays as it
 * was.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Telnonex.BlurBackgroundEffect.R;

/**
 * Mirrors EditActivity.EditedBitmap left to right or upside down; done writes the result back.
 */
public class FlipImageActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView previewImage;
    Bitmap bitmap;
    LinearLayout flipHorizontalButton,flipVerticalButton,backPageLayout,cancelButton,doneButton;

    private void init() {
        previewImage = findViewById(R.id.flipImageView);
        flipHorizontalButton = findViewById(R.id.ly_flip_horizontal);
        flipVerticalButton = findViewById(R.id.ly_flip_vertical);
        backPageLayout = findViewById(R.id.ly_backpage);
        cancelButton = findViewById(R.id.ly_btn_cancle);
        doneButton = findViewById(R.id.ly_btn_done);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        backPageLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        previewImage.setImageBitmap(EditActivity.EditedBitmap);
    }

    public void image_flip(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.preScale(scaleX, scaleY);
        // preScale with -1 on one axis mirrors about that axis, and createBitmap moves the
        // mirrored bounds back to start at 0,0. A 400x300 image therefore stays 400x300, with
        // column 0 moved to column 399.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v == flipHorizontalButton) {
            image_flip(-1, 1);
        } else if (v == flipVerticalButton) {
            image_flip(1, -1);
        } else if (v == doneButton) {
            EditActivity.EditedBitmap = bitmap;
            setResult(RESULT_OK);
            finish();
        } else if (v == backPageLayout || v == cancelButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_flip);
        init();
        // If done is tapped with no flip, this same object is written back unchanged.
        bitmap = EditActivity.EditedBitmap;
    }
}
