/*
 * Wraps one InterstitialAdImpl built from the context and forwards each call to it. Only
 * setAdListener adds logic, routing the listener to a second slot, and loadAd converts the
 * AdRequest with toInternalRequest first.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdClickListener;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

public final class InterstitialAd {
    private final InterstitialAdImpl impl;

    /**
     * Every listener goes to setAdListener; it also goes to setAdClickListener only when it
     * implements AdClickListener, and null clears that slot.
     */
    public final void setAdListener(AdListener listener) {
        this.impl.setAdListener(listener);
        if (listener != null && (listener instanceof AdClickListener)) {
            this.impl.setAdClickListener((AdClickListener) listener);
        } else if (listener == null) {
            this.impl.setAdClickListener(null);
        }
    }

    public final void loadAd(AdRequest source) {
        // source must be non-null, since toInternalRequest is called on it before anything reaches
        // impl.
        this.impl.loadAd(source.toInternalRequest());
    }

    public InterstitialAd(Context context) {
        this.impl = new InterstitialAdImpl(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void setRewardedVideoAdListener(RewardedVideoAdListener handler) {
        this.impl.setRewardedVideoAdListener(handler);
    }

    public final void setAdMetadataListener(AdMetadataListener callback) {
        this.impl.setAdMetadataListener(callback);
    }

    public final void a(boolean flag) {
        this.impl.a(flag);
    }

    public final void setAdUnitId(String text) {
        this.impl.setAdUnitId(text);
    }

    public final Bundle getAdMetadata() {
        return this.impl.getAdMetadata();
    }

    public final boolean isLoaded() {
        return this.impl.isLoaded();
    }

    public final void b(boolean flag) {
        this.impl.b(flag);
    }

    public final void show() {
        this.impl.show();
    }
}
