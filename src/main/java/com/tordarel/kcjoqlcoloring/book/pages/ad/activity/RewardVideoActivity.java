/*
 * Builds a reward-video ad request, hands it to the Pangolin SDK, and shows the ad over this
 * activity once it loads. The activity has no layout of its own and only hosts the ad: it finishes
 * on a load error or when the ad closes.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.activity;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tordarel.kcjoqlcoloring.book.pages.activity.BaseActivity;
import com.tordarel.kcjoqlcoloring.book.pages.ad.config.TTAdManagerHolder;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Logger;

/**
 * Loads and shows one Pangolin reward video, then finishes when it closes or fails to load.
 */
public class RewardVideoActivity extends BaseActivity {

    /**
     * Tag under which Logger.outPut writes this screen's debug lines.
     */
    private String TAG = "RewardVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slot names the ad unit by Constants.PANGOLIN_REWARD_VIDEO_ID and allows deep links.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_REWARD_VIDEO_ID)
                .setSupportDeepLink(true)
                .build();
        // Loading is asynchronous; the flow continues only in the listener below.
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                // With no ad to show the activity would sit empty, so it ends here.
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Set before showing, so that closing this showing ends the activity.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        finish();
                    }
                });
                // Inside the anonymous listener "this" is the listener, so the activity is named
                // explicitly.
                ad.showRewardVideoAd(RewardVideoActivity.this);
            }
        });
    }
}
