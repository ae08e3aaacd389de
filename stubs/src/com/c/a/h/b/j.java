/* Stand-in for the image loader's target: where a decoded picture goes. */
package com.c.a.h.b;

public interface j<R> {
    void a(R resource);
}
