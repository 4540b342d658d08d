/*
 * Keeps one shared instance whose activity is replaced on each getInstance call, so requests go
 * through the latest activity. requestPermission stores the callback and asks only for permissions
 * not yet granted. The activity must pass its onRequestPermissionsResult on to this class, which
 * then calls success when all are granted, fail when any is denied, or other when the answer is
 * empty.
 */
package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions and reports the answer through a ResultEvent.
 */
public class PermissionUtil {

    private static PermissionUtil instance;
    private Activity activity;
    private ResultEvent resultEvent;

    /**
     * Each call rebinds the shared instance to the activity passed in.
     */
    public static PermissionUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Asks for the permissions not yet granted; reports success at once when all are.
     */
    public void requestPermission(String[] permissions, int requestCode, ResultEvent resultEvent) {
        // Stored before asking so the later result can reach it; a new request replaces the
        // earlier callback.
        this.resultEvent = resultEvent;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // With three asked and one already granted, only the other two are requested.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            resultEvent.success(requestCode);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * An empty answer means the request was cancelled.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing was requested through this class, so there is nothing to report.
        if (resultEvent == null) {
            return;
        }
        if (grantResults.length == 0) {
            resultEvent.other();
            return;
        }
        // A single denial is enough to report fail with the request code.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                resultEvent.fail(requestCode);
                return;
            }
        }
        resultEvent.success(requestCode);
    }

    public interface ResultEvent {
        void success(int i);

        void fail(int i);

        void other();
    }
}
