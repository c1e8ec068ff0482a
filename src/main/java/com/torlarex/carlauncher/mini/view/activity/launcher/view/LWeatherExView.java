/*
 * Shows the latest weather report in a launcher tile: text fields, an icon and an animated scene
 * picked from the weather description and the local hour. Weather data reaches onEvent in two
 * ways: as a main-thread event, and through onItemsLoaded, because requestLast is handed this view
 * as its ItemsListener. requestLast runs when the view is attached and again on each theme change.
 * getWeatherDrawable maps each known description to a scene, and it picks day or night art from
 * isNightTime. An unknown description gets no scene.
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
import com.torlarex.carlauncher.mini.ex.trip.LicenseCheck;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.libs.weatherAnim.WeatherAnimView;
import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.lights.CloudScene;
import com.torlarex.libs.weatherAnim.lights.MoonScene;
import com.torlarex.libs.weatherAnim.lights.RainScene;
import com.torlarex.libs.weatherAnim.lights.SnowScene;
import com.torlarex.libs.weatherAnim.lights.StaticScene;
import com.torlarex.libs.weatherAnim.lights.SunLightProvider;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWeatherExView extends BaseItemView implements ItemsListener {

    /**
     * Filled by LWeatherExView_ViewBinding, which looks up every one of these ids as required, so
     * ly_weather_ex must contain all of them.
     */
    @BindView(R.id.rl_base)  View      rl_base;
    @BindView(R.id.tv_title) TextView  tv_title;
    @BindView(R.id.tv_tianqi) TextView tv_tianqi;
    @BindView(R.id.tv_wendu1) TextView tv_wendu1;
    @BindView(R.id.tv_kqsd) TextView   tv_kqsd;
    @BindView(R.id.tv_city) TextView   tv_city;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_fl) TextView     tv_fl;
    @BindView(R.id.tv_fx) TextView     tv_fx;
    @BindView(R.id.weather_view) WeatherAnimView weather_view;

    public LWeatherExView(final Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        // Layout resource for this tile, which must hold every id bound above or the required
        // bindings throw.
        return R.layout.ly_weather_ex;
    }

    @Override
    protected void initView() {
        LicenseCheck.checkLicense();
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(final SkinManager skinManager) {
        if (tv_title != null) {
            // Title alignment follows the launcher-wide setting and is read again on every theme
            // change.
            tv_title.setGravity(LauncherSettings.getAlignment());
        }
        // Asks for the last known weather with this view as the listener, so text and scene are
        // rebuilt with the current skin's drawables. The listener method here is onItemsLoaded.
        WeatherManager.getInstance().requestLast(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refills the tile each time it is attached, so a view added after the last weather event
        // still shows data.
        WeatherManager.getInstance().requestLast(this);
    }

    /**
     * EventBus delivers this on the main thread, so the view updates below need no extra posting.
     * onItemsLoaded also calls it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo weatherInfo) {
        // Weather fields are written only when a description is present; otherwise the previous
        // values stay on screen.
        if (ObjectUtils.isNotEmpty(weatherInfo.getWeather())) {
            tv_tianqi.setText(weatherInfo.getWeather());
            // The temperature is concatenated before valueOf, so 23 becomes "23°". The wind
            // direction below gets a fixed suffix character the same way.
            tv_wendu1.setText(String.valueOf(weatherInfo.getTemperature() + "°"));
            tv_kqsd.setText(String.valueOf(weatherInfo.getHumidity()));
            tv_fl.setText(String.valueOf(weatherInfo.getWindPower()));
            tv_fx.setText(String.valueOf(weatherInfo.getWindDirection() + "风"));
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconRes(weatherInfo.getWeather()));
            iv_tianqi.setVisibility(View.VISIBLE);
            // A description with no matching case yields null, which clears the animated view.
            // Because null is no instance of any scene, the static icon stays visible.
            WeatherDrawable weatherScene = getWeatherDrawable(weatherInfo.getWeather());
            weather_view.setImageDrawable(weatherScene);
            // Sun, moon and cloud scenes hide the static icon. Rain, snow and fog scenes leave it
            // shown.
            if(weatherScene instanceof SunLightProvider || weatherScene instanceof MoonScene || weatherScene instanceof CloudScene){
                iv_tianqi.setVisibility(View.INVISIBLE);
            }
        }
        if (ObjectUtils.isNotEmpty(weatherInfo.getCity())) {
            // With this flag on, the title shows the district alone; with it off, the title keeps
            // whatever text it had.
            if (LauncherSettings.isFlagEnabled(BoolSetting.WEATHER_EX_TITLE_SHOW_DISTRICT)) {
                if (tv_title != null) tv_title.setText(weatherInfo.getDistrict());
            }
            // A city "A" with district "B" is shown as "A-B".
            tv_city.setText(String.valueOf(weatherInfo.getCity() + "-" + weatherInfo.getDistrict()));
        } else {
            // Placeholder text used while no city is known.
            tv_city.setText("等待定位信息");
        }
    }

    @Override
    public void onItemsLoaded(final List<Object> objects) {
        // Only WeatherInfo items are used. Each one goes through onEvent in list order, so the
        // last one in the list decides what stays on screen.
        for (final Object item : objects) {
            if (item instanceof WeatherInfo) {
                onEvent((WeatherInfo) item);
            }
        }
    }

    private boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Night runs from 18:00 through 05:59 by the device clock: hour 17 is day, 18 is night, 5
        // is night and 6 is day.
        return hour < 6 || hour >= 18;
    }

    // The numeric argument of the scenes selects the animation variant
    private WeatherDrawable getWeatherDrawable(String weatherType) {
        // A switch on a String compares with equals, so a description must match a case label
        // exactly. Each branch reads the clock and the current skin's drawables when it builds the
        // scene, so the day or night choice holds until the next event.
        switch (weatherType) {
            case "晴":
                // In this case the day gives SunLightProvider with the inner-sun drawable and the
                // night gives MoonScene with the moon drawable.
                if (! isNightTime()){
                    return new SunLightProvider(getContext(), SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_sun_inner));
                }  else {
                    return new MoonScene(getContext(), SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_moon));
                }
            case "多云":
            case "少云":
            case "晴间多云":
                // Variant 1 at night and 0 by day; the sun, moon and cloud drawables are all
                // passed either way.
                return new CloudScene(getContext(), isNightTime() ? 1 : 0, SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_sun_inner),
                        SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_moon),
                        SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_cloud));
            case "阴":
                // This case always uses variant 2, whatever the hour.
                return new CloudScene(getContext(), 2, SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_sun_inner),
                        SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_moon),
                        SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_cloud));
            case "阵雨":
            case "中雨":
            case "中雨-大雨":
                // Every rain and snow branch passes the night drawable when isNightTime is true
                // and the day drawable otherwise. Only the variant number differs between them.
                return new RainScene(getContext(), 2,
                        isNightTime()? SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "雷阵雨":
                return new RainScene(getContext(), 4,
                        isNightTime()? SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "雷阵雨伴有冰雹":
                return new RainScene(getContext(), 5,
                        isNightTime()? SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "雨夹雪":
                return new SnowScene(getContext(), 5,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow_night) :SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow)
                );
            case "雨":
            case "小雨":
            case "小雨-中雨":
                return new RainScene(getContext(), 3,
                        isNightTime()? SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "大雨":
            case "大雨-暴雨":
                return new RainScene(getContext(), 1,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
                return new RainScene(getContext(), 0,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) :SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "阵雪":
                return new SnowScene(getContext(), 4,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow_night) :SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow)
                );
            case "雪":
            case "小雪":
            case "小雪-中雪":
                return new SnowScene(getContext(), 3,
                            isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow_night) :SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow)
                    );
            case "中雪":
            case "中雪-大雪":
                return new SnowScene(getContext(), 2,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow)
                );
            case "大雪":
            case "大雪-暴雪":
                return new SnowScene(getContext(), 1,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow)
                );
            case "暴雪":
                return new SnowScene(getContext(), 0,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow_night) : SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_snow)
                );
            case "冻雨":
                return new RainScene(getContext(), 6,
                        isNightTime()?SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain_night) :SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_rain)
                );
            case "浮尘":
            case "扬沙":
            case "沙尘暴":
            case "强沙尘暴":
            case "霾":
            case "雾":
            case "轻雾":
                // Dust, haze and fog labels all share one static fog image, with no day or night
                // split.
                return new StaticScene(getContext(), SkinManager.getInstance().getDrawable(R.drawable.light_weather_view_fog));
            default:
                // Unknown labels return null, and onEvent passes that straight to the animated
                // view.
                return null;
        }
    }
}
