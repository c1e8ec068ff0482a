/*
 * Sets the title's text gravity from the launcher alignment setting each time a skin is applied,
 * on top of the parent class's own skin handling.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;

public class SkinItemTitleTextView extends SkinAutoMarqueeTextView {

    public SkinItemTitleTextView(Context context) {
        super(context);
    }

    public SkinItemTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinItemTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // The parent's skin is applied first, then gravity is set, so the alignment setting is the
        // last word on gravity for every skin change.
        super.applySkin();
        int align = LauncherSettings.getAlignment();
        setGravity(align);
    }
}
