/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The interstitial behind InterstitialAd. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class ari {
    private String unitId;
    private AdListener listener;

    public ari(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(aok listener) {
    }

    /** Load: never loads. */
    public void a(AdRequest request) {
    }

    public void a(RewardedVideoAdListener handler) {
    }

    public void a(AdMetadataListener callback) {
    }

    public void a(boolean flag) {
    }

    public void b(boolean flag) {
    }

    /** Loaded: never. */
    public boolean a() {
        return false;
    }

    public Bundle b() {
        return new Bundle();
    }

    /** Show: nothing to show. */
    public void c() {
    }
}
