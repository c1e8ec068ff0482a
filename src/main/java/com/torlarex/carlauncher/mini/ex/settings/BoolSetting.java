/*
 * Boolean skin options; LauncherSettings.isFlagEnabled has a case for all of them except
 * THEME_ITEM_TITLE_ALIGN_BUTTOM.
 */
package com.torlarex.carlauncher.mini.ex.settings;

public enum BoolSetting {
  WALLPAPER, MUSIC_BTN_PADDING, THEME_IS_NIGHT, WEATHER_EX_TITLE_SHOW_DISTRICT, WEATHER_TITLE_SHOW_DISTRICT,
  THEME_ITEM_TITLE_ALIGN_BUTTOM
}
