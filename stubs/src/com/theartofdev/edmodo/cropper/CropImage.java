/* Stand-in for the image cropper's entry point: starts CropImageActivity and reads its result. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static Builder activity(Uri uri) {
        return new Builder(uri);
    }

    /** The result intent carries the cropped picture's file:// Uri as its data. */
    public static Result getActivityResult(Intent data) {
        // A null intent throws here, where the real cropper returns null.
        return new Result(data.getData());
    }

    public static final class Builder {
        private final Uri uri;

        Builder(Uri uri) {
            this.uri = uri;
        }

        /** No crop window is drawn, so the guidelines change nothing. */
        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(uri),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class Result {
        private final Uri uri;

        Result(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
