/*
 * Tests the start screen's pick flow end to end. A 40x30 JPEG in the temp folder acts as the
 * picked photo. The gallery tap must send ACTION_PICK, a cancelled result must start nothing, and
 * an OK result with the file's URI must start EditActivity. That screen must then show a 40x30
 * bitmap, so the decoded photo reached the edit screen.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.Telnonex.BlurBackgroundEffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void pickedPhotoOpensEditActivityAndCancelledPickOpensNothing() throws Exception {
        File photo = new File(System.getProperty("java.io.tmpdir"), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        ShadowActivity shadow = shadowOf(first);

        first.findViewById(R.id.ly_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick fails onActivityResult's check, so no screen starts.
        assertNull(shadow.getNextStartedActivity());

        // A file URI can be opened by openInputStream, so the real decode path runs.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // EditActivity is built from the captured intent, as the system would start it.
        EditActivity editActivity = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        Bitmap shownBitmap = Screens.shown(editActivity, R.id.iv_imageview);
        assertEquals(40, shownBitmap.getWidth());
        assertEquals(30, shownBitmap.getHeight());
    }
}
