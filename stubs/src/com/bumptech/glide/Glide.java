/* Stand-in for the image loader's entry point (Glide 3's Glide): makes requests that decode with BitmapFactory. */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public DrawableRequestBuilder<Integer> load(int resourceId) {
        return new DrawableRequestBuilder<>(context, resourceId);
    }

    public DrawableRequestBuilder<String> load(String path) {
        return new DrawableRequestBuilder<>(context, path);
    }
}
