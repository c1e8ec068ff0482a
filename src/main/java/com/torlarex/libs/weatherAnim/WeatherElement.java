package com.torlarex.libs.weatherAnim;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An interface controlling WeatherElements
 */
public interface WeatherElement {

    /**
     * Starts a weather element.
     * @param startTime - the time the weather element starts.
     */
    void start(long startTime);

    /**
     * Draw the element.
     */
    void draw(Canvas canvas, Paint paint, long t);

    /**
     * Returns the status of this weather element (0 inactive, 1 running)
     */
    int getStatus();

    /**
     * Stop a weather element.
     */
    void stop();
}
