/*
 * Binds LWeatherMiniView's fields to a source view with optional lookups, so ids absent from the
 * current footer layout leave fields null instead of throwing. unbind nulls them again and throws
 * if called a second time.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LWeatherMiniView_ViewBinding implements Unbinder {
    private LWeatherMiniView target;

    public LWeatherMiniView_ViewBinding(LWeatherMiniView target, View source) {
        this.target = target;

        // rl_base uses plain findViewById, which also gives null when the id is missing and does
        // no type check.
        target.rl_base = source.findViewById(R.id.rl_base);
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tianqi = Utils.findOptionalViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.tv_wendu1 = Utils.findOptionalViewAsType(source, R.id.tv_wendu1, "field 'tv_wendu1'", TextView.class);
        target.tv_city = Utils.findOptionalViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.iv_tianqi = Utils.findOptionalViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
    }

    @Override
    public void unbind() {
        LWeatherMiniView target = this.target;
        // A second unbind throws; the first one drops target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.tv_title = null;
        target.tv_tianqi = null;
        target.tv_wendu1 = null;
        target.tv_city = null;
        target.iv_tianqi = null;
    }
}
