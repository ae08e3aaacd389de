/* Plain stand-in for the Facebook ad SDK: no ad is ever loaded. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
