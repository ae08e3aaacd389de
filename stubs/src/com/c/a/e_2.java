/* Stand-in for the image loader's entry point: makes requests that decode with BitmapFactory. */
package com.c.a;

import android.content.Context;

public final class e_2 {
    private final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    public static e_2 b(Context context) {
        return new e_2(context);
    }

    public g<Integer> a(int resourceId) {
        return new g<>(context, resourceId);
    }

    public g<String> a(String path) {
        return new g<>(context, path);
    }
}
