/*
 * Lets the user rotate the bitmap held in EditActivity.EditedBitmap in steps of plus or minus 90
 * or 180 degrees, previewing each step. Each rotation builds on the working copy in bitmap, so the
 * steps add up. Only the done button writes the result back to EditActivity.EditedBitmap and
 * returns RESULT_OK; back and cancel finish without changing it.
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

public class RotateActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView previewImage;
    Bitmap bitmap;
    LinearLayout rotate90Button,rotate180Button,rotateMinus90Button,rotateMinus180Button,backPageLayout,cancelButton,doneButton;
    private void init() {
        previewImage = findViewById(R.id.rotateImageView);
        rotate90Button = findViewById(R.id.rotate90);
        rotate180Button = findViewById(R.id.clock180_ic);
        rotateMinus90Button = findViewById(R.id.rotateAnti90);
        rotateMinus180Button = findViewById(R.id.rotateAnti180);
        rotate90Button.setOnClickListener(rotateClickListener);
        rotate180Button.setOnClickListener(rotateClickListener);
        rotateMinus90Button.setOnClickListener(rotateClickListener);
        rotateMinus180Button.setOnClickListener(rotateClickListener);
        previewImage.setImageBitmap(EditActivity.EditedBitmap);
        backPageLayout = findViewById(R.id.ly_backpage);
        cancelButton = findViewById(R.id.ly_btn_cancle);
        doneButton = findViewById(R.id.ly_btn_done);
        backPageLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(doneClickListener);
    }

    /**
     * Creates a new filtered, rotated bitmap and makes it both the preview and the base for the
     * next rotation. A 90 degree turn swaps width and height, so a 400x300 image becomes 300x400.
     */
    public void image_rotate(int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated_b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        previewImage.setImageBitmap(rotated_b);
        bitmap = rotated_b;
    }

    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditActivity.EditedBitmap = bitmap;
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Maps each rotate button to a signed angle for Matrix.postRotate. The 180 and -180 buttons
     * produce the same image.
     */
    View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==rotate90Button){
                image_rotate(90);
            }else if(v==rotate180Button){
                image_rotate(180);
            }else if(v==rotateMinus90Button){
                image_rotate(-90);
            }else if(v==rotateMinus180Button){
                image_rotate(-180);
            }
        }
    };

    /**
     * Back and cancel both just finish, leaving EditActivity.EditedBitmap as it was and setting no
     * result.
     */
    @Override
    public void onClick(View v) {
        if(v==backPageLayout){
            finish();
        }else if(v==cancelButton)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_rotate);
        init();
        // Assigned after init, which already previewed the same shared bitmap. image_rotate needs
        // this field set before the first button press.
        bitmap = EditActivity.EditedBitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().hide();
    }
}
