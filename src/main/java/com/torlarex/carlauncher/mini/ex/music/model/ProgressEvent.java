package com.torlarex.carlauncher.mini.ex.music.model;

/**
 * Play position and track length in milliseconds; MusicController updates one instance in place.
 */
public class ProgressEvent {
    private long position;
    private long duration;

    public long getPosition() {
        return position;
    }

    public ProgressEvent setPosition(long position) {
        this.position = position;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public ProgressEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
