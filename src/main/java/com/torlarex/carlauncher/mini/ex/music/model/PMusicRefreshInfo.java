/*
 * A title and artist pair plus a loaded flag, filled through chained setters that each return the
 * same instance, so calls can be strung together.
 */
package com.torlarex.carlauncher.mini.ex.music.model;

public class PMusicRefreshInfo {
    private String  title;
    private String  artist;
    /**
     * Starts false, and only setLoaded changes it.
     */
    private boolean loaded = false;

    public String getArtist() {
        return artist;
    }

    public PMusicRefreshInfo setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Prints only the title and artist; the loaded flag is left out.
     */
    @Override
    public String toString() {
        return "PMusicRefreshInfo{" +
                "title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                '}';
    }

    public PMusicRefreshInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PMusicRefreshInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public PMusicRefreshInfo ignoreFlag(boolean lastEmpty) {
        return this;
    }
}
