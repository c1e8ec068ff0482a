/*
 * Connects an LTimeWeatherView to its inflated layout: the constructor looks up eleven views by id
 * and stores them in the target's fields, and unbind clears them again. No listeners are attached,
 * so no view reference is kept beyond the target itself.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.weatherAnim.WeatherAnimView;

public class LTimeWeatherView_ViewBinding implements Unbinder {
    private LTimeWeatherView target;

    public LTimeWeatherView_ViewBinding(LTimeWeatherView target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id makes Butter Knife throw, and the typed
        // lookups also throw if the view has a different class.
        target.rl_base = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base'");
        target.tv_title = Utils.findRequiredViewAsType(
                source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_shijian = Utils.findRequiredViewAsType(
                source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_tianqi = Utils.findRequiredViewAsType(
                source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.tv_date1 = Utils.findRequiredViewAsType(
                source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
        target.tv_date2 = Utils.findRequiredViewAsType(
                source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
        target.tv_kqsd = Utils.findRequiredViewAsType(
                source, R.id.tv_kqsd, "field 'tv_kqsd'", TextView.class);
        target.iv_tianqi = Utils.findRequiredViewAsType(
                source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
        target.tv_fl = Utils.findRequiredViewAsType(
                source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
        target.tv_fx = Utils.findRequiredViewAsType(
                source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
        // weather_view must be a WeatherAnimView because the tile hands it weather animation
        // drawables.
        target.weather_view = Utils.findRequiredViewAsType(
                source, R.id.weather_view, "field 'weather_view'", WeatherAnimView.class);
    }

    @Override
    public void unbind() {
        LTimeWeatherView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a repeat unbind throw instead of silently running twice.
        this.target = null;

        // Nulling each field releases the views, so the tile does not keep the old layout alive.
        target.rl_base = null;
        target.tv_title = null;
        target.tv_shijian = null;
        target.tv_tianqi = null;
        target.tv_date1 = null;
        target.tv_date2 = null;
        target.tv_kqsd = null;
        target.iv_tianqi = null;
        target.tv_fl = null;
        target.tv_fx = null;
        target.weather_view = null;
    }
}
