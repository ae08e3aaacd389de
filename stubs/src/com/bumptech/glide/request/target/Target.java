/* Stand-in for the image loader's target (Glide 3's Target): where a decoded picture goes. */
package com.bumptech.glide.request.target;

public interface Target<R> {
    void onResourceReady(R resource);
}
