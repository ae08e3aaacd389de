/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The ad view base. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {
    final Video a = new Video();

    public f(Context context, int type) {
        super(context);
    }

    static final class Video {
        private final k controller = new k();

        k k() {
            return controller;
        }
    }
}
