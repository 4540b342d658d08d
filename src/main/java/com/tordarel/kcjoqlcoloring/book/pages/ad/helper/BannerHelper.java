/*
 * Loads banner ads from two ad SDKs and places them in a FrameLayout supplied by the caller.
 * showPangolinBanner builds an AdSlot sized from the screen width and loads an express banner. It
 * keeps the first result in mBannerTTAd, destroying any earlier one, and adds the view only once
 * rendering succeeds. showTencentBanner destroys the previous UnifiedBannerView, creates a new one
 * with a refresh interval of 30 and adds it at a 6.4:1 ratio of the screen width. When reached
 * through create, the ad objects are shared across callers; destroyAd releases both.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.tordarel.kcjoqlcoloring.book.pages.ad.config.TTAdManagerHolder;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Logger;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Tool;
import com.tordarel.kcjoqlcoloring.book.pages.ad.view.DislikeDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerHelper {

    /**
     * Lazily created shared instance that holds the loader and both current banner objects for
     * every caller of create.
     */
    private static BannerHelper instance = null;
    private final Context context;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mBannerTTAd;
    private UnifiedBannerView bv;
    private String TAG = "BannerHelper";

    /**
     * Calling this constructor directly gives a separate instance with its own ad state, outside
     * the one that create shares.
     */
    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: only the context passed on the first call is kept, and later
     * contexts are ignored.
     */
    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null)
                    instance = new BannerHelper(context);
            }
        }
        return instance;
    }

    /**
     * 显示穿山甲banner
     */
    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {

        // The old banner is removed at once, so the area stays empty until a new ad renders or for
        // good if loading fails.
        bannerLayout.removeAllViews();

        // The loader is created on first use and reused for later banners.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }

        // Width is the screen width converted by Tool.px2dip, and height is one seventh of it; for
        // example, a width of 360 gives a height of about 51.43.
        float width = Tool.px2dip(context, Tool.getScreenWidth(context));
        float height = width / 7.0F;

        // The try covers only building the slot and starting the load; exceptions raised later
        // inside the callbacks are not caught here.
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 320)
                    .build();

            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty result leaves the already cleared layout empty.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Any previous banner is destroyed before the reference moves to the new one;
                    // only the first returned ad is used.
                    if (mBannerTTAd != null) {
                        mBannerTTAd.destroy();
                    }
                    mBannerTTAd = ads.get(0);

                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                            Logger.outPut(TAG, "pangolin onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Logger.outPut(TAG, "pangolin onRenderSuccess");
                            // Clearing again right before adding keeps at most one banner view in
                            // the layout.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });

                    // Passing false selects the setDislikeCallback branch of bindBannerDislike.
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);
                    // Rendering is started only after the interaction listener is set, so
                    // onRenderSuccess is delivered to it and the view gets added.
                    mBannerTTAd.render();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 穿山甲banner关闭广告
     *
     * @param ad
     * @param dislikeCustom
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean dislikeCustom, FrameLayout bannerLayout, Activity activity) {
        // The custom branch needs the ad's filter words; if there are none it returns without
        // binding any dislike handling.
        if (dislikeCustom) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(filterWord -> bannerLayout.removeAllViews());
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Picking any dislike reason removes the banner view, while cancelling leaves it in place.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

        });
    }

    /**
     * 显示腾讯广点通banner
     */
    public void showTencentBanner(FrameLayout frameLayout, Activity activity) {
        // The layout is cleared and the old view destroyed first, so only one UnifiedBannerView is
        // live per instance.
        frameLayout.removeAllViews();
        if (bv != null) {
            bv.destroy();
        }
        bv = new UnifiedBannerView(activity, "YOUR_TENCENT_APP_ID", "", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                String log = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + log);
            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // The click log includes the clickUrl entry from getExt when that map is present,
                // and an empty string otherwise.
                Logger.outPut(TAG, "tencent onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG, "tencent onADCloseOverlay");
            }
        });
        bv.setRefresh(30);
        // The view is placed in the layout before loadAD, so the banner appears in place when the
        // ad arrives.
        frameLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if (bv != null) {
            bv.loadAD();
        }
    }

    /**
     * Full screen width, with height equal to width divided by 6.4 and rounded; for example, 1080
     * px wide gives 168.75, which rounds to 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * 关闭banner
     */
    public void destroyAd() {
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }
}
