/*
 * Holds one title string, null until set, with a setter that returns the same instance.
 */
package com.torlarex.carlauncher.mini.ex.music.model;

public class PMusicTitleEvent {
    private String title;

    public String getTitle() {
        return title;
    }

    public PMusicTitleEvent setTitle(String title) {
        this.title = title;
        return this;
    }
}
