/* Plain stand-in for the Facebook ad SDK: no ad is ever loaded. The interstitial. */
package com.facebook.ads;

import android.content.Context;

public final class j {
    public j(Context context, String placementId) {
    }

    /** Load: never loads. */
    public void a() {
    }

    /** Loaded: never. */
    public boolean b() {
        return false;
    }

    /** Show: nothing to show. */
    public void c() {
    }
}
