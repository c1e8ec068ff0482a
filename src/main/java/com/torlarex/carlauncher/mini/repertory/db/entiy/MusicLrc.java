/*
 * Holds a lyric text paired with a string key; the setters return the same instance so they can be
 * chained, and the no-argument constructor leaves both fields null.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

public class MusicLrc {

    private String key;
    private String lrc;

    public MusicLrc(String key, String lrc) {
        this.key = key;
        this.lrc = lrc;
    }

    public String getKey() {
        return this.key;
    }

    public String getLrc() {
        return this.lrc;
    }

    public MusicLrc setKey(String key) {
        this.key = key;
        return this;
    }

    public MusicLrc setLrc(String lrc) {
        this.lrc = lrc;
        return this;
    }

    public MusicLrc() {
    }
}
