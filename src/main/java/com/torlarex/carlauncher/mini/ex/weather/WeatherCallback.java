/*
 * Handles the weather web response for WeatherManager. It copies the first live record into the
 * manager's WeatherInfo, fills in city and district, and posts the result through the manager.
 */
package com.torlarex.carlauncher.mini.ex.weather;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.repertory.web.amap.AMapWebService;
import com.torlarex.carlauncher.mini.repertory.web.amap.res.WeatherRes;

class WeatherCallback extends AMapWebService.CommonCallback<WeatherRes>
{
    final WeatherManager owner;
      WeatherCallback(final WeatherManager manager) {
         super();
         this.owner = manager;
      }

   @Override
   public void callback(WeatherRes res) {
      // Cleared first, so the manager can issue its next request whatever this response holds.
      this.owner.requesting = false;

      if(this.owner.weather == null) {
         this.owner.weather = new WeatherInfo();
      }

      // Only status 1 with at least one live record counts as success and moves lastRequestTime;
      // in every other case the old values stay and are posted again.
      if(res != null && Integer.valueOf(1).equals(res.getStatus()) && res.getLives().size() > 0) {
         this.owner.lastRequestTime = System.currentTimeMillis();
         WeatherRes.CityWeather cityWeather = (WeatherRes.CityWeather)res.getLives().get(0);
         if(cityWeather != null) {
            this.owner.weather.setWeather(cityWeather.getWeather());
            this.owner.weather.setHumidity(cityWeather.getHumidity());
            this.owner.weather.setWindPower(cityWeather.getWindpower());
            this.owner.weather.setWindDirection(cityWeather.getWinddirection());
            this.owner.weather.setTemperature(cityWeather.getTemperature());
         }
      }

      // City and district come from the current address when it has an area code; otherwise they
      // come from the saved settings, but only if both are set.
      if(this.owner.location != null && !ObjectUtils.isEmpty(this.owner.location.getAreaCode()))
      {
         this.owner.weather.setCity(this.owner.location.getCity());
         this.owner.weather.setDistrict(this.owner.location.getDistrict());
      }
      else if(ObjectUtils.isNotEmpty(SettingsUtils.getString3("SDATA_WEATHER_DISTRICT")) && ObjectUtils.isNotEmpty(SettingsUtils.getString3("SDATA_WEATHER_SHI")))
      {
         this.owner.weather.setCity(SettingsUtils.getString3("SDATA_WEATHER_SHI"));
         this.owner.weather.setDistrict(SettingsUtils.getString3("SDATA_WEATHER_DISTRICT"));
      }

      this.owner.post(this.owner.weather);
   }
}
