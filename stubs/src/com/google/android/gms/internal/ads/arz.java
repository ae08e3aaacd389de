/* Plain stand-in for the Google ad SDK: the video callbacks handed to a controller. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.k;

public final class arz {
    public final k.a_2 a;

    public arz(k.a_2 callbacks) {
        a = callbacks;
    }
}
