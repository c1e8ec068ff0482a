/*
 * Empty event type with no fields or methods of its own.
 */
package com.torlarex.carlauncher.mini.view.activity.set.event;

public class Placeholder3 {

}
