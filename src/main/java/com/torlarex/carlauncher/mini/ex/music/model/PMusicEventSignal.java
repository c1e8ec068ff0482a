/*
 * A memberless type whose instances carry meaning only through their class.
 */
package com.torlarex.carlauncher.mini.ex.music.model;

public class PMusicEventSignal {
}
