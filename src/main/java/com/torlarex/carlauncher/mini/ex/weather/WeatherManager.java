/*
 * Keeps the latest weather and requests new data as events arrive: status and GPS events ask for a
 * throttled refresh, while launcher refreshes and area-code changes force one. requestWeather
 * blocks overlapping calls with the requesting flag, takes the area code from the last address or
 * the saved district, and starts the web call on the main thread. WeatherCallback then fills
 * weather and clears the flag.
 */
package com.torlarex.carlauncher.mini.ex.weather;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.location.AddressEvent;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.event.GpsEvent;
import com.torlarex.carlauncher.mini.event.Status;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherRefreshEvent;
import com.torlarex.carlauncher.mini.repertory.web.amap.AMapWebService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherManager extends ContextEx {

    public static WeatherManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static WeatherManager INSTANCE = new WeatherManager();
    }

    /**
     * Package-private so WeatherCallback can update them; lastRequestTime is the last successful
     * response, and requesting is true while a call is outstanding.
     */
    long lastRequestTime;
    boolean requesting = false;
    WeatherInfo weather;
    AddressEvent location;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Status st) {
        requestWeather(false);
    }

    private WeatherManager() {
    }

    public void init(Context context) {
        ThemeManager.check();
        long time = System.currentTimeMillis();
        setContext(context);
        EventBus.getDefault().register(this);
        Logger.log(this, "init:" + (System.currentTimeMillis() - time));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LauncherRefreshEvent evt) {
        // A refresh is forced only before any address has arrived; after that, address changes and
        // the throttle drive requests.
        if (location == null) {
            requestWeather(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GpsEvent evt) {
        if (location == null) {
            requestWeather(false);
        }
    }

    public void requestLast(final ItemsListener dataListener) {
        Logger.log(this, "requestLast");
        // Delivers synchronously a list of zero or one item, empty until the first response.
        List<Object> objects = new ArrayList<>();
        if (weather != null) {
            objects.add(weather);
        }
        dataListener.onItemsLoaded(objects);
    }

    /**
     * The last address received, or null before the first one.
     */
    public AddressEvent getLocation() {
        return location;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AddressEvent mWEventPostedNewAddress) {
        // A new request is forced only when the area code changes, so repeated addresses in the
        // same area trigger nothing.
        boolean isDifferent = location == null || !ObjectUtils.equal(location.getAreaCode(), mWEventPostedNewAddress.getAreaCode());
        if (isDifferent) {
            location = mWEventPostedNewAddress;
            requestWeather(true);
        }
    }

    private void requestWeather(boolean force) {
        // Non-forced calls within ten minutes of the last success are dropped; e.g. a GPS event 9
        // minutes after a success does nothing, while one 11 minutes after makes a request.
        if (!force && System.currentTimeMillis() - lastRequestTime < 10 * 60 * 1000) {
            return;
        }

        if (requesting) {
            return;
        }

        requesting = true;
        AppExecutor.getInstance().runOnMain(() -> {
            String cityName = "";
            if (location != null && !ObjectUtils.isEmpty(location.getAreaCode())) {
                cityName = location.getAreaCode();
            } else if (!ObjectUtils.isEmpty(SettingsUtils.getString3("SDATA_WEATHER_DISTRICT"))) {
                cityName = SettingsUtils.getString3("SDATA_WEATHER_DISTRICT");
            }

            if (ObjectUtils.isNotEmpty(cityName)) {
                AMapWebService.getWeatherInfo(cityName, new WeatherCallback(this));
            } else {
                // With neither an area code nor a saved district no call is made, so the flag is
                // cleared here; otherwise every later request would be blocked.
                requesting = false;
            }
        });
    }

}
