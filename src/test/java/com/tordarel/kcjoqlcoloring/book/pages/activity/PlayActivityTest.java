/*
 * Robolectric tests for the drawing screen, built with native graphics so drawn strokes and
 * decoded pictures hold real pixels. open() starts PlayActivity from an ImageItem intent shaped
 * like those the home grids send, and the tests then drive it with synthetic touch events and
 * button clicks. They check the paging of the reference pictures and their dots, drawing with
 * colour, size, eraser and clear, saving into the sketch folder and reporting success or failure,
 * and the screen ad switching provider on each opening. The sketch folder on disk is the only
 * state shared across tests, and it is emptied before each test.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.bean.ImageItem;
import com.tordarel.kcjoqlcoloring.book.pages.util.SaveDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayActivityTest {

    /**
     * The folder saves write into; tests count its files and decode them.
     */
    static final File SKETCH = new File(Constants.SDPATH + "sketch");

    /** Opens the play screen on a picture folder, as the home grids do. */
    static PlayActivity open(String fold) {
        ImageItem item = new ImageItem();
        item.setFold(fold);
        item.setImage("2.png");
        item.setTitle(fold);
        Intent intent = new Intent().putExtra("item", item);
        // visible() attaches the window so views are laid out with real sizes, which touches and
        // createViewBitmap need.
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().visible().get();
    }

    static void deleteSketches() {
        // listFiles gives null when the path is missing or is a plain file (as after
        // saveThatCannotWriteTellsTheError), so the loop runs zero times and delete() then removes
        // the file itself.
        File[] files = SKETCH.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        // A directory is deleted only once empty, which is why its files go first.
        SKETCH.delete();
    }

    /** Presses the save button and returns the dialog's text. */
    static String save(PlayActivity activity) {
        // The save button shows a SaveDialog whose message tells the outcome.
        activity.findViewById(R.id.play_menu_album).performClick();
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.save_message)).getText().toString();
    }

    @Before
    public void clean() {
        deleteSketches();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta keys pressed; the event is handed
        // straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void swipe(View view, float fromX, float toX) {
        // Only down and up, with no move between them; 200 to 50 is a 150-pixel leftward swipe
        // that pages forward, and 50 to 200 pages back.
        touch(view, MotionEvent.ACTION_DOWN, fromX, 50);
        touch(view, MotionEvent.ACTION_UP, toX, 50);
    }

    /** Whether the switcher holds the picture (Robolectric's switcher keeps its own displayed index). */
    private static boolean holds(ImageSwitcher switcher, Bitmap picture) {
        // Every child of the switcher is checked, and bitmaps are compared by content with sameAs,
        // because the ones decoded here are new objects.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            BitmapDrawable drawable = (BitmapDrawable) ((ImageView) switcher.getChildAt(i)).getDrawable();
            if (drawable != null && drawable.getBitmap().sameAs(picture)) {
                return true;
            }
        }
        return false;
    }

    private static int dotColour(LinearLayout dots, int index) {
        // A dot's colour is read from the centre pixel of its background, which must be a
        // BitmapDrawable or the cast fails.
        Bitmap dot = ((BitmapDrawable) dots.getChildAt(index).getBackground()).getBitmap();
        return dot.getPixel(dot.getWidth() / 2, dot.getHeight() / 2);
    }

    @Test
    public void referencePicturesPageWithTheirDots() throws Exception {
        // The "she" folder has two reference pictures, 1.png and 2.png, hence two dots, with the
        // first focused on opening.
        PlayActivity activity = open("she");
        ImageSwitcher switcher = activity.findViewById(R.id.imageSwitcher1);
        LinearLayout dots = activity.findViewById(R.id.viewGroup);
        assertEquals(2, dots.getChildCount());
        int focused = dotColour(dots, 0);
        assertTrue(focused != dotColour(dots, 1));
        try (InputStream first = activity.getAssets().open("she/1.png");
             InputStream second = activity.getAssets().open("she/2.png")) {
            assertTrue(holds(switcher, BitmapFactory.decodeStream(first)));
            Bitmap next = BitmapFactory.decodeStream(second);
            assertFalse(holds(switcher, next));
            // Paging forward shows 2.png and moves the focused colour from dot 0 to dot 1.
            swipe(switcher, 200, 50);
            assertTrue(holds(switcher, next));
            assertEquals(focused, dotColour(dots, 1));
            assertTrue(focused != dotColour(dots, 0));
        }
        // A further forward swipe on the last picture only shows a toast; then one swipe back
        // reaches 1.png and another shows the "first" toast with focus back on dot 0.
        swipe(switcher, 200, 50);
        assertEquals("到了最后一张", ShadowToast.getTextOfLatestToast());
        swipe(switcher, 50, 200);
        swipe(switcher, 50, 200);
        assertEquals("已经是第一张", ShadowToast.getTextOfLatestToast());
        assertEquals(focused, dotColour(dots, 0));
    }

    private static Bitmap board(PlayActivity activity) {
        // The drawing board is the first child of the plate layout; createViewBitmap renders it to
        // a bitmap for pixel checks.
        return activity.createViewBitmap(((LinearLayout) activity.findViewById(R.id.play_plate_layout)).getChildAt(0));
    }

    private static void stroke(PlayActivity activity, float y) {
        // Draws a horizontal line from x 20 to 280 at height y through down, move and up, so x 150
        // lies mid-stroke.
        View board = ((LinearLayout) activity.findViewById(R.id.play_plate_layout)).getChildAt(0);
        touch(board, MotionEvent.ACTION_DOWN, 20, y);
        touch(board, MotionEvent.ACTION_MOVE, 150, y);
        touch(board, MotionEvent.ACTION_UP, 280, y);
    }

    @Test
    public void drawingWithPaletteSizeEraserAndClear() {
        PlayActivity activity = open("sgli");
        // The default pen is black and thin enough that 10 px below the line, at y 50, the board
        // stays white.
        stroke(activity, 40);
        assertEquals(Color.BLACK, board(activity).getPixel(150, 40));
        assertEquals(Color.WHITE, board(activity).getPixel(150, 50));

        activity.findViewById(R.id.play_menu_color).performClick();
        // The colour dialog's content view holds a GridLayout of swatches; picking one also closes
        // the dialog.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((GridLayout) content.getChildAt(0)).getChildAt(2).performClick(); // red
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.play_menu_size).performClick();
        // Size item 8 makes the red line reach 10 px off its centre (y 110), while the earlier
        // black line at y 40 is left alone.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 8, 8);
        stroke(activity, 100);
        assertEquals(Color.RED, board(activity).getPixel(150, 100));
        assertEquals(Color.RED, board(activity).getPixel(150, 110));
        assertEquals(Color.BLACK, board(activity).getPixel(150, 40));

        // The eraser paints white over the red line; switching back to the pen keeps the red
        // chosen before.
        activity.findViewById(R.id.play_menu_eraser).performClick();
        stroke(activity, 100);
        assertEquals(Color.WHITE, board(activity).getPixel(150, 100));
        activity.findViewById(R.id.play_menu_pen).performClick();
        stroke(activity, 200);
        assertEquals(Color.RED, board(activity).getPixel(150, 200));

        activity.findViewById(R.id.play_menu_clear).performClick();
        // Clearing finishes through work posted to the main looper, which has to run before the
        // board is read.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cleared = board(activity);
        assertEquals(Color.WHITE, cleared.getPixel(150, 40));
        assertEquals(Color.WHITE, cleared.getPixel(150, 200));
    }

    @Test
    public void saveWritesThePictureAndTellsTheResult() {
        PlayActivity activity = open("sgli");
        stroke(activity, 40);
        assertEquals(activity.getString(R.string.play_save_success), save(activity));
        File[] saved = SKETCH.listFiles();
        assertEquals(1, saved.length);
        // One stroke and one save give exactly one PNG, and decoding it shows the same black pixel
        // at (150, 40) as the board.
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.BLACK, picture.getPixel(150, 40));
        FrameLayout banner = ShadowDialog.getLatestDialog().findViewById(R.id.save_banner);
        // The first save dialog carries a Tencent banner; the second carries one view from the
        // other provider, so saves alternate between them.
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);

        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(activity.getString(R.string.play_save_success), save(activity));
        banner = ShadowDialog.getLatestDialog().findViewById(R.id.save_banner);
        assertEquals(1, banner.getChildCount());
        assertFalse(banner.getChildAt(0) instanceof UnifiedBannerView);
        // Each save adds a new file rather than overwriting, so two saves leave two files.
        assertEquals(2, SKETCH.listFiles().length);
    }

    @Test
    public void saveThatCannotWriteTellsTheError() throws Exception {
        PlayActivity activity = open("sgli");
        SKETCH.getParentFile().mkdirs();
        // A plain file now sits where the sketch folder should be, so the save cannot write and
        // shows the error text; createNewFile returning true confirms @Before had cleared it.
        assertTrue(SKETCH.createNewFile());
        assertEquals(activity.getString(R.string.play_save_error), save(activity));
    }

    @Test
    public void screenAdTakesTurnsBetweenOpenings() {
        // Each open logs its screen ad under the ScreenHelper tag: the first shows Tencent with no
        // pangolin line, and the second shows Pangolin.
        open("she");
        assertTrue(ShadowLog.getLogsForTag("ScreenHelper").stream().anyMatch(l -> l.msg.equals("tencent onADExposure")));
        assertFalse(ShadowLog.getLogsForTag("ScreenHelper").stream().anyMatch(l -> l.msg.startsWith("pangolin")));
        open("she");
        assertTrue(ShadowLog.getLogsForTag("ScreenHelper").stream().anyMatch(l -> l.msg.equals("pangolin onAdShow")));
    }
}
