/*
 * Holder for one station name, with a setter that returns this for chaining.
 */
package com.torlarex.carlauncher.mini.ex.radio.info;

public class RadioName {
    private String name;

    public String getName() {
        return name;
    }

    public RadioName setName(String name) {
        this.name = name;
        return this;
    }
}
