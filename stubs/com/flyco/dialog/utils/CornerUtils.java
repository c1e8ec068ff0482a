// Stand-in for FlycoDialog's drawable helper (com.flyco.dialog.utils.CornerUtils).
package com.flyco.dialog.utils;

import android.graphics.drawable.GradientDrawable;

public class CornerUtils {

    /** A solid rectangle of the colour with all corners rounded by radius pixels. */
    public static GradientDrawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
