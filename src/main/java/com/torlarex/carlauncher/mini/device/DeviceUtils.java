/*
 * Every screen and theme predicate here reduces to one check, whether the display width in pixels
 * exceeds its height. isPortrait and isSmallScreen return the negation, and all the other
 * predicates return the same result as isLandscape. isDevice instead compares Build.MODEL with a
 * list of models.
 */
package com.torlarex.carlauncher.mini.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Screen-shape predicates that pick between the two variants of a layout: the wide (landscape,
 * large-screen) one and the narrow one.
 */
public class DeviceUtils {

    public static boolean isLandscape(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A square display counts as not landscape.
        return metrics.widthPixels > metrics.heightPixels;
    }

    public static boolean isPortrait(Context context) {
        return !isLandscape(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isLandscape(context);
    }

    public static boolean isSmallScreen(Context context) {
        return !isLandscape(context);
    }

    public static boolean isPad(Context context) {
        return isLandscape(context);
    }

    public static boolean isTablet(Context context) {
        return isLandscape(context);
    }

    public static boolean isDayTheme(Context context) {
        return isLandscape(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isLandscape(context);
    }

    public static boolean isNightMode(Context context) {
        return isLandscape(context);
    }

    public static boolean useAlternateLayout(Context context) {
        return isLandscape(context);
    }

    /**
     * Exact model match against a bracketed list, e.g. "[MuMu]".
     */
    public static boolean isDevice(String models) {
        // Wrapping the model in brackets forces a whole-name match: "[A][B]" matches model "A" but
        // not "AB". A null list throws NullPointerException.
        return models.contains("[" + Build.MODEL + "]");
    }
}
