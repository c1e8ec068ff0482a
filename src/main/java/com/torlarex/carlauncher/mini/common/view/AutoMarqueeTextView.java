/*
 * Skinnable text view that always reports itself as focused, so TextView's focus-dependent marquee
 * scrolling keeps running whatever the real focus is.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatTextView;

public class AutoMarqueeTextView extends SkinCompatTextView {

    public AutoMarqueeTextView(Context context) {
        super(context);
        setFocusable(true);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean isFocused() {
        // Returning true here is what keeps the marquee alive, since TextView checks focus before
        // starting or continuing it.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Passes true whatever the real value is, so losing view focus is never seen by TextView.
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus is likewise always passed as true, so another window taking focus does not
        // reach TextView's handling.
        super.onWindowFocusChanged(true);
    }
}
