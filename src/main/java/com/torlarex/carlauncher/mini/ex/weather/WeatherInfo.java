/*
 * Holds one weather snapshot: conditions, temperature, humidity and wind from the web response,
 * plus city and district from the address or the settings. Setters return this, so calls can
 * chain.
 */
package com.torlarex.carlauncher.mini.ex.weather;

public class WeatherInfo {

    /**
     * Integer rather than int, so temperature and humidity stay null until a response sets them.
     */
    private Integer temperature;
    private String weather;
    private String windDirection;
    private String windPower;
    private String district;
    private String city;
    private Integer humidity;

    /**
     * Each setter only assigns its field; nothing is validated or converted.
     */
    public WeatherInfo setHumidity(Integer humidity) {
        this.humidity = humidity;
        return this;
    }

    public WeatherInfo setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }

    public WeatherInfo setWeather(String weather) {
        this.weather = weather;
        return this;
    }

    public Integer getTemperature() {
        return this.temperature;
    }

    public String getWeather() {
        return this.weather;
    }

    public String getWindDirection() {
        return this.windDirection;
    }

    public String getWindPower() {
        return this.windPower;
    }

    /**
     * Lists all seven fields, printing null for any that were never set.
     */
    @Override
    public String toString() {
        return "MWEventRefreshWeather{" +
                "weather='" + weather + '\'' +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", winddirection='" + windDirection + '\'' +
                ", windpower='" + windPower + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                '}';
    }

    /**
     * city and district stay null until WeatherCallback finds an address or saved settings.
     */
    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    public Integer getHumidity() {
        return this.humidity;
    }

    public WeatherInfo setWindDirection(String windDirection) {
        this.windDirection = windDirection;
        return this;
    }

    public WeatherInfo setWindPower(String windPower) {
        this.windPower = windPower;
        return this;
    }

    public WeatherInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public WeatherInfo setDistrict(String district) {
        this.district = district;
        return this;
    }
}
