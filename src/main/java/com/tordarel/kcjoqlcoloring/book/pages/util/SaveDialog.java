/*
 * Shows the message resource given at construction and fills save_banner with a banner ad. Each
 * time the dialog is created it reads the provider stored under "BannerHelper", shows that
 * provider's banner and stores the other one for next time. The banner's ad is destroyed when the
 * dialog is dismissed.
 */
package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.helper.BannerHelper;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Tool;

/**
 * Tells the result of a save, over a banner ad. The two SDKs take turns for the banner.
 */
public class SaveDialog extends Dialog {

    private final Activity activity;
    private final int resId;

    public SaveDialog(Activity activity, int resId) {
        super(activity);
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save);
        ((TextView) findViewById(R.id.save_message)).setText(resId);
        FrameLayout banner = findViewById(R.id.save_banner);
        BannerHelper helper = BannerHelper.create(activity.getApplicationContext());
        // Tool returns 0 when nothing is stored, so the first dialog takes the Tencent branch and
        // stores PANGOLIN, and the next one shows Pangolin.
        if (Tool.getShareValue("BannerHelper") == Constants.PANGOLIN) {
            Tool.setShareValue("BannerHelper", Constants.TENCENT);
            helper.showPangolinBanner(banner, activity);
        } else {
            Tool.setShareValue("BannerHelper", Constants.PANGOLIN);
            helper.showTencentBanner(banner, activity);
        }
        // Ties the ad's cleanup to the dialog's dismissal.
        setOnDismissListener(dialog -> helper.destroyAd());
    }
}
