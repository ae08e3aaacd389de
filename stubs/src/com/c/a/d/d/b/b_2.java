/* Stand-in for the image loader's decoded drawable (Glide 3's GlideDrawable). */
package com.c.a.d.d.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b_2 extends BitmapDrawable {
    public b_2(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
