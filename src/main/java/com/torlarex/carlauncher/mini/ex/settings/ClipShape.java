/*
 * Clip shape that LauncherSettings.getShape returns, circ under the default theme.
 */
package com.torlarex.carlauncher.mini.ex.settings;

public enum ClipShape {
  // 矩形、圆形
  rect, circ
}
