/*
 * Holds the state of the playing track as a bridge message with prefix CMD, the case
 * LauncherWarpConvert.decode uses to build this type from JSON. The fields are plain values, and
 * each setter returns this so a sender can fill them in one chained expression before calling
 * encoded.
 */
package com.torlarex.fyt7862.base.rservice.warp.launcher.r;

import com.torlarex.fyt7862.base.rservice.BridgeMessage;

public class LMusicInfo extends BridgeMessage {
    public static final String CMD = "01";

    /**
     * Primitive flags and numbers start as false and 0 on a new instance, so unlike boxed fields
     * they cannot show that a value was never set.
     */
    private boolean state;
    private boolean haveLrc;
    private boolean hasProgress;

    /**
     * The text fields stay null until set.
     */
    private String musicPath;
    private String coverUrl;
    /**
     * total and cur are independent longs, and nothing here checks that cur lies within total.
     */
    private long total;
    private long cur;

    private String title;
    private String authorName;

    public String getAuthorName() {
        return authorName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCur() {
        return cur;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    public boolean isHasProgress() {
        return hasProgress;
    }

    public boolean isHaveLrc() {
        return haveLrc;
    }

    public boolean isState() {
        return state;
    }

    public LMusicInfo setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public LMusicInfo setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public LMusicInfo setCur(long cur) {
        this.cur = cur;
        return this;
    }

    public LMusicInfo setHasProgress(boolean hasProgress) {
        this.hasProgress = hasProgress;
        return this;
    }

    public LMusicInfo setHaveLrc(boolean haveLrc) {
        this.haveLrc = haveLrc;
        return this;
    }

    public LMusicInfo setMusicPath(String musicPath) {
        this.musicPath = musicPath;
        return this;
    }

    public LMusicInfo setState(boolean state) {
        this.state = state;
        return this;
    }

    public LMusicInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public LMusicInfo setTotal(long total) {
        this.total = total;
        return this;
    }

    /**
     * Supplies the prefix that encoded puts before the JSON, so it must match the case decode uses
     * for this class.
     */
    @Override
    public String wcmd() {
        return CMD;
    }
}
