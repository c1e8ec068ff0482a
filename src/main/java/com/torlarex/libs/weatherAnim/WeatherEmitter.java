package com.torlarex.libs.weatherAnim;

/**
 * Creates a new element every {@link #getDelay()} milliseconds while its WeatherDrawable runs.
 */
public interface WeatherEmitter {

    /**
     * Build the next element, bounds already set.
     */
    WeatherElement createElement();

    /**
     * Milliseconds until the next element.
     */
    int getDelay();
}
