// Stand-in for the Tencent ad SDK: what an interstitial ad reports.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClosed();
}
