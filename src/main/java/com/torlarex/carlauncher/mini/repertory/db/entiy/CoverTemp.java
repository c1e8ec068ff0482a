/*
 * Plain holder pairing a key with a url; the setters return the same instance so both can be set
 * in one chained expression, and the no-argument constructor leaves both null.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * 封面缓存: music key to cover url.
 */
public class CoverTemp {

    private String key;
    private String url;

    public CoverTemp(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public CoverTemp() {
    }

    public String getKey() {
        return this.key;
    }

    public String getUrl() {
        return this.url;
    }

    public CoverTemp setKey(String key) {
        this.key = key;
        return this;
    }

    public CoverTemp setUrl(String url) {
        this.url = url;
        return this;
    }
}
