/*
 * Carries a single play flag that defaults to false; setPlaying returns this for chaining.
 */
package com.torlarex.carlauncher.mini.ex.radio.info;

public class RadioPlayState {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public RadioPlayState setPlaying(boolean playing) {
        this.playing = playing;
        return this;
    }
}
