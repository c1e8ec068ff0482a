/*
 * Connects and clears STimeCheckView's five SetView fields for ButterKnife, looking each one up by
 * id in the constructor and setting all of them back to null in unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class STimeCheckView_ViewBinding implements Unbinder {
  private STimeCheckView target;

  /**
   * A missing id or a non-SetView view makes findRequiredViewAsType throw an exception that names
   * the field.
   */
  public STimeCheckView_ViewBinding(STimeCheckView target, View source) {
    this.target = target;

    target.sv_wifi_open = Utils.findRequiredViewAsType(source, R.id.sv_wifi_open, "field 'sv_wifi_open'", SetView.class);
    target.sv_wifi_check_time = Utils.findRequiredViewAsType(source, R.id.sv_wifi_check_time, "field 'sv_wifi_check_time'", SetView.class);
    target.sv_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.sv_wifi_ssid, "field 'sv_wifi_ssid'", SetView.class);
    target.sv_wifi_password = Utils.findRequiredViewAsType(source, R.id.sv_wifi_password, "field 'sv_wifi_password'", SetView.class);
    target.sv_wifi_type = Utils.findRequiredViewAsType(source, R.id.sv_wifi_type, "field 'sv_wifi_type'", SetView.class);
  }

  @Override
  public void unbind() {
    STimeCheckView target = this.target;
    // A second unbind throws, because the target has already been detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_wifi_open = null;
    target.sv_wifi_check_time = null;
    target.sv_wifi_ssid = null;
    target.sv_wifi_password = null;
    target.sv_wifi_type = null;
  }
}
