/*
 * Process-wide holder of the app's ImageLoader and launcher of ISListActivity. init stores the
 * loader that displayImage forwards to; until init runs, displayImage silently does nothing.
 * toListActivity puts the config into the intent extras and starts the screen for a result.
 */
package com.torlarex.libs.imageselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.torlarex.libs.imageselect.common.ImageLoader;
import com.torlarex.libs.imageselect.config.ISListConfig;
import com.torlarex.libs.imageselect.ui.ISListActivity;

/**
 * Entry of the image selector. The chosen paths come back to the calling activity's
 * onActivityResult as the string list extra {@link ISListActivity#INTENT_RESULT}.
 */
public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    /**
     * Created on first use and kept in a static field for the rest of the process.
     */
    public static ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, path, imageView);
        }
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        // requestCode comes back unchanged in onActivityResult, letting the caller tell this
        // result from others.
        activity.startActivityForResult(intent, requestCode);
    }
}
