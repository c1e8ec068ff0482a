package com.torlarex.carlauncher.mini.ex.weather;

import com.torlarex.carlauncher.mini.ex.CarTestSupport;
import com.torlarex.carlauncher.mini.ex.location.AddressEvent;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.server.AppHttpServer;

import static org.junit.Assert.assertEquals;

/**
 * A new address makes WeatherManager fetch the live weather, which the weather cards then read.
 */
public class WeatherJobTest extends CarTestSupport {

    private final AppHttpServer server = new AppHttpServer();

    @After
    public void stopServer() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void newAddressBringsLiveWeatherToTheCards() throws Exception {
        System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
        server.setWeather("330106", "小雨", 17);
        AddressEvent address = new AddressEvent();
        address.city = "杭州市";
        address.district = "西湖区";
        address.adCode = "330106";
        EventBus.getDefault().post(address);

        WeatherInfo posted = await(() -> {
            WeatherInfo info = find(WeatherInfo.class);
            return info != null && info.getTemperature() != null ? info : null;
        });
        assertEquals("小雨", posted.getWeather());
        assertEquals("西湖区", posted.getDistrict());

        List<Object> shown = new ArrayList<>();
        WeatherManager.getInstance().requestLast(shown::addAll);
        assertEquals(Integer.valueOf(17), ((WeatherInfo) shown.get(0)).getTemperature());
    }
}
