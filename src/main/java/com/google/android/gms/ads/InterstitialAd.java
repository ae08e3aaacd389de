package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdClickListener;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

public final class InterstitialAd {
    private final InterstitialAdImpl a;

    /**
     * Every listener goes to setAdListener; it also goes to setAdClickListener only when it
     * implements AdClickListener, and null clears that slot.
     */
    public final void setAdListener(AdListener listener) {
        this.a.setAdListener(listener);
        if (listener != null && (listener instanceof AdClickListener)) {
            this.a.setAdClickListener((AdClickListener) listener);
        } else if (listener == null) {
            this.a.setAdClickListener((AdClickListener) null);
        }
    }

    public final void loadAd(AdRequest source) {
        this.a.loadAd(source.toInternalRequest());
    }

    public InterstitialAd(Context context) {
        this.a = new InterstitialAdImpl(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void setRewardedVideoAdListener(RewardedVideoAdListener handler) {
        this.a.setRewardedVideoAdListener(handler);
    }

    public final void setAdMetadataListener(AdMetadataListener callback) {
        this.a.setAdMetadataListener(callback);
    }

    public final void a(boolean flag) {
        this.a.a(flag);
    }

    public final void setAdUnitId(String text) {
        this.a.setAdUnitId(text);
    }

    public final Bundle getAdMetadata() {
        return this.a.getAdMetadata();
    }

    public final boolean isLoaded() {
        return this.a.isLoaded();
    }

    public final void b(boolean flag) {
        this.a.b(flag);
    }

    public final void show() {
        this.a.show();
    }
}
