/*
 * Robolectric tests of the blur screen and the media-scan client. next builds a 320x320
 * checkerboard of 8-pixel squares, opens EditActivity on it and taps Next, which saves the edit to
 * FinalPath and starts MainActivity. The tests check four things: that the save creates its
 * folder, that a touch restores sharp pixels only under the brush, that Save writes one JPEG and
 * passes its path to ShareActivity, and that the scan client disconnects only for its own file.
 */
package com.Telnonex.BlurBackgroundEffect.Activity;

import static com.Telnonex.BlurBackgroundEffect.Activity.Screens.open;
import static com.Telnonex.BlurBackgroundEffect.Activity.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.Telnonex.BlurBackgroundEffect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlurBackgroundTest {
    /** FinalPath is fixed when EditActivity is loaded, but each test has its own external storage. */
    @Before
    public void pointFinalPathAtThisTestsStorage() {
        EditActivity.FinalPath = new File(Environment.getExternalStorageDirectory(), "DSLR_Photo/Edited_PhotoImage-.jpg").getPath();
    }

    /** Edits a checkerboard photo and taps Next, which saves it and opens the blur screen. */
    private MainActivity next() {
        FirstActivity.PhotoBitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 320; y++) {
                FirstActivity.PhotoBitmap.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        return open(edit, R.id.iv_btn_next, MainActivity.class);
    }

    private static int difference(Bitmap a, Bitmap b, int x, int y) {
        // Only the red channel is compared, since the pattern is black and white.
        return Math.abs(Color.red(a.getPixel(x, y)) - Color.red(b.getPixel(x, y)));
    }

    @Test
    public void nextSavesTheEditAlsoWhenItsFolderIsMissing() {
        File finalPath = new File(EditActivity.FinalPath);
        // The folder must be absent at first, so the test shows Next creates it.
        assertFalse(finalPath.getParentFile().exists());
        next();
        Bitmap saved = BitmapFactory.decodeFile(EditActivity.FinalPath);
        assertEquals(320, saved.getWidth());
        assertFalse(new File(finalPath.getParentFile(), "Edited_Photo").exists());
    }

    @Test
    public void touchPaintsTheOriginalBackAndTheRestStaysBlurred() {
        MainActivity blur = next();
        // The reference is the decoded saved JPEG, the same input MainActivity blurs, so
        // compression changes do not count as differences.
        Bitmap original = BitmapFactory.decodeFile(EditActivity.FinalPath);
        View image = blur.findViewById(R.id.iv_blur);
        // One ACTION_DOWN at the view's centre. The test expects it to land near bitmap (160,
        // 160), within the roughly 26.7-pixel brush of (164, 164).
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.getWidth() / 2f, image.getHeight() / 2f, 0));
        Bitmap result = shown(blur, R.id.iv_blur);
        assertTrue(difference(original, result, 164, 164) < 40);
        // (4, 4) lies in a white square, red 255, so its blurred red must fall below 175.
        assertTrue(difference(original, result, 4, 4) > 80);
    }

    @Test
    public void saveWritesAJpegIntoTheCreationFolderAndOpensTheShareScreen() {
        MainActivity blur = next();
        ShareActivity share = open(blur, R.id.ly_save, ShareActivity.class);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Effect").listFiles();
        // Storage is fresh for each test, so exactly one file means this save wrote it.
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), share.getIntent().getStringExtra("path"));
        assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    public void mediaScanDisconnectsOnlyWhenItsFileIsDone() {
        List<String> calls = new ArrayList<>();
        MyMediaConnectorClient client = new MyMediaConnectorClient("/photos/a.jpg");
        // The anonymous scanner records calls instead of scanning, so the order of scan and
        // disconnect can be checked.
        client.setScanner(new MediaScannerConnection(RuntimeEnvironment.getApplication(), client) {
            @Override
            public void scanFile(String path, String mimeType) {
                calls.add("scan " + path);
            }

            @Override
            public void disconnect() {
                calls.add("disconnect");
            }
        });
        client.onMediaScannerConnected();
        // A completion for another path must not disconnect.
        client.onScanCompleted("/photos/b.jpg", null);
        assertEquals(Arrays.asList("scan /photos/a.jpg"), calls);
        client.onScanCompleted("/photos/a.jpg", null);
        assertEquals(Arrays.asList("scan /photos/a.jpg", "disconnect"), calls);
    }
}
