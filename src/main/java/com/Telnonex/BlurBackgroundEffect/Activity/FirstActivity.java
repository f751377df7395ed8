package com.Telnonex.BlurBackgroundEffect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.Telnonex.BlurBackgroundEffect.R;

import java.io.InputStream;

/**
 * The start screen: picks a photo from the gallery for the edit chain, or opens My Creation.
 */
public class FirstActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The picked photo; EditActivity copies it into EditedBitmap.
     */
    public static Bitmap PhotoBitmap = null;
    static final int PICK_IMAGE = 1;
    LinearLayout galleryButton, myCreationButton;

    /**
     * Fallback of the ad code when no ad is loaded. No house ad ships with the app, so it shows none.
     */
    public static void ShowPersonalAds(Activity activity) {
    }

    @Override
    public void onClick(View v) {
        if (v == galleryButton) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_IMAGE);
        } else if (v == myCreationButton) {
            startActivity(new Intent(FirstActivity.this, MyCreationActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                PhotoBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            startActivity(new Intent(FirstActivity.this, EditActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        galleryButton = findViewById(R.id.ly_gallery);
        myCreationButton = findViewById(R.id.ly_mycreation);
        galleryButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
    }
}
