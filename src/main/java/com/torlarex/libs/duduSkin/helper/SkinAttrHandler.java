package com.torlarex.libs.duduSkin.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.ex.settings.SkinManager;

/**
 * Remembers a view's background resource and sets it again from the current skin.
 */
public class SkinAttrHandler {
    private static final int[] ATTRS = {android.R.attr.background};

    private final View view;
    private int backgroundResId;

    public SkinAttrHandler(View view) {
        this.view = view;
    }

    /**
     * Reads android:background from the layout attributes; applySkin sets it from the skin.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Called after the view's setBackgroundResource, so later skin changes keep that resource.
     */
    public void setBackgroundRes(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (backgroundResId == 0) {
            return;
        }
        Drawable drawable = SkinManager.getInstance().getDrawable(backgroundResId);
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }
}
