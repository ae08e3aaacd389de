/* Plain stand-in for the Google ad SDK: no ad is ever loaded. A rewarded-ad callback. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
}
