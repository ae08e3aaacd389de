package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.c;
import com.google.android.gms.ads.reward.d;
import com.google.android.gms.common.internal.z;
import com.google.android.gms.internal.ads.aok;
import com.google.android.gms.internal.ads.ari;

public final class h {
    private final ari a;

    /**
     * Every listener goes to the first overload; it also goes to the aok overload only when it
     * implements aok, and null clears that slot.
     */
    public final void a(a_2 listener) {
        this.a.a(listener);
        if (listener != null && (listener instanceof aok)) {
            this.a.a((aok) listener);
        } else if (listener == null) {
            this.a.a((aok) null);
        }
    }

    public final void a(c_2 source) {
        this.a.a(source.a());
    }

    public h(Context context) {
        this.a = new ari(context);
        z.a(context, "Context cannot be null");
    }

    public final void a(d handler) {
        this.a.a(handler);
    }

    public final void a(c callback) {
        this.a.a(callback);
    }

    public final void a(boolean flag) {
        this.a.a(flag);
    }

    public final void a(String text) {
        this.a.a(text);
    }

    public final Bundle c() {
        return this.a.b();
    }

    public final boolean a() {
        return this.a.a();
    }

    public final void b(boolean flag) {
        this.a.b(flag);
    }

    public final void b() {
        this.a.c();
    }
}
