/*
 * Fills the weather card from WeatherInfo objects that arrive either as EventBus posts or as a
 * list passed to onItemsLoaded. Both routes end in onEvent(WeatherInfo), which updates the weather
 * block only when a weather text exists and the location line according to whether a city exists.
 * On every attach the view passes itself to WeatherManager.requestLast as the ItemsListener.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.WeatherIcons;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Weather card: weather text and icon, temperature, humidity, wind and city. Every bound view is
 * optional, so each may be null.
 */
public class LWeatherView extends BaseItemView implements ItemsListener {

    @BindView(R.id.rl_base) View rl_base;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_tianqi) TextView tv_tianqi;
    @BindView(R.id.tv_wendu1) TextView tv_wendu1;
    @BindView(R.id.tv_kqsd) TextView tv_kqsd;
    @BindView(R.id.tv_city) TextView tv_city;
    @BindView(R.id.iv_tianqi) ImageView iv_tianqi;
    @BindView(R.id.tv_fl) TextView tv_fl;
    @BindView(R.id.tv_fx) TextView tv_fx;

    public LWeatherView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_weather_view;
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        if (tv_title != null) tv_title.setGravity(LauncherSettings.getAlignment());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for the last known weather on attach, so the card does not have to wait for the
        // next post to show data.
        WeatherManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo weatherInfo) {
        // Without a weather text the whole block keeps its previous values, so a location-only
        // update does not blank the shown weather.
        if (ObjectUtils.isNotEmpty(weatherInfo.getWeather())) {
            if (tv_tianqi != null) tv_tianqi.setText(weatherInfo.getWeather());
            // A degree sign is appended. For example, a temperature of 23 shows as 23°.
            if (tv_wendu1 != null) tv_wendu1.setText(String.valueOf(weatherInfo.getTemperature() + "°"));
            if (tv_kqsd != null) tv_kqsd.setText(String.valueOf(weatherInfo.getHumidity()));
            if (tv_fl != null) tv_fl.setText(String.valueOf(weatherInfo.getWindPower()));
            // 风 is appended to the wind direction. For example, 东 shows as 东风.
            if (tv_fx != null) tv_fx.setText(String.valueOf(weatherInfo.getWindDirection() + "风"));
            if (iv_tianqi != null) iv_tianqi.setImageResource(WeatherIcons.getWeatherIconRes(weatherInfo.getWeather()));
        }
        if (ObjectUtils.isNotEmpty(weatherInfo.getCity())) {
            // The title switches to the district only while WEATHER_EX_TITLE_SHOW_DISTRICT is on.
            // Otherwise it keeps its current text.
            if (tv_title != null && LauncherSettings.isFlagEnabled(BoolSetting.WEATHER_EX_TITLE_SHOW_DISTRICT)) {
                tv_title.setText(weatherInfo.getDistrict());
            }
            // City and district are joined with '-'.
            if (tv_city != null) tv_city.setText(String.valueOf(weatherInfo.getCity() + "-" + weatherInfo.getDistrict()));
        } else if (tv_city != null) {
            // With no city yet, the location line shows a waiting message instead.
            tv_city.setText("等待定位信息");
        }
    }

    @Override
    public void onItemsLoaded(List<Object> objects) {
        // Only WeatherInfo items are applied, in list order, so the last one in the list
        // determines what is shown.
        for (Object item : objects) {
            if (item instanceof WeatherInfo) {
                onEvent((WeatherInfo) item);
            }
        }
    }
}
