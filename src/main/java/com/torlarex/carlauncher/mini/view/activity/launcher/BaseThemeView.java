/*
 * Base for views that follow the current skin. On attach it applies SkinManager's current skin and
 * registers for changes, and on detach it unregisters. onSkinChanged applies a skin again only
 * when its name differs from the one recorded in themeName.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.base.BaseView;

public abstract class BaseThemeView extends BaseView implements SkinManager.SkinChangeListener {

    public BaseThemeView(Context context) {
        super(context);
    }

    public BaseThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected String themeName;

    /**
     * Empty hook for subclasses. It is called on every attach and on each change of skin name.
     */
    public void applyTheme(SkinManager skinManager) {

    }

    @Override
    public void onSkinChanged(SkinManager skinManager) {
        if (!skinManager.getSkinName().equals(themeName)) {
            themeName = skinManager.getSkinName();
            applyTheme(skinManager);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // themeName is not set here, so the first onSkinChanged after attach applies the theme
        // again even when the name has not changed.
        applyTheme(SkinManager.getInstance());
        SkinManager.getInstance().registerSkinChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregisterSkinChangeListener(this);
    }
}
