package com.torlarex.carlauncher.mini.ex.module.location;

/**
 * Heading, altitude and speed of the car, shown by the compass cards.
 */
public class CompassEvent {

    private final float direction;

    private final double altitude;

    private final int speed;

    public CompassEvent(float direction, double altitude, int speed) {
        this.direction = direction;
        this.altitude = altitude;
        this.speed = speed;
    }

    /**
     * Degrees clockwise from north, 0 to 360.
     */
    public float getDirection() {
        return direction;
    }

    /**
     * Metres above sea level.
     */
    public double getAltitude() {
        return altitude;
    }

    /**
     * Kilometres per hour.
     */
    public int getSpeed() {
        return speed;
    }
}
