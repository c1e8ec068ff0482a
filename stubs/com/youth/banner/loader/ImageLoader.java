// Stand-in for the banner library's image loader (com.youth.banner.loader.ImageLoader): the app
// puts one banner item's image into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
