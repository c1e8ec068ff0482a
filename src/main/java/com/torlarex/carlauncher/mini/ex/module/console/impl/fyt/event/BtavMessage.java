package com.torlarex.carlauncher.mini.ex.module.console.impl.fyt.event;

import lombok.Getter;

/**
 * Bluetooth audio info from the FYT head unit (FytService): artist and title, null when absent.
 */
@Getter
public class BtavMessage {
    private final String artist;
    private final String title;

    public BtavMessage(String artist, String title) {
        this.artist = artist;
        this.title = title;
    }
}
