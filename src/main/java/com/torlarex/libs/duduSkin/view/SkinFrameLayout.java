/*
 * Frame layout whose background is re-read from the current skin. The constructor hands the layout
 * attributes to a SkinAttrHandler. SkinManager reaches applySkin through the registration made on
 * attach, and applySkin delegates to the handler. A later setBackgroundResource updates the
 * handler's remembered resource, so the next skin change reloads that one.
 */
package com.torlarex.libs.duduSkin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinAttrHandler;

/**
 * FrameLayout whose background follows the skin; registered with SkinManager only while attached.
 */
public class SkinFrameLayout extends FrameLayout implements Skinnable {
    private SkinAttrHandler skinHelper;

    public SkinFrameLayout(Context context) {
        this(context, null);
    }

    public SkinFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinAttrHandler(this);
        // Uses the same defStyleAttr as super so a background coming from the style is found too;
        // it only records the id and applies nothing yet.
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // skinHelper is set in the constructor body and never cleared afterwards, so this check
        // only matters before construction finishes.
        if (skinHelper != null)
            skinHelper.applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keep each view listed once per
        // attachment.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // super first gives the view the packaged drawable at once; the handler then records resid
        // and replaces it with the skin's drawable when the skin supplies one.
        super.setBackgroundResource(resid);
        // skinHelper is still null while the superclass constructor runs.
        if (skinHelper != null)
            skinHelper.setBackgroundRes(resid);
    }
}
