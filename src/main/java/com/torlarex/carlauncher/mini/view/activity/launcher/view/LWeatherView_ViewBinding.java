/*
 * Binds the nine view fields of LWeatherView to a source view and clears them on unbind. Each
 * lookup is optional, so a layout without a given id leaves that field null instead of throwing,
 * and any code reading these fields can get null. rl_base is found untyped with findViewById, and
 * the rest are checked against their declared classes.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LWeatherView_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already cleared.
     */
    private LWeatherView target;

    public LWeatherView_ViewBinding(LWeatherView target, View source) {
        this.target = target;

        target.rl_base = source.findViewById(R.id.rl_base);
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tianqi = Utils.findOptionalViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.tv_wendu1 = Utils.findOptionalViewAsType(source, R.id.tv_wendu1, "field 'tv_wendu1'", TextView.class);
        target.tv_kqsd = Utils.findOptionalViewAsType(source, R.id.tv_kqsd, "field 'tv_kqsd'", TextView.class);
        target.tv_city = Utils.findOptionalViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.iv_tianqi = Utils.findOptionalViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
        // The wind fields are optional like the rest, so a layout without them simply leaves tv_fl
        // and tv_fx null.
        target.tv_fl = Utils.findOptionalViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
        target.tv_fx = Utils.findOptionalViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    }

    @Override
    public void unbind() {
        LWeatherView target = this.target;
        // Calling unbind twice throws IllegalStateException; the first call drops target before it
        // nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.tv_title = null;
        target.tv_tianqi = null;
        target.tv_wendu1 = null;
        target.tv_kqsd = null;
        target.tv_city = null;
        target.iv_tianqi = null;
        target.tv_fl = null;
        target.tv_fx = null;
    }
}
