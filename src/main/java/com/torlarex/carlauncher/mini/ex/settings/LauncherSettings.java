/*
 * Turns strings from the active skin into typed launcher options. Each getter asks the SkinManager
 * singleton for one string resource and maps it to a boolean, number, enum, Gravity flag, View
 * visibility or layout id. Most getters check isDefaultTheme() first and return a fixed value
 * without reading the skin. Numbers that fail to parse fall back to a fixed value instead of
 * throwing.
 */
package com.torlarex.carlauncher.mini.ex.settings;

import android.view.Gravity;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherLayout;

public class LauncherSettings {

  /**
   * Only the exact, case-sensitive string "yes" turns a flag on. Any other value returns false,
   * and so does a constant with no case here, because it keeps "no".
   */
  public static boolean isFlagEnabled(BoolSetting flag) {
    String value = "no";
    switch (flag) {
      case THEME_IS_NIGHT:
        value = SkinManager.getInstance().getString(R.string.theme_is_night);
        break;
      case WALLPAPER:
        value = SkinManager.getInstance().getString(R.string.wallpaper);
        break;
      case MUSIC_BTN_PADDING:
        // The default theme always enables this padding without reading the skin string.
        if (SkinManager.getInstance().isDefaultTheme()) return true;
        value = SkinManager.getInstance().getString(R.string.music_btn_padding);
        break;
      case WEATHER_TITLE_SHOW_DISTRICT:
        value = SkinManager.getInstance().getString(R.string.weather_title_show_district);
        break;
      case WEATHER_EX_TITLE_SHOW_DISTRICT:
        value = SkinManager.getInstance().getString(R.string.weather_ex_title_show_district);
        break;
    }
    return "yes".equals(value);
  }

  /**
   * The default theme gives 1f. Otherwise the skin string is parsed, so "1.25" gives 1.25f, and an
   * unparsable value such as "big" also gives 1f.
   */
  public static float getBaseScale() {
    if (SkinManager.getInstance().isDefaultTheme()) return 1f;
    String scale = SkinManager.getInstance().getString(R.string.base_scale);
    try {
      return Float.parseFloat(scale);
    } catch (Exception e) {
      return 1f;
    }
  }

  /**
   * Only the exact string "hide" maps to View.GONE; any other value, e.g. "show", gives
   * View.VISIBLE. Under the default theme the launcher bar is always GONE.
   */
  public static int getBarVisibility(BarPosition pos) {
    String value = "hide";
    switch (pos) {
      case DAOHANG_LINE:
        value = SkinManager.getInstance().getString(R.string.bar_line_daohang);
        break;
      case XUNHANG_LINE:
        value = SkinManager.getInstance().getString(R.string.bar_line_xunhang);
        break;
      case LAUNCHER_POSTION:
        if (SkinManager.getInstance().isDefaultTheme()) return View.GONE;
        value = SkinManager.getInstance().getString(R.string.bar_pos_launcher);
        break;
    }
    return "hide".equals(value) ? View.GONE : View.VISIBLE;
  }

  /**
   * Skips the default-theme check and parses the skin string directly: "3" gives 3, while "3x"
   * fails and leaves the initial 1.
   */
  public static int getDefaultCount() {
    String value = SkinManager.getInstance().getString(R.string.default_spell_count);
    int count = 1;
    try {
      count = Integer.parseInt(value);
    } catch (Exception ignored) {

    }
    return count;
  }

  /**
   * Returns circ under the default theme or when the skin says "circ"; every other value gives
   * rect.
   */
  public static ClipShape getShape() {
    if (SkinManager.getInstance().isDefaultTheme()) {
      return ClipShape.circ;
    }
    if ("circ".equals(SkinManager.getInstance().getString(R.string.clip_shape))) {
      return ClipShape.circ;
    }
    return ClipShape.rect;
  }

  /**
   * "left" and "right" are combined with vertical centring; any other string centres on both axes.
   */
  public static int getAlignment() {
    String value = SkinManager.getInstance().getString(R.string.music_align);
    switch (value) {
      case "left":
        return Gravity.LEFT | Gravity.CENTER_VERTICAL;
      case "right":
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
      default:
        return Gravity.CENTER;
    }
  }

  /**
   * The default theme gets 16, but a skin value that does not parse gives 0, not 16.
   */
  public static int getMarginTop() {
    if (SkinManager.getInstance().isDefaultTheme()) return 16;
    String value = SkinManager.getInstance().getString(R.string.music_top_margin);
    int margin = 0;
    try {
      margin = Integer.parseInt(value);
    } catch (Exception ignored) {

    }
    return margin;
  }

  /**
   * Any value other than the two compared below selects LAYOUT1.
   */
  public static LauncherLayout getLauncherLayout() {
    String launcher_layout = SkinManager.getInstance().getString(R.string.launcher_layout);
    if (ObjectUtils.equal("layout3", launcher_layout)) {
      return LauncherLayout.LAYOUT2;
    }
    if (ObjectUtils.equal("layout2", launcher_layout)) {
      return LauncherLayout.LAYOUT2;
    }
    return LauncherLayout.LAYOUT1;
  }

  /**
   * Uses the same fallback as getBaseScale: 1f under the default theme or when Float.parseFloat
   * rejects the value.
   */
  public static float getIconScale() {
    if (SkinManager.getInstance().isDefaultTheme()) return 1.0f;
    String scale = SkinManager.getInstance().getString(R.string.layout2_icon_scale);
    try {
      return Float.parseFloat(scale);
    } catch (Exception e) {
      return 1f;
    }
  }

  /**
   * The default theme gives disc, but an unrecognised skin value gives rect.
   */
  public static IconShape getIconShape() {
    if (SkinManager.getInstance().isDefaultTheme()) return IconShape.disc;
    String icon_shape = SkinManager.getInstance().getString(R.string.icon_shape);
    switch (icon_shape) {
      case "disc":
        return IconShape.disc;
      case "circ":
        return IconShape.circ;
      default:
        return IconShape.rect;
    }
  }

  /**
   * Outside the default theme, only the exact value "type2" selects type2.
   */
  public static StyleType getStyleType() {
    if (SkinManager.getInstance().isDefaultTheme()) return StyleType.type2;
    if ("type2".equals(SkinManager.getInstance().getString(R.string.layout))) {
      return StyleType.type2;
    }
    return StyleType.type1;
  }

  public static LayoutType getLayoutType() {
    if (SkinManager.getInstance().isDefaultTheme()) return LayoutType.layout2;
    if (ObjectUtils.equal("layout2", SkinManager.getInstance().getString(R.string.weather_layout))) {
      return LayoutType.layout2;
    }
    return LayoutType.layout1;
  }

  /**
   * The default theme's spacing is 110; a skin value that is not an integer gives 0.
   */
  public static int getSpacing() {
    if (SkinManager.getInstance().isDefaultTheme()) return 110;
    String spacing = SkinManager.getInstance().getString(R.string.layout2_spacing);
    int value = 0;
    try {
      value = Integer.parseInt(spacing);
    } catch (Exception e) {

    }
    return value;
  }

  /**
   * Both the default theme and the skin value "layout2" give view_weather_4; any other value gives
   * view_weather_3.
   */
  public static int getLayoutRes() {
    if (SkinManager.getInstance().isDefaultTheme()) return R.layout.view_weather_4;
    if ("layout2".equals(SkinManager.getInstance().getString(R.string.layout2_resource_id))) {
      return R.layout.view_weather_4;
    }
    return R.layout.view_weather_3;
  }

  /**
   * The default theme's offset is 80; a non-integer value such as "80dp" fails parseInt and gives
   * 0.
   */
  public static int getOffset() {
    if (SkinManager.getInstance().isDefaultTheme()) return 80;
    String offset = SkinManager.getInstance().getString(R.string.layout2_offset);
    int value = 0;
    try {
      value = Integer.parseInt(offset);
    } catch (Exception e) {

    }
    return value;
  }

  /**
   * Follows the getLayoutRes pattern: the default theme or "layout2" choose the first card layout,
   * and anything else chooses the _2 variant.
   */
  public static int getSecondaryLayoutRes() {
    if (SkinManager.getInstance().isDefaultTheme()) return R.layout.view_card_1_empty;
    if ("layout2".equals(SkinManager.getInstance().getString(R.string.layout2_secondary_resource_id))) {
      return R.layout.view_card_1_empty;
    }
    return R.layout.view_card_1_empty_2;
  }

  public static int getTertiaryLayoutRes() {
    if (SkinManager.getInstance().isDefaultTheme()) return R.layout.view_card_1_online;
    if ("layout2".equals(SkinManager.getInstance().getString(R.string.layout2_tertiary_resource_id))) {
      return R.layout.view_card_1_online;
    }
    return R.layout.view_card_1_online_2;
  }

  /**
   * Unlike the getters above, here "layout2" picks view_card_1_empty_4, while the default theme
   * and every other value pick view_card_1_empty_3.
   */
  public static int getQuaternaryLayoutRes() {
    if (SkinManager.getInstance().isDefaultTheme()) return R.layout.view_card_1_empty_3;
    if ("layout2".equals(SkinManager.getInstance().getString(R.string.layout2_quaternary_resource_id))) {
      return R.layout.view_card_1_empty_4;
    }
    return R.layout.view_card_1_empty_3;
  }

  /**
   * Falls back to 1f under the default theme or when the skin string does not parse.
   */
  public static float getTextScale() {
    if (SkinManager.getInstance().isDefaultTheme()) return 1.0f;
    String scale = SkinManager.getInstance().getString(R.string.layout2_text_scale);
    try {
      return Float.parseFloat(scale);
    } catch (Exception e) {
      return 1f;
    }
  }

  /**
   * "layout2" gives header2 and "layout3" gives header3, which is also the default theme's choice;
   * anything else gives the plain header.
   */
  public static int getTitleLayoutRes() {
    if (SkinManager.getInstance().isDefaultTheme()) return R.layout.view_weather_header3;
    String headerType = SkinManager.getInstance().getString(R.string.header_layout_type);
    if ("layout2".equals(headerType)) {
      return R.layout.view_weather_header2;
    } else if ("layout3".equals(headerType)) {
      return R.layout.view_weather_header3;
    }
    return R.layout.view_weather_header;
  }

  /**
   * Only "layout2" selects footer_1; the default theme and all other values use footer_0.
   */
  public static int getFooterLayoutRes() {
    if (SkinManager.getInstance().isDefaultTheme()) return R.layout.view_weather_footer_0;
    if ("layout2".equals(SkinManager.getInstance().getString(R.string.footer_layout_type))) {
      return R.layout.view_weather_footer_1;
    }
    return R.layout.view_weather_footer_0;
  }
}
