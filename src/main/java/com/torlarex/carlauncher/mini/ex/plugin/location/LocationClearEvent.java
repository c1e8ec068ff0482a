package com.torlarex.carlauncher.mini.ex.plugin.location;

/**
 * The last known location no longer holds; views showing it clear their text.
 */
public class LocationClearEvent {
}
