/*
 * Holds a single name string, null until set, with a chained setter.
 */
package com.torlarex.carlauncher.mini.ex.music.model;

public class PMusicNameEvent {
    private String name;

    public String getName() {
        return name;
    }

    public PMusicNameEvent setName(String name) {
        this.name = name;
        return this;
    }
}
