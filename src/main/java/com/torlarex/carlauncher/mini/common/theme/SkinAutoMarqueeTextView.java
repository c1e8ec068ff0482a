/*
 * Text view that always reports focus so a marquee keeps scrolling without holding real focus;
 * focus and window-focus changes are passed to the parent class as gained.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torlarex.libs.duduSkin.view.SkinTextView;

public class SkinAutoMarqueeTextView extends SkinTextView {

    public SkinAutoMarqueeTextView(Context context) {
        super(context);
        setFocusable(true);
    }

    public SkinAutoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }

    public SkinAutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only while focused, so answering true keeps it running.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Passing true keeps the marquee from stopping when the window loses focus.
        super.onWindowFocusChanged(true);
    }
}
