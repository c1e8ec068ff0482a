/*
 * Handles a color chosen for the driving-time text. It saves the color, shows it on the owning
 * page's color row and posts a DrivingTimeStyleEvent so subscribers can restyle.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingTimeStyleEvent;
import com.torlarex.libs.materialdialogs.color.ColorChooserDialog;

import org.greenrobot.eventbus.EventBus;

class DrivingColorListener extends ColorChooserDialog.ColorCallback {

  final SDrivingView drivingView;

  DrivingColorListener(SDrivingView drivingView) {
    this.drivingView = drivingView;
  }

  @Override
  public void onColorSelection(ColorChooserDialog dialog, int color) {
    SettingsUtils.putInt2("SDATA_DRIVING_TIME_TEXT_COLOR", color);
    // For an opaque color the first two hex digits are the alpha byte, so 0xFF336699 is shown as
    // 336699.
    drivingView.sv_driving_time_color.setSummary(Integer.toHexString(color).substring(2));
    EventBus.getDefault().post(new DrivingTimeStyleEvent());
  }
}
