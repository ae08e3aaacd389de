/* Plain stand-in for the Facebook ad SDK: no ad is ever loaded. The interstitial. */
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Load: never loads. */
    public void loadAd() {
    }

    /** Loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Show: nothing to show. */
    public void show() {
    }
}
