/*
 * Static helpers that read display metrics from a given Context or, for screen size and
 * orientation, from Resources.getSystem(). They also include a recursive walk over a view tree.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen metrics and dp conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative dp. For
        // example, 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * System resources need no Context and give the whole display's metrics, not those of any app
     * configuration.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A square screen counts as landscape, because equal sides fail the strict test.
     */
    public static boolean isPortrait() {
        return getScreenHeight() > getScreenWidth();
    }

    /**
     * Every view below this one, depth first; a plain view has none.
     */
    public static List<View> getAllViews(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                views.add(child);
                // Each child is added before its own descendants, which gives a pre-order
                // depth-first list.
                views.addAll(getAllViews(child));
            }
        }
        return views;
    }

    public static List<View> getChildViews(View view) {
        return getAllViews(view);
    }
}
