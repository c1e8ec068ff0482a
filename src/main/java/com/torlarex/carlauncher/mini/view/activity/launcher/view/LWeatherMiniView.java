/*
 * Shows description, temperature, icon and city in a small footer weather button, and can swap its
 * layout at run time. applyTheme compares the footer layout named in settings with the one in use.
 * When they differ, it inflates the new layout, rebinds the fields to it and asks WeatherManager
 * again for the last weather. Because the new layout may lack some views, onEvent checks fields
 * for null before writing to them.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.WeatherIcons;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWeatherMiniView extends BaseItemView implements ItemsListener {

    @BindView(R.id.rl_base)  View      rl_base;
    @BindView(R.id.tv_title) TextView  tv_title;
    @BindView(R.id.tv_tianqi) TextView tv_tianqi;
    @BindView(R.id.tv_wendu1) TextView tv_wendu1;
    @BindView(R.id.tv_city) TextView   tv_city;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;

    /**
     * Starts equal to getContent's layout, so the first applyTheme inflates again only if settings
     * name a different footer layout.
     */
    private int layoutId = R.layout.ly_shell_footer_button_weather_mini;

    public LWeatherMiniView(final Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.ly_shell_footer_button_weather_mini;
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(final SkinManager skinManager) {
        // Re-inflate only when the configured footer layout changed
        int layoutId = LauncherSettings.getFooterLayoutRes();
        if(this.layoutId != layoutId){
            this.layoutId = layoutId;
            // Old children are removed first so that only the new layout remains. ButterKnife then
            // rebinds every field to the new views, and any id the layout lacks becomes null.
            this.removeAllViews();
            View layout = View.inflate(getContext(), layoutId, null);
            // -1 and -1 are MATCH_PARENT for width and height.
            addView(layout, -1, -1);
            ButterKnife.bind(this, layout);
            // The freshly inflated views are empty, so the last weather is requested to fill them.
            WeatherManager.getInstance().requestLast(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WeatherManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo weatherInfo) {
        // Nothing is written unless all three text views exist in the current layout. iv_tianqi is
        // optional and checked on its own.
        if(tv_tianqi == null || tv_wendu1 ==  null || tv_city == null) return;
        if (ObjectUtils.isNotEmpty(weatherInfo.getWeather())) {
            if(iv_tianqi != null)iv_tianqi.setImageResource(WeatherIcons.getWeatherIconRes(weatherInfo.getWeather()));
            tv_tianqi.setText(weatherInfo.getWeather());
            tv_wendu1.setText(String.valueOf(weatherInfo.getTemperature() + "°"));
        }
        if (ObjectUtils.isNotEmpty(weatherInfo.getCity())) {
            tv_city.setText(String.valueOf(weatherInfo.getCity() + "-" + weatherInfo.getDistrict()));
        } else {
            // Placeholder shown when no city is known; its text differs from the one in the larger
            // tile.
            tv_city.setText("点击设置城市");
        }
    }

    @Override
    public void onItemsLoaded(final List<Object> objects) {
        for (final Object item : objects) {
            if (item instanceof WeatherInfo) {
                onEvent((WeatherInfo) item);
            }
        }
    }
}
