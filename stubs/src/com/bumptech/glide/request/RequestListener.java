/* Stand-in for the image loader's request listener (Glide 3's RequestListener). */
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

public interface RequestListener<T, R> {
    /** Failed. */
    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    /** Ready. */
    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
