package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aok;
import com.google.android.gms.internal.ads.ari;

public final class InterstitialAd {
    private final ari a;

    /**
     * Every listener goes to the first overload; it also goes to the aok overload only when it
     * implements aok, and null clears that slot.
     */
    public final void setAdListener(AdListener listener) {
        this.a.a(listener);
        if (listener != null && (listener instanceof aok)) {
            this.a.a((aok) listener);
        } else if (listener == null) {
            this.a.a((aok) null);
        }
    }

    public final void loadAd(AdRequest source) {
        this.a.a(source.toInternalRequest());
    }

    public InterstitialAd(Context context) {
        this.a = new ari(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void setRewardedVideoAdListener(RewardedVideoAdListener handler) {
        this.a.a(handler);
    }

    public final void setAdMetadataListener(AdMetadataListener callback) {
        this.a.a(callback);
    }

    public final void a(boolean flag) {
        this.a.a(flag);
    }

    public final void setAdUnitId(String text) {
        this.a.a(text);
    }

    public final Bundle getAdMetadata() {
        return this.a.b();
    }

    public final boolean isLoaded() {
        return this.a.a();
    }

    public final void b(boolean flag) {
        this.a.b(flag);
    }

    public final void show() {
        this.a.c();
    }
}
