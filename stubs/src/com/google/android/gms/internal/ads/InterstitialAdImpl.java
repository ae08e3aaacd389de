/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The interstitial behind InterstitialAd. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class InterstitialAdImpl {
    private String unitId;
    private AdListener listener;

    public InterstitialAdImpl(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Never called here; the real ad calls onAdClosed when dismissed.
     */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdClickListener(AdClickListener listener) {
    }

    /** Load: never loads. */
    public void loadAd(AdRequest request) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener handler) {
    }

    public void setAdMetadataListener(AdMetadataListener callback) {
    }

    public void a(boolean flag) {
    }

    public void b(boolean flag) {
    }

    /** Loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    public Bundle getAdMetadata() {
        return new Bundle();
    }

    /** Show: nothing to show. */
    public void show() {
    }
}
