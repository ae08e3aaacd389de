/* Plain stand-in for the Google ad SDK's logger. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdLogger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
