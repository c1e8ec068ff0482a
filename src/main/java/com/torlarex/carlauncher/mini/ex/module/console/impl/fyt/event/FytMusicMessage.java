/*
 * Immutable snapshot of one report from the FYT head unit's player: timing, track labels and the
 * play flag, with Lombok generating a getter for each field.
 */
package com.torlarex.carlauncher.mini.ex.module.console.impl.fyt.event;

import lombok.Getter;

/**
 * Music state from the FYT head unit's player (FytService).
 */
@Getter
public class FytMusicMessage {
    /**
     * Both times are stored exactly as the caller passes them, with no conversion.
     */
    private final long totalTime;
    private final long currentPosition;
    private final String songName;
    private final String artistName;
    private final String albumName;
    private final boolean playing;

    public FytMusicMessage(long totalTime, long currentPosition, String songName, String artistName, String albumName, boolean playing) {
        this.totalTime = totalTime;
        this.currentPosition = currentPosition;
        this.songName = songName;
        this.artistName = artistName;
        this.albumName = albumName;
        this.playing = playing;
    }
}
