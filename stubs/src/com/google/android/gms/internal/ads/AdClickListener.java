/* Plain stand-in for the Google ad SDK: no ad is ever loaded. An extra ad-click listener. */
package com.google.android.gms.internal.ads;

public interface AdClickListener {
}
