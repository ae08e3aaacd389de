/* Stand-in for the image loader's request (Glide 3's DrawableRequestBuilder): decodes at once with BitmapFactory into an ImageView. */
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.c.a.d.d.b.b_2;
import com.c.a.h.b.j;
import com.c.a.h.d;

public final class g<T> {
    private final Context context;
    private final T model;
    private boolean centreCrop;
    private int placeholder;
    private d<T, b_2> listener;

    g(Context context, T model) {
        this.context = context;
        this.model = model;
    }

    /** Centre-crop. */
    public g<T> centerCrop() {
        centreCrop = true;
        return this;
    }

    /** Placeholder, shown when the picture cannot be decoded. */
    public g<T> placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** Cross-fade: the picture is shown at once, so nothing to do. */
    public g<T> crossFade() {
        return this;
    }

    public g<T> listener(d<T, b_2> listener) {
        this.listener = listener;
        return this;
    }

    /** Into: decodes, shows the picture and tells the listener (true from it means it showed it). */
    public void into(ImageView view) {
        Bitmap bitmap = model instanceof Integer
                ? BitmapFactory.decodeResource(context.getResources(), (Integer) model)
                : BitmapFactory.decodeFile((String) model);
        if (centreCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        j<b_2> target = view::setImageDrawable;
        if (bitmap == null) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            if (listener != null) {
                listener.onException(new Exception("Cannot decode " + model), model, target, true);
            }
            return;
        }
        b_2 drawable = new b_2(context.getResources(), bitmap);
        if (listener == null || !listener.onResourceReady(drawable, model, target, false, true)) {
            target.onResourceReady(drawable);
        }
    }
}
