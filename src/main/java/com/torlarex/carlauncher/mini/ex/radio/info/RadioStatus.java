/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.torlarex.carlauncher.mini.ex.radio.info;

public class RadioStatus {
}
