/*
 * Mutable holder for a radio track title and station name. Its setters return this so calls chain,
 * as in new RadioInfo().setTitle(t).setName(n).
 */
package com.torlarex.carlauncher.mini.ex.radio.info;

public class RadioInfo {
    private String title;
    private String name;

    public String getName() {
        return name;
    }

    public RadioInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RadioInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "PDuduFmEventRadioInfo{" +
                ", title='" + title + '\'' +
                '}';
    }
}
