/*
 * An empty event that ActionDispatcher posts to ask for a driving-mode switch.
 */
package com.torlarex.carlauncher.mini.ex.protocol.state;

public class DrivingModeRequest {
}
