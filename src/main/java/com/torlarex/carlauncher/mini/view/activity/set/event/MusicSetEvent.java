package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the music card settings change: the music card rereads them.
 */
public class MusicSetEvent {
}
