/*
 * Bar positions whose visibility LauncherSettings.getBarVisibility reads from the active skin.
 */
package com.torlarex.carlauncher.mini.ex.settings;

public enum BarPosition {
  XUNHANG_LINE, DAOHANG_LINE, LAUNCHER_POSTION
}
