/*
 * A banner ad view that passes 0 as the second argument to BaseAdView's constructor and exposes
 * the inherited video field's controller once that field is set.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, 0);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final VideoController getVideoController() {
        // Returns null until the superclass field video is set.
        return this.video != null ? this.video.getVideoController() : null;
    }
}
