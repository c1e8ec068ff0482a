/*
 * Empty base type with no fields or behaviour of its own.
 */
package com.torlarex.carlauncher.mini.ex.core.event.message;

public class ConfigBase {
}
