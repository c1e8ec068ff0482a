/*
 * Weather layout choice that LauncherSettings.getLayoutType returns.
 */
package com.torlarex.carlauncher.mini.ex.settings;

public enum LayoutType {

  layout1, layout2
}
