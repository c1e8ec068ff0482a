/*
 * Launcher tile that shows the clock, two date lines and the current weather. Time and date labels
 * refresh through init, which rewrites them at most once per wall-clock minute and runs on view
 * setup and on each network event. Weather arrives either as an event or as a list handed to
 * onItemsLoaded, after this view asks WeatherManager for its last result on attach and on theme
 * changes. Both routes end in onEvent(WeatherInfo), which fills the weather labels and picks a
 * rain or snow animation from the weather text.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.WeatherIcons;
import com.torlarex.carlauncher.mini.common.util.CalendarFormatter;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.trip.LicenseCheck;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.libs.weatherAnim.WeatherAnimView;
import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.lights.RainScene;
import com.torlarex.libs.weatherAnim.lights.SnowScene;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTimeWeatherView extends BaseItemView implements ItemsListener {

    /**
     * Minutes since the epoch at the last refresh; starting at 0 makes the first init call update
     * the labels.
     */
    private long lastMinute = 0;

    public LTimeWeatherView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Runs the license check, then fills the time and date labels once.
        LicenseCheck.checkLicense();
        init();
        Logger.log(this, "initView: ");

    }

    @Override
    public void applyTheme(SkinManager manager) {
        // Theme changes reapply the title alignment from settings and ask for the weather again,
        // so the tile is redrawn with current data.
        tv_title.setGravity(LauncherSettings.getAlignment());
        WeatherManager.getInstance().requestLast(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WeatherManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo weatherInfo) {
        // Weather labels and animation change only when a weather text is present; the title is
        // set either way, falling back to a fixed label when the city is empty.
        if (ObjectUtils.isNotEmpty(weatherInfo.getWeather())) {
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconRes(weatherInfo.getWeather()));
            tv_tianqi.setText(String.valueOf(weatherInfo.getTemperature() + "°  " + weatherInfo.getWeather()));
            tv_kqsd.setText(String.valueOf(weatherInfo.getHumidity()));
            tv_fl.setText(String.valueOf(weatherInfo.getWindPower()));
            tv_fx.setText(String.valueOf(weatherInfo.getWindDirection() + "风"));
            // A weather text with no case in createWeatherAnim yields null, which is passed to the
            // animation view as is.
            WeatherDrawable animation = createWeatherAnim(weatherInfo.getWeather());
            weather_view.setImageDrawable(animation);
        }
        if (ObjectUtils.isNotEmpty(weatherInfo.getCity())) {
            tv_title.setText(weatherInfo.getCity());
        } else {
            tv_title.setText("天气");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        //每分执行一次
        long current = System.currentTimeMillis() / 1000 / 60;
        // Integer division turns epoch millis into whole minutes, e.g. 7,260,000 ms gives 121, so
        // repeated calls within the same minute change nothing.
        if (current != lastMinute) {
            lastMinute = current;
            Date date = new Date();
            if (tv_shijian != null) {
                String shi = DateUtils.format(date, "HH:mm");
                tv_shijian.setText(shi);
            }
            if (tv_date1 != null) {
                String yue = DateUtils.format(date, "MM/d ");
                // Only a leading zero on the month is trimmed: "03/5 " becomes "3/5 ", while "10/5
                // " is kept; the trailing space separates it from the one-argument DateUtils
                // format appended next.
                if (yue.startsWith("0")) {
                    yue = yue.substring(1);
                }
                String nian = yue + DateUtils.format(date);
                tv_date1.setText(nian);
            }
            if (tv_date2 != null) {
                try {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    // Takes the part after the first dash of the formatter's text; if there is no
                    // dash, the index throws, the catch prints it, and the label keeps its old
                    // text.
                    String nongli = new CalendarFormatter(c).toString().split("-")[1];
                    tv_date2.setText(nongli);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onItemsLoaded(List<Object> data) {
        // Each WeatherInfo in the list goes through onEvent in order, so the last one wins; other
        // item types are skipped.
        for (Object obj : data) {
            if (obj instanceof WeatherInfo) {
                onEvent((WeatherInfo) obj);
            }
        }
    }

    /**
     * Maps exact weather texts to a RainScene or SnowScene on a fully transparent ColorDrawable,
     * passing the int level that each case group selects; matching is exact string equality, and
     * any other text returns null.
     */
    private WeatherDrawable createWeatherAnim(String weather) {
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        switch (weather) {
            case "大暴雨":
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
            case "暴雨":
            case "特大暴雨":
                return new RainScene(getContext(), 0, colorDrawable);
            case "大雨":
            case "大雨-暴雨":
                return new RainScene(getContext(), 1, colorDrawable);
            case "阵雨":
            case "中雨":
            case "中雨-大雨":
                return new RainScene(getContext(), 2, colorDrawable);
            case "雨":
            case "小雨":
            case "小雨-中雨":
                return new RainScene(getContext(), 3, colorDrawable);
            case "雨夹雪":
                return new SnowScene(getContext(), 5, colorDrawable);
            case "冻雨":
                return new RainScene(getContext(), 6, colorDrawable);
            case "雷阵雨伴有冰雹":
                return new RainScene(getContext(), 5, colorDrawable);
            case "雷阵雨":
                return new RainScene(getContext(), 4, colorDrawable);
            case "暴雪":
                return new SnowScene(getContext(), 0, colorDrawable);
            case "大雪-暴雪":
            case "大雪":
                return new SnowScene(getContext(), 1, colorDrawable);
            case "中雪-大雪":
            case "中雪":
                return new SnowScene(getContext(), 2, colorDrawable);
            case "雪":
            case "小雪-中雪":
            case "小雪":
                return new SnowScene(getContext(), 3, colorDrawable);
            case "阵雪":
                return new SnowScene(getContext(), 4, colorDrawable);
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent data) {
        // A network event only reruns the minute-gated refresh, so the labels change only if the
        // minute has moved on.
        init();
    }

    @Override
    protected int getContent() {
        return R.layout.l_time_weather_view;
    }

    /**
     * Filled and cleared by LTimeWeatherView_ViewBinding; every id below is required there, so
     * binding fails if the layout lacks one.
     */
    @BindView(R.id.rl_base)
    View rl_base;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_kqsd)
    TextView tv_kqsd;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.weather_view)
    WeatherAnimView weather_view;
}
