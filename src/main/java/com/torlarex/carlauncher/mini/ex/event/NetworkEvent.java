/*
 * Empty event type; each one WifiChecker receives counts as a three-second tick.
 */
package com.torlarex.carlauncher.mini.ex.event;

public class NetworkEvent {
}
