/* Stand-in for the image loader's request (Glide 3's DrawableRequestBuilder): decodes at once with BitmapFactory into an ImageView. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableRequestBuilder<T> {
    private final Context context;
    private final T model;
    private boolean centreCrop;
    private int placeholder;
    private RequestListener<T, GlideDrawable> listener;

    DrawableRequestBuilder(Context context, T model) {
        this.context = context;
        this.model = model;
    }

    /** Centre-crop. */
    public DrawableRequestBuilder<T> centerCrop() {
        centreCrop = true;
        return this;
    }

    /** Placeholder, shown when the picture cannot be decoded. */
    public DrawableRequestBuilder<T> placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** Cross-fade: the picture is shown at once, so nothing to do. */
    public DrawableRequestBuilder<T> crossFade() {
        return this;
    }

    public DrawableRequestBuilder<T> listener(RequestListener<T, GlideDrawable> listener) {
        this.listener = listener;
        return this;
    }

    /** Into: decodes, shows the picture and tells the listener (true from it means it showed it). */
    public void into(ImageView view) {
        // Decoded on the calling thread at full size, unlike Glide, which loads in the background
        // and scales to the view.
        Bitmap bitmap = model instanceof Integer
                ? BitmapFactory.decodeResource(context.getResources(), (Integer) model)
                : BitmapFactory.decodeFile((String) model);
        if (centreCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Target<GlideDrawable> target = view::setImageDrawable;
        if (bitmap == null) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            if (listener != null) {
                listener.onException(new Exception("Cannot decode " + model), model, target, true);
            }
            return;
        }
        GlideDrawable drawable = new GlideDrawable(context.getResources(), bitmap);
        if (listener == null || !listener.onResourceReady(drawable, model, target, false, true)) {
            target.onResourceReady(drawable);
        }
    }
}
