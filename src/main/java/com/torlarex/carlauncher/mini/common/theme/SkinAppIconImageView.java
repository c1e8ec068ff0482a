/*
 * Skinnable image view that shows an app icon for a stored class name, or a default drawable when
 * that name is empty, and loads it again each time the skin is applied.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.libs.duduSkin.view.SkinImageView;

public class SkinAppIconImageView extends SkinImageView {

    private String appClazz;
    private int defaultIconRes = R.mipmap.ic_app_icon_default;

    public SkinAppIconImageView(Context context) {
        super(context);
    }

    public SkinAppIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinAppIconImageView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Reapplying the skin can replace the drawable, so the icon or the default is set again
        // afterwards.
        if (ObjectUtils.isNotEmpty(appClazz)) {
            AppIconLoader.getInstance().loadIcon(this, appClazz);
        } else {
            setImageResource(defaultIconRes);
        }
    }

    public void setAppClazz(String clazz) {
        // Skips the reload when the class name has not changed.
        if (!ObjectUtils.equal(this.appClazz, clazz)) {
            this.appClazz = clazz;
            if (ObjectUtils.isNotEmpty(this.appClazz)) {
                AppIconLoader.getInstance().loadIcon(this, appClazz);
            } else {
                setImageResource(defaultIconRes);
            }
        }
    }

    public void setDefaultIcon(int iconRes) {
        // Takes effect on the next applySkin or change of class name; the image shown now is not
        // updated.
        this.defaultIconRes = iconRes;
    }
}
