/*
 * Robolectric tests for the home screen, each of which builds a fresh MainActivity through setup()
 * and drives it by clicks, key events and looper time. The three level grids and the six category
 * buttons are checked end to end: the click starts an intent, the intent is captured, and the
 * target activity or the passed ImageItem is verified. Other tests cover the double back-press
 * exit, the user policy dialog with its delayed ad loading, and the policy links that open
 * WebActivity on bundled HTML assets. Within one test, the preference stored by agreeing is still
 * seen by a second activity started afterwards.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.activity.WebActivity;
import com.tordarel.kcjoqlcoloring.book.pages.ad.dialog.UserPolicyDialog;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.SharedPreUtils;
import com.tordarel.kcjoqlcoloring.book.pages.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The three ad containers on the home layout; assertSlots expects every one of them to hold
     * the same number and kind of children.
     */
    private static final int[] AD_SLOTS = {R.id.ll_adLayout1, R.id.ll_adLayout2, R.id.ll_adLayout3};

    /**
     * setup() drives the activity through create, start and resume, so its views, dialogs and
     * posted work exist when this returns; each call makes a new instance.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's fake clock forward and runs whatever falls due, so delayed posts
     * fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the cell and returns the PlayActivity intent that it starts. */
    private static ImageItem tapOpensPlay(BaseActivity activity, GridView grid, int position) {
        // The cell is built straight from the adapter and handed to performItemClick, which passes
        // it, the position and the id (here equal to the position) to the grid's click listener.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
        // Pops the intent the click started; if nothing started, this is null and the next line
        // fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        return (ImageItem) intent.getSerializableExtra("item");
    }

    @Test
    public void levelGridsListTheirPicturesAndOpenPlay() {
        MainActivity activity = start();
        int[] grids = {R.id.main_newhand_gridview, R.id.main_gaoshou_gridview, R.id.main_shenlai_gridview};
        // These arrays line up by index with grids: entry g is the first cell's title and the
        // folder opened by the last cell of grid g.
        String[] firstTitles = {"西瓜", "袋鼠", "狼"};
        String[] lastFolds = {"she", "yu2", "luotuo"};
        for (int g = 0; g < grids.length; g++) {
            GridView grid = activity.findViewById(grids[g]);
            // Each level grid holds 8 pictures, so position 7 below is the last cell; every last
            // picture opens on image "2.png".
            assertEquals(8, grid.getAdapter().getCount());
            View cell = grid.getAdapter().getView(0, null, grid);
            assertEquals(firstTitles[g], ((TextView) cell.findViewById(R.id.item_title)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.item_image)).getDrawable());
            ImageItem item = tapOpensPlay(activity, grid, 7);
            assertEquals(lastFolds[g], item.getFold());
            assertEquals("2.png", item.getImage());
        }
    }

    @Test
    public void categoryButtonsOpenTheirTypeAndItsPictures() {
        MainActivity activity = start();
        int[] buttons = {R.id.main_type_dongwu, R.id.main_type_katong, R.id.main_type_shuiguo,
                R.id.main_type_shucai, R.id.main_type_shengxiao, R.id.main_type_tiaozhan};
        // Pictures per category, matched by index with buttons; button index is also the "type"
        // extra, so button 2 must send type 2 and list 9 pictures, the last at position 8.
        int[] counts = {33, 18, 9, 4, 12, 15};
        for (int type = 0; type < buttons.length; type++) {
            activity.findViewById(buttons[type]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(type, intent.getIntExtra("type", -1));
            // Building TypeActivity from the captured intent makes it read the same "type" extra
            // the button sent.
            TypeActivity typeActivity = Robolectric.buildActivity(TypeActivity.class, intent).setup().get();
            GridView grid = typeActivity.findViewById(R.id.type_gridview);
            assertEquals(counts[type], grid.getAdapter().getCount());
            ImageItem last = (ImageItem) grid.getAdapter().getItem(counts[type] - 1);
            // Tapping the last cell must hand PlayActivity the same folder the adapter holds at
            // that position.
            assertEquals(last.getFold(), tapOpensPlay(typeActivity, grid, counts[type] - 1).getFold());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity activity = start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Thread.sleep(2100); // the screen reads the wall clock
        // This press comes more than two seconds after the first, so it is treated as a new first
        // press and does not finish; the press after it falls inside the window and does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementThenAdsFromBothProvidersInTurn() {
        MainActivity activity = start();
        // On a fresh start the policy dialog is showing and no slot has an ad yet.
        UserPolicyDialog dialog = (UserPolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSlots(activity, 0, null);

        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        // Ads appear two seconds after agreeing: at 1900 ms the slots are still empty, and after
        // 100 ms more each holds one Tencent view.
        idle(1900);
        assertSlots(activity, 0, null);
        idle(100);
        assertSlots(activity, 1, true);

        // A second start in the same test sees the stored first-start flag, fills its slots at
        // once, and uses the other provider, so no slot child is a NativeExpressADView.
        MainActivity second = start();
        assertSlots(second, 1, false);
    }

    /**
     * A null tencent skips the provider check, which is used while the slots are still empty.
     */
    private static void assertSlots(MainActivity activity, int children, Boolean tencent) {
        for (int id : AD_SLOTS) {
            LinearLayout slot = activity.findViewById(id);
            assertEquals(children, slot.getChildCount());
            if (tencent != null) {
                assertEquals(tencent, slot.getChildAt(0) instanceof NativeExpressADView);
            }
        }
    }

    @Test
    public void policyLinksOpenTheirPages() throws Exception {
        MainActivity activity = start();
        UserPolicyDialog dialog = (UserPolicyDialog) ShadowDialog.getLatestDialog();
        // Arrays aligned by index: each link must open WebActivity titled with titles[i] and
        // loading the asset page pages[i].
        int[] links = {R.id.tv_yonghu, R.id.tv_yinsi};
        String[] titles = {"用户协议", "隐私声明"};
        String[] pages = {"user_agreement.html", "privacy.html"};
        for (int i = 0; i < links.length; i++) {
            dialog.findViewById(links[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.web_title)).getText().toString());
            assertEquals("file:///android_asset/" + pages[i],
                    shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Opening the asset throws IOException if the page is missing from the app's assets,
            // which the recorded URL alone cannot show.
            web.getAssets().open(pages[i]).close();
        }
        // Following a link leaves the policy dialog up, so the user returns to it afterwards.
        assertTrue(dialog.isShowing());
    }
}
