/*
 * An abstract ViewGroup that takes part in skinning. Every constructor leads to the three-argument
 * one, which creates a SkinAttrHandler for this view and has it read the XML attributes and
 * default style. While attached to a window, the view is registered with the SkinManager
 * singleton. applySkin and setBackgroundResource both pass through to the handler.
 */
package com.torlarex.libs.duduSkin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinAttrHandler;

public abstract class SkinViewGroup extends ViewGroup implements Skinnable {
    private SkinAttrHandler skinHelper;

    public SkinViewGroup(Context context) {
        this(context, null);
    }

    public SkinViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinAttrHandler(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // skinHelper is still null while the superclass constructor runs, so this check covers any
        // call made before the handler is created.
        if (skinHelper!=null)
            skinHelper.applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window lifetime, so a detached view is not kept by the
        // manager.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The handler is given the new resource id so it can use it for skinning.
        if (skinHelper!=null)
            skinHelper.setBackgroundRes(resid);
    }
}
