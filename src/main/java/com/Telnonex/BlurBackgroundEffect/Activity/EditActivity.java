/*
 * Runs the photo edit screen, using the static EditedBitmap as the channel between this screen and
 * its tool screens. The onCreate method shows FirstActivity.PhotoBitmap and seeds EditedBitmap
 * with it. Crop, rotate and flip each start a sub-activity with request code 1001, and
 * onActivityResult redisplays EditedBitmap on RESULT_OK. Next saves EditedBitmap to FinalPath as a
 * JPEG, opens MainActivity and tries the Facebook interstitial. Both interstitials load only when
 * Package.adsactive is set, and each show method falls back to FirstActivity.ShowPersonalAds when
 * its ad is not loaded.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Telnonex.BlurBackgroundEffect.R;
import com.Telnonex.BlurBackgroundEffect.config.Package;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;

/**
 * All three tool screens share request code 1001, so onActivityResult cannot tell which tool
 * returned and treats them all alike.
 */
public class EditActivity extends AppCompatActivity {
    /**
     * Shared across activities; null until onCreate copies FirstActivity.PhotoBitmap into it.
     */
    public static Bitmap EditedBitmap = null;
    /**
     * One fixed file name under external storage, so each save replaces the previous one.
     */
    public static String FinalPath = Environment.getExternalStorageDirectory() + File.separator + "DSLR_Photo/Edited_PhotoImage-.jpg";
    ImageView imageView;
    InterstitialAd facebookInterstitial;
    LinearLayout backLayout;
    LinearLayout cropLayout;
    LinearLayout flipLayout;
    LinearLayout nextLayout;
    Bitmap photoBitmap;
    /**
     * Always built in onCreate but loaded only when ads are active; until it loads, isLoaded is
     * false and showInterstitial takes its fallback.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public String EditedPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "DSLR_Photo/Edited_Photo";
    LinearLayout rotateLayout;
    View.OnClickListener saveAndNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The save runs synchronously before navigating on; a failure stays on this screen.
            if (!EditActivity.this.saveEditedBitmap()) {
                Toast.makeText(EditActivity.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            // Reached only after the file at FinalPath has been written.
            Intent intent = new Intent(EditActivity.this.getApplicationContext(), MainActivity.class);
            EditActivity.this.startActivity(intent);
            // This path tries the Facebook interstitial, while the crop path uses the AdMob one.
            EditActivity.this.fbshowInterstitial();
        }
    };
    View.OnClickListener exitDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EditActivity.this.showExitDialog();
        }
    };
    View.OnClickListener cropClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(EditActivity.this.getApplicationContext(), CropImageActivity.class);
            // Right after launching the crop screen, the AdMob interstitial is tried; rotate and
            // flip below show no ad.
            EditActivity.this.startActivityForResult(intent, 1001);
            EditActivity.this.showInterstitial();
        }
    };
    View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(EditActivity.this.getApplicationContext(), RotateActivity.class);
            EditActivity.this.startActivityForResult(intent, 1001);
        }
    };
    View.OnClickListener flipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(EditActivity.this.getApplicationContext(), FlipImageActivity.class);
            EditActivity.this.startActivityForResult(intent, 1001);
        }
    };

    /**
     * Creates the Facebook interstitial and starts loading it; every listener callback is empty,
     * so load errors go unreported and fbshowInterstitial simply sees isAdLoaded as false.
     */
    private void fbinterstitialAd() {
        this.facebookInterstitial = new InterstitialAd(this, Package.FacebookInterstitial);
        this.facebookInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
        this.facebookInterstitial.loadAd();
    }

    /**
     * The null check covers the case where ads are inactive and fbinterstitialAd never ran; in
     * that case, or while the ad is still loading, FirstActivity.ShowPersonalAds runs instead.
     */
    private void fbshowInterstitial() {
        if (this.facebookInterstitial != null && this.facebookInterstitial.isAdLoaded()) {
            this.facebookInterstitial.show();
        } else {
            FirstActivity.ShowPersonalAds(this);
        }
    }

    /**
     * Needs mInterstitialAd to have been built by newInterstitialAd first, as onCreate does before
     * calling this.
     */
    private void loadInterstitial() {
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds an AdMob interstitial bound to Package.AdmobInterstitial without loading it, with
     * empty listener callbacks.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(Package.AdmobInterstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    /**
     * Follows the same fallback rule as fbshowInterstitial, but for the AdMob ad.
     */
    private void showInterstitial() {
        if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        } else {
            FirstActivity.ShowPersonalAds(this);
        }
    }

    /**
     * Must follow setContentView(R.layout.activity_edit), since onCreate attaches listeners to
     * these views right after this call.
     */
    public void Initialize() {
        this.imageView = findViewById(R.id.iv_imageview);
        this.cropLayout = findViewById(R.id.ly_crop);
        this.flipLayout = findViewById(R.id.ly_flip);
        this.rotateLayout = findViewById(R.id.ly_rotate);
        this.nextLayout = findViewById(R.id.iv_btn_next);
        this.backLayout = findViewById(R.id.iv_btn_back);
    }

    /**
     * Builds a new dialog on each back tap; because outside touches are ignored, it closes only
     * through its own views or the back key.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_exit_app);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = dialog.findViewById(R.id.cancel);
        dialog.findViewById(R.id.txtok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens FirstActivity and tries the AdMob ad without dismissing the dialog
                // here.
                Intent intent = new Intent(EditActivity.this, FirstActivity.class);
                EditActivity.this.startActivity(intent);
                EditActivity.this.showInterstitial();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps a repeated tap from dismissing the dialog a second
                // time.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    EditActivity.this.onResume();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shared request code with RESULT_OK refreshes the view; cancelled edits
        // leave the shown image as it was.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            this.imageView.setImageBitmap(EditedBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_edit);
        Initialize();
        this.nextLayout.setOnClickListener(this.saveAndNextClickListener);
        this.cropLayout.setOnClickListener(this.cropClickListener);
        this.flipLayout.setOnClickListener(this.flipClickListener);
        this.rotateLayout.setOnClickListener(this.rotateClickListener);
        this.backLayout.setOnClickListener(this.exitDialogClickListener);
        // The view, photoBitmap and EditedBitmap all start out referring to the same bitmap
        // object.
        this.imageView.setImageBitmap(FirstActivity.PhotoBitmap);
        this.photoBitmap = FirstActivity.PhotoBitmap;
        // The edit chain starts from the image FirstActivity.PhotoBitmap holds.
        EditedBitmap = FirstActivity.PhotoBitmap;
        this.mInterstitialAd = newInterstitialAd();
        // When ads are off, facebookInterstitial stays null and the AdMob object is never loaded,
        // so both show methods take the fallback.
        if (Package.adsactive) {
            fbinterstitialAd();
            // The SDK is initialised with the app id before the first ad request is made.
            MobileAds.initialize(getApplicationContext(), Package.AdmobAd);
            loadInterstitial();
        }
    }

    /**
     * Writes EditedBitmap as a JPEG to FinalPath, making its folder when it is missing.
     */
    public boolean saveEditedBitmap() {
        // The parent is the DSLR_Photo folder; the result of mkdirs is ignored, so a folder that
        // cannot be made shows up as the stream failure below.
        File newfile = new File(FinalPath).getParentFile();
        if (!newfile.exists()) {
            newfile.mkdirs();
        }
        File myfile = new File(FinalPath);
        // Any earlier save at this path is removed before writing.
        if (myfile.exists()) {
            myfile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(myfile);
            // Quality 100 is the highest JPEG setting; a null EditedBitmap throws here, which is
            // caught below and yields false.
            EditedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
