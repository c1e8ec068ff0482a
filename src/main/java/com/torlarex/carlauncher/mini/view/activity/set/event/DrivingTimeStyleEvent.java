package com.torlarex.carlauncher.mini.view.activity.set.event;

/**
 * Posted when the driving clock (position, colour, background) changes.
 */
public class DrivingTimeStyleEvent {
}
