/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The ad request. */
package com.google.android.gms.ads;

public final class AdRequest {
    /** What the interstitial loads: the request itself. */
    public AdRequest toInternalRequest() {
        return this;
    }
}
