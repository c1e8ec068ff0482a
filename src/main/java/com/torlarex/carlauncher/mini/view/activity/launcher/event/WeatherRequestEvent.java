package com.torlarex.carlauncher.mini.view.activity.launcher.event;

/**
 * Asks WeatherManager for the weather again.
 */
public class WeatherRequestEvent {
}
