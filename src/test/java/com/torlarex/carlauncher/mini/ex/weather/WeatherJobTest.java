package com.torlarex.carlauncher.mini.ex.weather;

import com.torlarex.carlauncher.mini.ex.CarTestSupport;
import com.torlarex.carlauncher.mini.ex.location.AddressEvent;
import com.torlarex.carlauncher.mini.ex.location.LocationService;
import com.torlarex.carlauncher.mini.repertory.server.StandInServer;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.server.AppHttpServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A location fix gives an address (the geocoder's), which makes WeatherManager fetch the live
 * weather there, which the weather cards then read.
 */
public class WeatherJobTest extends CarTestSupport {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private final AppHttpServer server = standIn.server;

    @Test
    public void aFixBringsItsAddressAndTheLiveWeatherThere() throws Exception {
        // Registers the weather under the same code that is set below as the address's postal
        // code; the temperature 17 is checked at the end.
        server.setWeather("330106", "小雨", 17);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        address.setPostalCode("330106");
        // the location client that the start made
        Object client = await(() -> ReflectionHelpers.getField(LocationService.getInstance(), "locationClient"));
        // Any reverse lookup on this geocoder now returns only the prepared address, so the
        // district comes from it and not from the coordinates.
        shadowOf((Geocoder) ReflectionHelpers.getField(client, "geocoder")).setFromLocation(List.of(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.14);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) ReflectionHelpers.getField(client, "locationManager")).simulateLocation(fix);

        assertEquals("西湖区", lastEvent(AddressEvent.class).getDistrict());
        // The supplier yields null until a WeatherInfo has a temperature, so a post without one
        // does not end the wait.
        WeatherInfo posted = await(() -> {
            WeatherInfo info = find(WeatherInfo.class);
            return info != null && info.getTemperature() != null ? info : null;
        });
        assertEquals("小雨", posted.getWeather());
        assertEquals("西湖区", posted.getDistrict());

        List<Object> shown = new ArrayList<>();
        // requestLast hands the cards' data to the callback, and the first entry is expected to be
        // the WeatherInfo fetched above.
        WeatherManager.getInstance().requestLast(shown::addAll);
        assertEquals(Integer.valueOf(17), ((WeatherInfo) shown.get(0)).getTemperature());
    }
}
