package com.torlarex.carlauncher.mini.service.musicInfo;

/**
 * Play position of the current media client, in ms.
 */
public class MusicPositionEvent {
    private final long position;

    public MusicPositionEvent(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }
}
