/*
 * Fills three caller-supplied LinearLayout slots with feed ads from either of two ad SDKs.
 * showPangolinInfoFlow clears the slots and requests three express ads of the caller-given size.
 * Only when exactly three come back does it bind each one, in list order, to the slot at the same
 * index. Each slot then receives its view on render success and is hidden if the user dislikes it.
 * showTencentInfoFlow requests three NativeExpressADView ads and, again only on exactly three,
 * makes each slot visible and adds the rendered view. When reached through create, the loader and
 * the three ad references are shared and are overwritten on every successful load.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.tordarel.kcjoqlcoloring.book.pages.ad.config.TTAdManagerHolder;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Logger;
import com.tordarel.kcjoqlcoloring.book.pages.ad.view.DislikeDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 说明：信息流广告
 */
public class InformationFlowHelper {

    /**
     * Shared instance built on the first create call, keeping that call's context.
     */
    private static InformationFlowHelper instance = null;
    private final Context context;
    private final TTAdNative mTTAdNative;
    private String TAG = "InformationFlowHelper";
    private TTNativeExpressAd mExpressTTAd1;
    private TTNativeExpressAd mExpressTTAd2;
    private TTNativeExpressAd mExpressTTAd3;


    /**
     * The loader is created once here and is final; the permission request through
     * TTAdManagerHolder likewise runs once per instance, at construction.
     */
    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Same double-checked pattern as the other helpers, so later context arguments are ignored.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null)
                    instance = new InformationFlowHelper(context);
            }
        }
        return instance;
    }

    /**
     * 穿山甲广告
     *
     * @param mLayoutList
     * @param activity
     */
    public void showPangolinInfoFlow(List<LinearLayout> mLayoutList, Activity activity, float expressViewWidth, float expressViewHeight) {
        Logger.outPut(TAG, "showPangolinInfoFlow");
        LinearLayout ll_temp_layout_1 = mLayoutList.get(0);
        LinearLayout ll_temp_layout_2 = mLayoutList.get(1);
        LinearLayout ll_temp_layout_3 = mLayoutList.get(2);

        // The slots are emptied before the request, so they stay empty if loading fails.
        ll_temp_layout_1.removeAllViews();
        ll_temp_layout_2.removeAllViews();
        ll_temp_layout_3.removeAllViews();

        // The ad count of 3 matches both the three slots and the size check in the load callback;
        // the width and height come straight from the caller.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Any count other than three discards the whole batch; for example, two returned
                // ads leave all three slots empty.
                if (ads == null || ads.size() == 0 || ads.size() != 3) {
                    return;
                }
                // Ad i goes to layout i, and each listener is bound before render() so the render
                // callback can add the view.
                mExpressTTAd1 = ads.get(0);
                bindAdListener(mExpressTTAd1, ll_temp_layout_1, activity);
                mExpressTTAd1.render();

                mExpressTTAd2 = ads.get(1);
                bindAdListener(mExpressTTAd2, ll_temp_layout_2, activity);
                mExpressTTAd2.render();

                mExpressTTAd3 = ads.get(2);
                bindAdListener(mExpressTTAd3, ll_temp_layout_3, activity);
                mExpressTTAd3.render();
            }

            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

        });

    }

    /**
     * Becomes true on the first download-progress callback from any download-type ad of this
     * instance and is never reset in this class.
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * Binds the render and display callbacks and the dislike handling, then a download listener
     * only for download-type ads.
     */
    private void bindAdListener(TTNativeExpressAd ad, LinearLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // The slot may have been set to GONE by an earlier dislike, so it is cleared,
                // filled and made visible again.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // Passing false selects the SDK's setDislikeCallback branch of bindDislike.
        bindDislike(ad, false, activity, adLayout);


        // Ads that are not download-type return here without a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Both branches end a dislike by emptying the slot and setting it to GONE, so it takes no
     * space in the layout.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean dislikeCustom, Activity activity, final LinearLayout adLayout) {
        if (dislikeCustom) {
            //使用自定义的对话框，必须获取使用
            List<FilterWord> words = ad.getFilterWords();
            // If the ad has no filter words, no dislike handling is bound at all.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    adLayout.removeAllViews();
                    adLayout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }

        });
    }

    /**
     * Unlike the other path, slots are not cleared before the request; they change only when a
     * full batch of three arrives. The three-layout precondition is checked lazily, inside the
     * load callback.
     */
    public void showTencentInfoFlow(List<LinearLayout> mLayoutList, Activity activity) {
        // FULL_WIDTH with AUTO_HEIGHT makes each view match its container's width, with height
        // following the ad content.
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_INFO_FLOW_POS_ID", new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());

                // Same exactly-three rule: any other count leaves the slots as they were,
                // including any earlier ads.
                if (list == null || list.size() == 0 || list.size() != 3) {
                    return;
                }
                LinearLayout mLayout1 = mLayoutList.get(0);
                // Each slot is made visible, cleared, its view rendered and then added, in that
                // order; the same steps repeat for slots two and three.
                mLayout1.setVisibility(View.VISIBLE);
                NativeExpressADView mView1 = list.get(0);
                mLayout1.removeAllViews();
                mView1.render();
                mLayout1.addView(mView1);

                LinearLayout mLayout2 = mLayoutList.get(1);
                mLayout2.setVisibility(View.VISIBLE);
                NativeExpressADView mView2 = list.get(1);
                mLayout2.removeAllViews();
                mView2.render();
                mLayout2.addView(mView2);

                LinearLayout mLayout3 = mLayoutList.get(2);
                mLayout3.setVisibility(View.VISIBLE);
                NativeExpressADView mView3 = list.get(2);
                mLayout3.removeAllViews();
                mView3.render();
                mLayout3.addView(mView3);

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });

        // Video ads are set to auto-play muted under every network condition.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build());

        // The requested count of 3 matches the size check in onADLoaded.
        mADManager.loadAD(3);
    }

}
