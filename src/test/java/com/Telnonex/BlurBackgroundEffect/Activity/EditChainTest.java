/*
 * Robolectric tests of the edit tools reached from EditActivity. @Before picks a 400x300 blue
 * photo whose first column is red. Sizes then reveal crops and rotations, and the red column shows
 * which way a flip went. Each test opens a tool through its button with Screens.open, presses done
 * or cancel, and where the tool returns a result, hands it back to EditActivity with
 * receiveResult.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import static com.Telnonex.BlurBackgroundEffect.Activity.Screens.open;
import static com.Telnonex.BlurBackgroundEffect.Activity.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.Telnonex.BlurBackgroundEffect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditChainTest {
    EditActivity edit;

    @Before
    public void pickPhoto() {
        FirstActivity.PhotoBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FirstActivity.PhotoBitmap.eraseColor(Color.BLUE);
        for (int y = 0; y < 300; y++) {
            FirstActivity.PhotoBitmap.setPixel(0, y, Color.RED);
        }
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    @Test
    public void cropToRatioReplacesTheShownPhotoAndCancelKeepsIt() {
        CropImageActivity crop = open(edit, R.id.ly_crop, CropImageActivity.class);
        // 16:9 on a 400-wide image gives a height of 400 * 9 / 16 = 225, below 300, so the full
        // width is kept.
        crop.findViewById(R.id.ly169).performClick();
        crop.findViewById(R.id.ly_btn_done).performClick();
        shadowOf(edit).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
        Bitmap cropped = EditActivity.EditedBitmap;
        assertEquals(400, cropped.getWidth());
        assertEquals(225, cropped.getHeight());
        // assertSame requires EditActivity to show the very bitmap it stored.
        assertSame(cropped, shown(edit, R.id.iv_imageview));

        crop = open(edit, R.id.ly_crop, CropImageActivity.class);
        crop.findViewById(R.id.lysquare).performClick();
        // The square choice is cancelled, so both the stored and the shown bitmap must stay the
        // 400x225 crop.
        crop.findViewById(R.id.ly_btn_cancle).performClick();
        shadowOf(edit).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
        assertTrue(crop.isFinishing());
        assertSame(cropped, EditActivity.EditedBitmap);
        assertSame(cropped, shown(edit, R.id.iv_imageview));
    }

    @Test
    public void rotateSwapsWidthAndHeight() {
        RotateActivity rotate = open(edit, R.id.ly_rotate, RotateActivity.class);
        // A quarter turn of 400x300 must give 300x400.
        rotate.findViewById(R.id.rotate90).performClick();
        rotate.findViewById(R.id.ly_btn_done).performClick();
        assertEquals(300, EditActivity.EditedBitmap.getWidth());
        assertEquals(400, EditActivity.EditedBitmap.getHeight());
    }

    @Test
    public void flipLeftToRightPutsTheFirstColumnLast() {
        FlipImageActivity flip = open(edit, R.id.ly_flip, FlipImageActivity.class);
        flip.findViewById(R.id.ly_flip_horizontal).performClick();
        flip.findViewById(R.id.ly_btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(flip).getResultCode());
        // Before the flip, column 0 is red and column 399 blue; a left-to-right mirror swaps them.
        assertEquals(Color.RED, EditActivity.EditedBitmap.getPixel(399, 10));
        assertEquals(Color.BLUE, EditActivity.EditedBitmap.getPixel(0, 10));
    }

    @Test
    public void exitDialogOkGoesToTheStartScreenAndCancelDismisses() {
        edit.findViewById(R.id.iv_btn_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog. A second back tap then opens a new one, whose ok must
        // start FirstActivity.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        edit.findViewById(R.id.iv_btn_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtok).performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
