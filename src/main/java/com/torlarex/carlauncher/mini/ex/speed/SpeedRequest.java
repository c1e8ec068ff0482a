/*
 * Mutable message for the speed display; setters return this so a request can be built in one
 * chained expression.
 */
package com.torlarex.carlauncher.mini.ex.speed;

public class SpeedRequest {
    private int speed;

    private boolean enabled;

    /**
     * Stays -1 unless setSource is called; SpeedManager fills it from the road-info remain time.
     */
    private int source = -1;

    public SpeedRequest setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSource() {
        return source;
    }

    public SpeedRequest setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public SpeedRequest setSource(int source) {
        this.source = source;
        return this;
    }
}
