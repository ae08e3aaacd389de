package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.z;

/**
 * Wraps its superclass with a fixed second constructor argument of 0 and rejects a null context.
 */
public final class e_2 extends f {
    public e_2(Context context) {
        super(context, 0);
        z.a(context, "Context cannot be null");
    }

    public final k getVideoController() {
        // Returns null until the superclass field a is set.
        return this.a != null ? this.a.k() : null;
    }
}
