/*
 * Shows a saved image passed in the path extra and offers to share it through a chooser,
 * optionally limited to one app, plus navigation to MainActivity or FirstActivity. All buttons go
 * through one clickListener that dispatches by view identity. When Package.adsactive is set, a
 * com.facebook.ads interstitial and an AdMob interstitial are both loaded. The navigation buttons
 * show the AdMob ad and the system back press shows the com.facebook.ads ad, each falling back to
 * FirstActivity.ShowPersonalAds. A native ad is always requested and, once loaded, inflated into
 * the bottom container.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Telnonex.BlurBackgroundEffect.R;
import com.Telnonex.BlurBackgroundEffect.config.Package;
import com.bumptech.glide.Glide;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity {
    ImageView facebookShareButton,whatsappShareButton,allShareButton;
    ImageView imageView;
    LinearLayout backButton,homeButton,nativeAdContainer,nativeAdView,bottomAdLayout;
    /**
     * Set only when the launching intent carries a path extra. Every share method and the Glide
     * load read it.
     */
    String photoPath;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==facebookShareButton){
                SharingToSocialMedia();
            } else if(v == whatsappShareButton){
                ShareWhatsapp();
            }else if(v == allShareButton){
                AllShare();
            } else if (v == backButton) {
                // Back and home both start a new activity and then try the AdMob interstitial;
                // back goes to MainActivity and home goes to FirstActivity.
                Intent homeIntent = new Intent(ShareActivity.this, MainActivity.class);
                startActivity(homeIntent);
                showInterstitial();
            } else if (v == homeButton) {
                Intent homeIntent = new Intent(ShareActivity.this, FirstActivity.class);
                startActivity(homeIntent);
                showInterstitial();
            }
        }
    };
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /**
     * Creates the com.facebook.ads interstitial and requests it immediately. It is called only
     * when ads are active; otherwise facebookInterstitialAd stays null and fbshowInterstitial
     * takes the fallback.
     */
    private void fbinterstitialAd() {
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, Package.FacebookInterstitial);
        facebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

        });

        facebookInterstitialAd.loadAd();
    }
    private void fbshowInterstitial() {
        // Show the ad if it's ready
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else {
            FirstActivity.ShowPersonalAds(ShareActivity.this);
        }
    }
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Here onAdClosed does not reload, so each load of this AdMob ad can be shown at most once.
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
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private NativeAd nativeAd;
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            FirstActivity.ShowPersonalAds(ShareActivity.this);
        }
    }

    /**
     * Sends the intent through an unrestricted chooser, so no ActivityNotFoundException handling
     * is used here.
     */
    public void AllShare(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoPath))));
        startActivity(Intent.createChooser(share, "Share Video"));
    }
    public void ShareWhatsapp(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoPath))));
        // Limits the intent to one app package. If that app is not installed, startActivity throws
        // and a toast is shown instead.
        share.setPackage("com.whatsapp");
        try {
            startActivity(Intent.createChooser(share, "Share Video"));
        }catch (ActivityNotFoundException as){
            Toast.makeText(this, "Installed Application First..", Toast.LENGTH_LONG).show();
        }
    }
    public void SharingToSocialMedia(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoPath))));
        share.setPackage("com.facebook.katana");
        try {
            startActivity(Intent.createChooser(share, "Share Photo"));
        }catch (ActivityNotFoundException as){
            Toast.makeText(this, "Installed Application First..", Toast.LENGTH_LONG).show();
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * After the default back handling finishes this activity, FirstActivity is started and the
     * com.facebook.ads interstitial, or the fallback, is shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ShareActivity.this, FirstActivity.class));
        fbshowInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_share);
        if(getIntent().hasExtra("path")) {
            photoPath = getIntent().getStringExtra("path");
        }
        backButton = findViewById(R.id.iv_btn_back);
        homeButton = findViewById(R.id.ly_home);
        imageView = findViewById(R.id.iv_imageview);
        bottomAdLayout = findViewById(R.id.ly_bottomadviw);
            facebookShareButton = findViewById(R.id.iv_fbshare);
        whatsappShareButton = findViewById(R.id.iv_whatsappshare);
        allShareButton = findViewById(R.id.iv_all_share);
        facebookShareButton.setOnClickListener(clickListener);
        whatsappShareButton.setOnClickListener(clickListener);
        allShareButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        homeButton.setOnClickListener(clickListener);

        // The AdMob object is created even when ads are inactive, so showInterstitial never sees
        // null; it is loaded only inside the adsactive branch.
        mInterstitialAd = newInterstitialAd();
        if (Package.adsactive) {
                fbinterstitialAd();
            MobileAds.initialize(getApplicationContext(), Package.AdmobAd);

            loadInterstitial();
        }
        // The native ad is requested regardless of Package.adsactive. On error the bottom ad area
        // is hidden; on load it is made visible and filled.
        nativeAd = new NativeAd(this, Package.FacebookNative);

        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bottomAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("vdvd","---------------onAddLoad-------------------");
                bottomAdLayout.setVisibility(View.VISIBLE);
                // Unregister last ad
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }

                // Add the Ad view into the ad container.
                nativeAdContainer = findViewById(R.id.native_ad_container);
                // A new ad view is inflated and added to the container on every load callback.
                LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
                // Inflate the Ad view.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativeaddview, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container, outside the inflated ad view.
                AdChoicesView adChoicesView = new AdChoicesView(ShareActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and Call to Action to the ad
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are registered as clickable, and
                // the outer container is passed as the ad's view.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
        // Glide loads the image from the file path into the main preview asynchronously.
        Glide.with(this).load(photoPath).into(imageView);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().hide();
    }
}
