/*
 * Empty event type with no fields; it carries no data.
 */
package com.torlarex.carlauncher.mini.ex.event;

public class ObdEvent {
}
