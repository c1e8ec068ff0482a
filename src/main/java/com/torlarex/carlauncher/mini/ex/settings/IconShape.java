/*
 * Icon shapes that LauncherSettings.getIconShape maps from the skin's icon_shape string.
 */
package com.torlarex.carlauncher.mini.ex.settings;

public enum IconShape {

  rect, circ, disc
}
