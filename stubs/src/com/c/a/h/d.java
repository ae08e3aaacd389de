/* Stand-in for the image loader's request listener. */
package com.c.a.h;

import com.c.a.h.b.j;

public interface d<T, R> {
    /** Failed. */
    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    /** Ready. */
    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
