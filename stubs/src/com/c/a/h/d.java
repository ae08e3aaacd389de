/* Stand-in for the image loader's request listener (Glide 3's RequestListener). */
package com.c.a.h;

import com.c.a.h.b.j;

public interface d<T, R> {
    /** Failed. */
    boolean onException(Exception e, T model, j<R> target, boolean isFirstResource);

    /** Ready. */
    boolean onResourceReady(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
