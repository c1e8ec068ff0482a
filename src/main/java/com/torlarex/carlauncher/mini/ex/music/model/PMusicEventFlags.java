/*
 * Two independent play and pause booleans, both false by default, set through chained setters that
 * return this; nothing here keeps them mutually exclusive.
 */
package com.torlarex.carlauncher.mini.ex.music.model;

public class PMusicEventFlags {
    private boolean playing;
    private boolean paused;

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public PMusicEventFlags setPlaying(boolean playing) {
        this.playing = playing;
        return this;
    }

    public PMusicEventFlags setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }
}
