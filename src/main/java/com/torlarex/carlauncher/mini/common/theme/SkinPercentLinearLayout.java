/*
 * Percent-based linear layout that reads its skinnable attributes into a SkinAttrHandler and
 * applies them again on each skin change. It registers with SkinManager while attached. It can be
 * created only from XML or with an attribute set, and it uses no default style.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinAttrHandler;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SkinPercentLinearLayout extends PercentLinearLayout implements Skinnable {

    private SkinAttrHandler skinHelper;

    public SkinPercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinAttrHandler(this);
        // A default style of 0 means only attributes from the given set are read.
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            // Exceptions from the handler are dropped so one view's failed skin update stays
            // local.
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
        // The new background resource id is also passed to the handler, so later skin changes
        // reapply that resource instead of the one read from XML.
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.setBackgroundRes(resId);
        }
    }
}
