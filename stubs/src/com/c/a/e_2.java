/* Stand-in for the image loader's entry point (Glide 3's Glide): makes requests that decode with BitmapFactory. */
package com.c.a;

import android.content.Context;

public final class e_2 {
    private final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    public static e_2 with(Context context) {
        return new e_2(context);
    }

    public g<Integer> load(int resourceId) {
        return new g<>(context, resourceId);
    }

    public g<String> load(String path) {
        return new g<>(context, path);
    }
}
