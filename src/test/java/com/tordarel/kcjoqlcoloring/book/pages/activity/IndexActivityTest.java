/*
 * Starts the launch screen from the package's launcher intent and checks the timed hand-off to the
 * home screen. When all three permissions are granted beforehand no request is made. Otherwise a
 * request with code 2 is made, and each answer, whether all granted, one denied or empty, still
 * leads on. In every case nothing has started at 900 ms, and by 1000 ms MainActivity has been
 * started and the launch screen is finishing.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The launch, as Android starts the app: the launch screen asks for its permissions and, on
 * any answer, opens the home screen one second later. It is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * The three permissions granted up front in the first test and answered in this order in the
     * second.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};

    private IndexActivity launch() {
        // The same intent Android uses to launch the app, so the package must have a launcher
        // entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, launcher);
        return controller.setup().get();
    }

    private void assertOpensMainAfterOneSecond(IndexActivity activity) {
        // Advancing 900 ms and then 100 ms pins the delay: nothing has started at 900 ms, and the
        // start is there by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Prints the short name of the started screen.
        System.out.println("Launched " + next.getComponent().getShortClassName() + " from IndexActivity");
    }

    @Test
    public void grantedPermissionsOpenMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the launch screen has nothing to ask for.
        shadowOf(app).grantPermissions(PERMISSIONS);
        IndexActivity activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertOpensMainAfterOneSecond(activity);
    }

    @Test
    public void askedPermissionsOpenMainOnEveryAnswer() {
        // All granted, the first denied, and an empty answer, the last as Android gives when a
        // request is cancelled.
        int[][] answers = {
                {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED},
                {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED},
                {}};
        for (int[] answer : answers) {
            IndexActivity activity = launch();
            // Each pass launches a new activity, so the request is checked every time.
            assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
            assertFalse(activity.isFinishing());
            // Takes the permission screen's intent off the queue so the next check sees only
            // MainActivity.
            shadowOf(activity).getNextStartedActivity(); // Android's permission screen
            // Delivers the answer directly, as Android does after the user responds; the empty
            // answer comes with no permission names.
            activity.onRequestPermissionsResult(2, answer.length == 0 ? new String[0] : PERMISSIONS, answer);
            assertOpensMainAfterOneSecond(activity);
        }
    }
}
