/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The interstitial behind ads.h. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.ads.reward.d;

public final class ari {
    private String unitId;
    private a_2 listener;

    public ari(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(aok listener) {
    }

    /** Load: never loads. */
    public void a(c_2 request) {
    }

    public void a(d handler) {
    }

    public void a(c callback) {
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
