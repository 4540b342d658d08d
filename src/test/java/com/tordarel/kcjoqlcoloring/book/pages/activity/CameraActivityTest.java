/*
 * Checks the saved-drawings screen under Robolectric. Each test first deletes the saved sketches,
 * so counts start from zero. One test opens the screen with nothing saved and expects the empty
 * view and no cells. The other saves two drawings from the play screen, then expects two cells
 * with bitmaps, a tap that opens a viewer as wide as the play plate, a cancelled long-press delete
 * that keeps both files, and a confirmed delete that removes the file, leaves one cell and starts
 * a reward video whose activity is finishing after setup.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.activity.RewardVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @Before
    public void clean() {
        // Starts each test from an empty sketch folder so the counts are exact.
        PlayActivityTest.deleteSketches();
    }

    private static CameraActivity open() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    @Test
    public void noDrawingShowsEmpty() {
        CameraActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.camera_gridview)).getAdapter().getCount());
    }

    @Test
    public void savedDrawingsAreListedOpenedAndDeleted() {
        PlayActivity play = PlayActivityTest.open("sgli");
        PlayActivityTest.save(play);
        // Two saves must produce two distinct files for the count below to be 2.
        PlayActivityTest.save(play);

        CameraActivity activity = open();
        GridView grid = activity.findViewById(R.id.camera_gridview);
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Builds a cell with no recycled view, as the grid does on a first bind.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertTrue(((ImageView) cell).getDrawable() instanceof BitmapDrawable);

        String name = (String) grid.getAdapter().getItem(0);
        // The tap must start the viewer; the started intent is used to build that activity.
        grid.performItemClick(cell, 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        CameraViewActivity viewer = Robolectric.buildActivity(CameraViewActivity.class, view).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.cameraview_icon)).getDrawable()).getBitmap();
        // The viewer shows the full-size file: its width equals the play plate's width at save
        // time.
        assertEquals(play.findViewById(R.id.play_plate_layout).getWidth(), shown.getWidth());

        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: the dialog closes and both files remain.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the tasks posted to the main looper so the click is fully handled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertEquals(2, PlayActivityTest.SKETCH.list().length);

        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // name was read before the delete, so it names the removed file.
        assertFalse(new File(PlayActivityTest.SKETCH, name).exists());
        assertEquals(1, grid.getAdapter().getCount());
        // A confirmed delete also starts a reward video ad.
        Intent reward = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), reward.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class, reward).setup().get().isFinishing());
    }
}
