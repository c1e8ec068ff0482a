package com.torlarex.carlauncher.mini.service.musicInfo;

/**
 * Whether the music of the current media client plays.
 */
public class PlaybackStateEvent {
    private final boolean playing;

    public PlaybackStateEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
