/*
 * Empty event; each arrival prompts SpeedManager to check for a stale speed.
 */
package com.torlarex.carlauncher.mini.ex.event;

public class SpeedEvent {
}
