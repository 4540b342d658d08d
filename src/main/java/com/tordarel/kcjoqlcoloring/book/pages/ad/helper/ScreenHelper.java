/*
 * Loads an interstitial ad from one of two SDKs and shows it over a given activity once it is
 * ready. create hands out one shared instance, built with the context of its first call. The
 * Pangolin path reuses one ad client across calls, asks for a 300 by 300 express ad, renders the
 * first ad returned and shows it only after rendering succeeds. The Tencent path builds a new ad
 * on each call and shows it as soon as it is received. Neither path reports back to the caller;
 * failures only reach the debug log.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.tordarel.kcjoqlcoloring.book.pages.ad.config.TTAdManagerHolder;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Logger;

import java.util.List;

/**
 * Screen (interstitial) ads: loads one from either SDK and shows it over the activity when it
 * arrives.
 */
public class ScreenHelper {

    /**
     * Shared instance; only create sets it, and it is not cleared.
     */
    private static ScreenHelper instance = null;
    /**
     * Context the Pangolin ad client is created from.
     */
    private final Context context;
    /**
     * Created by the first showPangolinScreen call and reused afterwards.
     */
    private TTAdNative mTTAdNative;
    /**
     * The latest Tencent ad; kept as a field so its own listener can call show on it.
     */
    private UnifiedInterstitialAD iad;
    private String TAG = "ScreenHelper";

    public ScreenHelper(Context context) {
        this.context = context;
    }

    public static ScreenHelper create(Context context) {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null)
                    instance = new ScreenHelper(context);
            }
        }
        return instance;
    }

    /**
     * 显示穿山甲插屏
     */
    public void showPangolinScreen(Activity activity) {
        // The client comes from the stored context; the activity is needed only to show the ad.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(300, 300)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is only logged: nothing is shown and the caller is not told.
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves nothing to show; of a longer list only the first ad
                // is used.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Rendering is asynchronous, so the ad is shown from onRenderSuccess rather than
                // straight after render.
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Logger.outPut(TAG, "pangolin onAdDismiss");
                        // Frees the ad once the user dismisses it.
                        ad.destroy();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // After a failed render the ad is never shown.
                        Logger.outPut(TAG, "pangolin onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        ad.showInteractionExpressAd(activity);
                    }
                });
                // Starts rendering; the listener above has to be set first so that onRenderSuccess
                // reaches it.
                ad.render();
            }
        });
    }

    /**
     * 显示腾讯广点通插屏
     */
    public void showTencentScreen(Activity activity) {
        // The ad is bound to the activity passed in; the two strings are the app and placement
        // ids.
        iad = new UnifiedInterstitialAD(activity, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_SCREEN_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
                // Shown as soon as it is received, over the activity it was built with.
                iad.show();
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed");
            }
        });
        // Starts the load; onADReceive follows later.
        iad.loadAD();
    }
}
