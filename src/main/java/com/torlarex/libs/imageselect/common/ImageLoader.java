package com.torlarex.libs.imageselect.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image at path into imageView; given by the app to {@link com.torlarex.libs.imageselect.ISNav#init}.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
