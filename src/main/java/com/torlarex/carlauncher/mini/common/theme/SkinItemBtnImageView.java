/*
 * Skinnable image view whose padding follows a launcher flag: each applySkin sets 10 dp on all
 * sides when MUSIC_BTN_PADDING is enabled and 0 otherwise.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.libs.duduSkin.view.SkinImageView;

public class SkinItemBtnImageView extends SkinImageView {
    public SkinItemBtnImageView(Context context) {
        super(context);
    }

    public SkinItemBtnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinItemBtnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Checked on every skin application, so a change to the flag shows the next time the skin
        // is applied.
        if (LauncherSettings.isFlagEnabled(BoolSetting.MUSIC_BTN_PADDING)) {
            int padding = DensityUtil.dpToPx(getContext(), 10);
            setPadding(padding, padding, padding, padding);
        } else {
            setPadding(0, 0, 0, 0);
        }
    }
}
