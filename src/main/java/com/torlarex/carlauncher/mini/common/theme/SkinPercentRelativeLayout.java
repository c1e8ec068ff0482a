/*
 * Percent-based relative layout that keeps its skinnable attributes in a SkinAttrHandler and
 * applies them again whenever SkinManager sends a skin change. It registers with SkinManager only
 * while attached to a window. setBackgroundResource also informs the handler, so backgrounds set
 * in code follow later skin changes as well.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinAttrHandler;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SkinPercentRelativeLayout extends PercentRelativeLayout implements Skinnable {

    private SkinAttrHandler skinHelper;

    public SkinPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read once, at construction. After that, skin changes only apply them
        // again from the handler's stored state.
        skinHelper = new SkinAttrHandler(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            // Failures while applying the skin are caught and ignored, so they do not reach the
            // caller.
            try {
                skinHelper.applySkin();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // This override can run before the handler exists, during the super constructor. In that
        // case only the platform background is set.
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundRes(resId);
        }
    }
}
