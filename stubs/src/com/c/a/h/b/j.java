/* Stand-in for the image loader's target (Glide 3's Target): where a decoded picture goes. */
package com.c.a.h.b;

public interface j<R> {
    void onResourceReady(R resource);
}
