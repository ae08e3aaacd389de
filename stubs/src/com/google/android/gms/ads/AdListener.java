/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The ad listener. */
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }
}
