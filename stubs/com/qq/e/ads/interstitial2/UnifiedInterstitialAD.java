// Stand-in for the Tencent ad SDK's interstitial. It makes no network call: loadAD() reports it
// received at once, and show() reports it shown and then closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADReceive();
    }

    public void show() {
        listener.onADExposure();
        listener.onADClosed();
    }
}
