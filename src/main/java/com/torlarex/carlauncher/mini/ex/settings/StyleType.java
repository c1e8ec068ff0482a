/*
 * Style variant that LauncherSettings.getStyleType returns; it is type2 under the default theme.
 */
package com.torlarex.carlauncher.mini.ex.settings;

public enum StyleType {
  type1, type2
}
