/*
 * Progress bar whose background follows the skin and which also serves as a ProgressView. A
 * SkinAttrHandler reads android:background at construction. Skin changes reach it through
 * applySkin, once SkinManager has registered the view on attach. setBackgroundResource updates the
 * stored id, so later skin switches keep the newly set background.
 */
package com.torlarex.libs.duduSkin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torlarex.carlauncher.mini.common.view.progress.ProgressView;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinAttrHandler;

/**
 * ProgressBar whose background follows the skin; registered with SkinManager only while attached.
 */
public class SkinProgressBar extends ProgressBar implements Skinnable, ProgressView {
    private SkinAttrHandler skinHelper;

    public SkinProgressBar(Context context) {
        this(context, null);
    }

    public SkinProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the platform progressBarStyle, and the same value is passed on to
        // loadAttributes, so a background set by that style is also recorded.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SkinProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinAttrHandler(this);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // skinHelper is null only while the superclass constructor runs, so this check guards just
        // that span.
        if (skinHelper != null)
            skinHelper.applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from attach to detach; a bar never attached is not listed with
        // SkinManager.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The packaged drawable is applied first; the handler then records resid and swaps in the
        // skin's drawable when it finds one.
        super.setBackgroundResource(resid);
        // skinHelper is still null while the superclass constructor runs.
        if (skinHelper != null)
            skinHelper.setBackgroundRes(resid);
    }

    /**
     * Needed to satisfy ProgressView; this bar keeps ProgressBar's non-seekable behaviour whatever
     * is passed.
     */
    @Override
    public void setUserSeekAble(boolean seekAble) {
        // a plain bar is never dragged
    }
}
