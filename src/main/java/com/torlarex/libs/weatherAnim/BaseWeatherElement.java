package com.torlarex.libs.weatherAnim;

import android.graphics.Rect;

/**
 * Keeps the bounds, a start time (-1 when not started) and a status of 0 or 1. The start time is
 * exposed to subclasses.
 */
public abstract class BaseWeatherElement implements WeatherElement {
    protected Rect bounds = new Rect();
    private long startTime = -1;
    // 0: inactive, 1: running
    private int status = 0;
    protected WeatherElementManager manager;

    /**
     * Set the bounds of the element.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    /**
     * Status of the WeatherElement
     */
    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Stops any running animations.
     */
    @Override
    public void stop() {
        startTime = -1;
        status = 0;
        // Removal from the manager happens only when one is set. With no manager, stop() only
        // resets the start time and status.
        if(manager != null) {
            manager.remove(this);
        }
    }

    /**
     * Starts the animation.
     */
    @Override
    public void start(long startTime) {
        this.startTime = startTime;
        status = 1;
    }

    /**
     * Gets the start time, the point since the device was booted.
     */
    protected long getStartTime() {
        return startTime;
    }
}
