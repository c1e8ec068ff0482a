/*
 * Lyric view that takes its highlighted-line and normal-line colors from the current skin. It
 * registers with SkinManager while attached to a window and unregisters when detached, so skin
 * changes reach it only while it is on screen. Each applySkin call reads both colors fresh from
 * SkinManager.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.lrcview.LrcView;

public class SkinLrcView extends LrcView implements Skinnable {
    public SkinLrcView(Context context) {
        super(context);
    }

    public SkinLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // The current line and the other lines get separate skin colors, so a skin can set the
        // highlight contrast on its own.
        setCurrentColor(SkinManager.getInstance().getColor(R.color.skin_lrc_current));
        setNormalColor(SkinManager.getInstance().getColor(R.color.skin_lrc_normal));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach so a detached view is not held by SkinManager.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }
}
