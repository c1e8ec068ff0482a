/*
 * Mutable holder for a cover refresh: a URL, an integer cover type and a Base64 cover string, each
 * set through chained setters that return the same instance.
 */
package com.torlarex.carlauncher.mini.ex.music.model;

public class PMusicEventCoverRefresh {
    private String url;
    /**
     * Stays 0 until setCoverType is called.
     */
    private int    coverType;
    private String coverBase64;

    public String getCoverBase64() {
        return coverBase64;
    }

    public PMusicEventCoverRefresh setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prints all three fields, and a null string shows as the text null.
     */
    @Override
    public String toString() {
        return "PMusicEventCoverRefresh{" +
                "url='" + url + '\'' +
                ", coverType=" + coverType +
                ", coverBas64='" + coverBase64 + '\'' +
                '}';
    }

    public PMusicEventCoverRefresh setCoverBase64(String coverBas64) {
        this.coverBase64 = coverBas64;
        return this;
    }

    public int getCoverType() {
        return coverType;
    }

    public PMusicEventCoverRefresh setCoverType(int coverType) {
        this.coverType = coverType;
        return this;
    }
}
