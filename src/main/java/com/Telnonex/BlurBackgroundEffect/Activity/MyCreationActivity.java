/*
 * Shows the images saved in a fixed folder on external storage as a horizontal thumbnail strip
 * with a large preview, and lets the user share or delete the previewed image. onCreate binds the
 * views first, then GetFilePath fills photoPaths and attaches PhotoAdapter, which reads that same
 * list. selectedIndex is set by thumbnail taps and reset after deletes, and it is the index that
 * every share and delete action in onClick uses. An AdMob interstitial is built and, when ads are
 * active, loaded; it is shown when the user leaves through the back bar, with
 * FirstActivity.ShowPersonalAds as the fallback when no ad is ready.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Telnonex.BlurBackgroundEffect.R;
import com.Telnonex.BlurBackgroundEffect.config.Package;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView allPhotosView;
    ImageView previewImage,facebookShareButton,whatsappShareButton,allShareButton,deleteButton;
    PhotoAdapter adapter;
    /**
     * Holds the absolute paths of the folder's files in listFiles order. The adapter's item count
     * and every index used by onClick refer to this list.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    LinearLayout bottomLayout,backPageLayout,noPhotoLayout;
    /**
     * Index into photoPaths of the image shown in the preview. It starts at 0, which matches the
     * first file that GetFilePath previews.
     */
    int selectedIndex = 0;
    /**
     * Requests a new ad into mInterstitialAd, so newInterstitialAd must have assigned that field
     * first; onCreate does this before calling here.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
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
                // Reloading after each close keeps a fresh ad ready for the next showInterstitial
                // call.
                loadInterstitial();
            }
        });
        return interstitialAd;

    }private InterstitialAd mInterstitialAd;

    /**
     * Falls back to FirstActivity.ShowPersonalAds whenever no AdMob ad has finished loading, which
     * includes the case where ads are inactive and loadInterstitial never ran.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            FirstActivity.ShowPersonalAds(MyCreationActivity.this);
        }
    }

    /**
     * Appends the absolute path of every entry in the folder to photoPaths. The preview, strip and
     * bottom bar are set up only when at least one path exists, and the empty-state message is
     * shown only when listFiles returns null or no entries. If the folder does not exist, this
     * method changes no view.
     */
    public void GetFilePath(){
        String path = Environment.getExternalStorageDirectory().getPath()+"/DSLR Camera Effect";
        File file = new File(path);
        if(file.exists()){
            File[] listFile = file.listFiles();
            if(listFile!=null&&listFile.length>0){
                for(int i=0;i<listFile.length;i++){
                    photoPaths.add(listFile[i].getAbsolutePath());
                }
            }
            if(photoPaths.size()>0){
                bottomLayout.setVisibility(View.VISIBLE);
                // The preview starts on the first listed file, which matches selectedIndex being
                // 0.
                previewImage.setImageBitmap(BitmapFactory.decodeFile(photoPaths.get(0)));
                allPhotosView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                adapter = new PhotoAdapter();
                allPhotosView.setAdapter(adapter);
            }
            if(listFile==null||listFile.length==0){
                noPhotoLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    public void Initialize(){
        allPhotosView = findViewById(R.id.rv_allphotos);
        noPhotoLayout = findViewById(R.id.ly_no_photo_msg);
        previewImage = findViewById(R.id.iv_preview);
        facebookShareButton = findViewById(R.id.iv_fbshare);
        whatsappShareButton = findViewById(R.id.iv_whatsappshare);
        allShareButton = findViewById(R.id.iv_all_share);
        deleteButton = findViewById(R.id.iv_delete);
        bottomLayout = findViewById(R.id.ly_bottom);
        backPageLayout = findViewById(R.id.ly_backpage);

    }

    public boolean RemovePhoto(String Path){
        File file = new File(Path);
        return file.delete();
    }

    /**
     * Binds each path in photoPaths to a thumbnail card. It keeps no copy of the list, so whoever
     * changes photoPaths must call notifyDataSetChanged afterwards, as the delete branch does.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ItemPickedImage> {
        @Override
        public int getItemCount() {
            return photoPaths.size();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public void onBindViewHolder(ItemPickedImage viewHolder, final int position) {
            Glide.with(getApplicationContext()).load(photoPaths.get(position)).asBitmap().into(viewHolder.thumbnailView);
            viewHolder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(previewImage.getVisibility()!=View.VISIBLE){
                        previewImage.setVisibility(View.VISIBLE);
                    }
                    // Decodes the full file synchronously for the preview. It also records the
                    // tapped position so that the share and delete buttons act on this image.
                    previewImage.setImageBitmap(BitmapFactory.decodeFile(photoPaths.get(position)));
                    selectedIndex = position;
                }
            });
        }
        /**
         * Inflates one thumbnail card per view holder without attaching it to the parent;
         * RecyclerView attaches it itself.
         */
        @Override
        public ItemPickedImage onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_picked_image_card, viewGroup, false);
            return new ItemPickedImage(view);
        }
        public class ItemPickedImage extends RecyclerView.ViewHolder {
            ImageView thumbnailView;
            public ItemPickedImage(View itemView) {
                super(itemView);
                thumbnailView = itemView.findViewById(R.id.thumbnail);
            }
        }
    }

    /**
     * Dispatches by comparing v against the stored view references. Every share and delete branch
     * reads photoPaths.get(selectedIndex).
     */
    @Override
    public void onClick(View v) {
        if(v == allShareButton){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoPaths.get(selectedIndex)))));
            startActivity(Intent.createChooser(share, "Share Photo"));
        }else if(v == facebookShareButton){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoPaths.get(selectedIndex)))));
            // Limiting the intent to one app package makes startActivity throw
            // ActivityNotFoundException when that app is absent, and the catch turns this into a
            // toast.
            share.setPackage("com.facebook.katana");
            try {
                startActivity(Intent.createChooser(share, "Share Photo"));
            }catch (ActivityNotFoundException as){
                Toast.makeText(this, "Installed Application First..", Toast.LENGTH_LONG).show();
            }
        }else if(v == whatsappShareButton){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoPaths.get(selectedIndex)))));
            share.setPackage("com.whatsapp");
            try {
                startActivity(Intent.createChooser(share, "Share Photo"));
            }catch (ActivityNotFoundException as){
                Toast.makeText(this, "Installed Application First..", Toast.LENGTH_LONG).show();
            }
        }else if(v==deleteButton){
            // The list entry is removed only after the file delete succeeds, so the list stays in
            // step with the disk when deletion fails.
            if(!RemovePhoto(photoPaths.get(selectedIndex))){
                Toast.makeText(this, "Photo could not be deleted", Toast.LENGTH_LONG).show();
                return;
            }
            photoPaths.remove(selectedIndex);
            adapter.notifyDataSetChanged();
            // After a removal, the preview and selection jump back to the first remaining photo.
            // For example, deleting index 2 of 4 leaves 3 paths and sets selectedIndex to 0. When
            // no photos are left, the preview and the action bar are hidden.
            if(photoPaths.size()>0){
                Glide.with(getApplicationContext()).load(photoPaths.get(0)).asBitmap().into(previewImage);
                selectedIndex =0;
            }else{
                previewImage.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        }
        else if(v==backPageLayout){
            // Opens FirstActivity and then shows an interstitial or the fallback. This activity
            // itself is not finished.
            startActivity(new Intent(MyCreationActivity.this, FirstActivity.class));
            showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_my_creation);
        // Initialize must run before GetFilePath, because GetFilePath writes to the views that
        // Initialize looks up.
        Initialize();
        GetFilePath();
        // The ad object is created regardless of Package.adsactive, so showInterstitial always
        // finds it non-null; it is loaded only when ads are active.
        mInterstitialAd = newInterstitialAd();

        if (Package.adsactive){
            MobileAds.initialize(getApplicationContext(), Package.AdmobAd);

            loadInterstitial();
        }

        facebookShareButton.setOnClickListener(this);
        whatsappShareButton.setOnClickListener(this);
        allShareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backPageLayout.setOnClickListener(this);
    }
}
