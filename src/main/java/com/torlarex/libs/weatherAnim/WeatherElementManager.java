package com.torlarex.libs.weatherAnim;

/**
 * Owner of weather elements; a stopped element asks it to drop the element.
 */
public interface WeatherElementManager {

    /**
     * Drop the element from the owner's list.
     */
    void remove(WeatherElement element);
}
