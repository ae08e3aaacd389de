/* Plain stand-in for the Google ad SDK: no ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
