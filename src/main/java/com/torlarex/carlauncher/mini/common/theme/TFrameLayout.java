package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base frame layout of the launcher's themed containers; subclasses draw over their children in
 * dispatchDraw.
 */
public class TFrameLayout extends FrameLayout {

    public TFrameLayout(Context context) {
        super(context);
    }

    public TFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
