/*
 * builder collects options in a Bundle, getIntent copies them as extras onto an intent for
 * ImagePickerActivity, and start launches that intent for a result with request code 233. Options
 * that are never set are left out of the extras, so the activity falls back to its own default,
 * such as 9 for the maximum count.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ImagePicker {

    public static final int REQUEST_CODE = 233;
    public static final int DEFAULT_MAX_COUNT = 9;
    public static final int DEFAULT_COLUMN_NUMBER = 3;
    /**
     * These keys are what the picker reads back from its intent extras, so changing one means
     * changing both ends together.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Bundle options = new Bundle();

        public Builder setPhotoCount(int photoCount) {
            options.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            options.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        /**
         * Each call copies the current options into a new intent, so the builder can be reused
         * after a launch.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, ImagePickerActivity.class);
            intent.putExtras(options);
            return intent;
        }

        /**
         * The picked path comes back to onActivityResult(233) as the String extra
         * "SELECTED_PHOTOS".
         */
        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
        }
    }
}
