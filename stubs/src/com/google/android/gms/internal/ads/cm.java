/* Plain stand-in for the Google ad SDK's class marker annotation. */
package com.google.android.gms.internal.ads;

public @interface cm {
}
