/*
 * Tests the share screen and the My Creation gallery against real files in the "DSLR Camera
 * Effect" folder of Robolectric's external storage. savePhoto writes a 60x40 JPEG there. shared
 * taps a button, checks that it started a chooser and returns the intent wrapped inside, so its
 * stream, type and target package can be checked. The gallery test idles the main looper before
 * checking, so work posted there has run.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Telnonex.BlurBackgroundEffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationTest {
    File folder = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Effect");

    private File savePhoto(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Intent shared(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareButtonsStartChoosersWithThePhoto() throws Exception {
        File photo = savePhoto("a.jpg");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("path", photo.getPath())).setup().get();
        // The bottom ad area must stay hidden.
        assertEquals(View.GONE, share.findViewById(R.id.ly_bottomadviw).getVisibility());
        Intent all = shared(share, R.id.iv_all_share);
        assertEquals(Uri.fromFile(photo), all.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", all.getType());
        assertEquals("com.facebook.katana", shared(share, R.id.iv_fbshare).getPackage());
        assertEquals("com.whatsapp", shared(share, R.id.iv_whatsappshare).getPackage());
    }

    @Test
    public void myCreationListsSelectsAndDeletesPhotos() throws Exception {
        savePhoto("a.jpg");
        savePhoto("b.jpg");
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = creation.findViewById(R.id.rv_allphotos);
        assertEquals(2, list.getChildCount());
        // The second item is selected, and photoPaths.get(1) is taken as its file, so list order
        // and photoPaths must agree.
        list.getChildAt(1).performClick();
        File selected = new File(creation.photoPaths.get(1));
        creation.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(selected.exists());
        // The file and its list entry must go together: one photo left in both.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, folder.listFiles().length);
        assertEquals("image/*", shared(creation, R.id.iv_all_share).getType());
        creation.findViewById(R.id.iv_delete).performClick();
        // A second delete must leave the bottom bar hidden.
        assertEquals(View.GONE, creation.findViewById(R.id.ly_bottom).getVisibility());
    }

    @Test
    public void emptyOrUnlistableFolderShowsTheNoPhotoMessage() throws Exception {
        folder.mkdirs();
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.ly_no_photo_msg).getVisibility());
        // A plain file under the folder's name makes listFiles return null, so the no-photo
        // message must cover an unlistable folder too.
        folder.delete();
        new FileOutputStream(folder).close();
        creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.ly_no_photo_msg).getVisibility());
    }
}
