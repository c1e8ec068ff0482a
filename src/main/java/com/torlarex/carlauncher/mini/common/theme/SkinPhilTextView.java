/*
 * Text view that uses a font file from the app's assets instead of the default typeface, and
 * otherwise behaves as a SkinTextView.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.torlarex.libs.duduSkin.view.SkinTextView;

import java.io.File;

public class SkinPhilTextView extends SkinTextView {
    public SkinPhilTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is set once, at construction. Typeface.createFromAsset throws if the asset
        // cannot be read, so the font file must ship with the app's assets.
        loadTypeface(context);
    }

    private void loadTypeface(Context context) {
        String path = "tonts" + File.separator + "digital-7.ttf";
        setTypeface(Typeface.createFromAsset(context.getAssets(), path));
    }
}
