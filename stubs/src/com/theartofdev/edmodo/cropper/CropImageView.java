/* Stand-in for the image cropper's view: only holds the guidelines setting. */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    public enum Guidelines {
        /**
         * The real enum also has OFF and ON_TOUCH.
         */
        ON
    }
}
