/*
 * Connects LWeatherExView's annotated fields to views inside a given source view and clears them
 * again on unbind. Every lookup is required, so a layout missing any of the ten ids makes
 * construction throw instead of leaving a field null.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.weatherAnim.WeatherAnimView;

public class LWeatherExView_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind; a null here marks the bindings as already
     * cleared.
     */
    private LWeatherExView target;

    public LWeatherExView_ViewBinding(LWeatherExView target, View source) {
        this.target = target;

        // rl_base is fetched as a plain View. The others are checked against their declared class,
        // and a mismatch throws as well.
        target.rl_base = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.tv_wendu1 = Utils.findRequiredViewAsType(source, R.id.tv_wendu1, "field 'tv_wendu1'", TextView.class);
        target.tv_kqsd = Utils.findRequiredViewAsType(source, R.id.tv_kqsd, "field 'tv_kqsd'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
        target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
        target.weather_view = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'weather_view'", WeatherAnimView.class);

        target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
    }

    @Override
    public void unbind() {
        LWeatherExView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the view.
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
        target.weather_view = null;
    }
}
