package com.torlarex.carlauncher.mini.service.musicInfo;

/**
 * Song of the current media client; artist and title may be null, duration -1 when unknown.
 */
public class MusicMetadataEvent {
    private final String artist;
    private final String title;
    private final long duration;

    public MusicMetadataEvent(String artist, String title, long duration) {
        this.artist = artist;
        this.title = title;
        this.duration = duration;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
