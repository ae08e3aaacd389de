/* Plain stand-in for the Google ad SDK: no ad is ever loaded. The ad view base. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    final Video video = new Video();

    public BaseAdView(Context context, int type) {
        super(context);
    }

    static final class Video {
        private final VideoController controller = new VideoController();

        VideoController getVideoController() {
            return controller;
        }
    }
}
