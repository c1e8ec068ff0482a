/*
 * Empty class with no fields, usable only by its type.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.event;

public class EventMarkerG {
}
