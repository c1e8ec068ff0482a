/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.torlarex.carlauncher.mini.event;

public class Info {
}
