// Stand-in for the percent-support-extends library's helper (PercentLayoutHelper): before a
// percent layout measures, each child's size and margins that have a percentage set are taken as
// that share of the parent's size; after layout the child's own values are put back.
package com.zhy.android.percent.support;

import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    public static class PercentLayoutInfo {
        /** A share of the parent's width or height; a negative percent means not set. */
        public static class PercentVal {
            public float percent = -1f;
            /**
             * The base here is fixed per field: width and horizontal margins use the parent's
             * width, the rest its height. The library lets each value choose its base with
             * suffixes such as %w, %h, %sw and %sh.
             */
            public boolean isBaseWidth;

            PercentVal(boolean isBaseWidth) {
                this.isBaseWidth = isBaseWidth;
            }

            int of(int width, int height) {
                return (int) (percent * (isBaseWidth ? width : height));
            }
        }

        /**
         * Only size and margins are kept here, while the library also takes percentages for
         * padding, text size and min and max width and height.
         */
        public PercentVal widthPercent = new PercentVal(true);
        public PercentVal heightPercent = new PercentVal(false);
        public PercentVal leftMarginPercent = new PercentVal(true);
        public PercentVal topMarginPercent = new PercentVal(false);
        public PercentVal rightMarginPercent = new PercentVal(true);
        public PercentVal bottomMarginPercent = new PercentVal(false);

        final ViewGroup.MarginLayoutParams preserved = new ViewGroup.MarginLayoutParams(0, 0);

        void apply(ViewGroup.LayoutParams params, int width, int height) {
            preserved.width = params.width;
            preserved.height = params.height;
            if (widthPercent.percent >= 0) params.width = widthPercent.of(width, height);
            if (heightPercent.percent >= 0) params.height = heightPercent.of(width, height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                preserved.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                if (leftMarginPercent.percent >= 0) m.leftMargin = leftMarginPercent.of(width, height);
                if (topMarginPercent.percent >= 0) m.topMargin = topMarginPercent.of(width, height);
                if (rightMarginPercent.percent >= 0) m.rightMargin = rightMarginPercent.of(width, height);
                if (bottomMarginPercent.percent >= 0) m.bottomMargin = bottomMarginPercent.of(width, height);
            }
        }

        void restore(ViewGroup.LayoutParams params) {
            params.width = preserved.width;
            params.height = preserved.height;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(preserved.leftMargin,
                        preserved.topMargin, preserved.rightMargin, preserved.bottomMargin);
            }
        }
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                ((PercentLayoutParams) params).getPercentLayoutInfo().apply(params, width, height);
            }
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                ((PercentLayoutParams) params).getPercentLayoutInfo().restore(params);
            }
        }
    }
}
