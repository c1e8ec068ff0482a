/*
 * Binds the six SetView fields of SLocationView to views with the same ids in the inflated layout
 * and clears them in unbind. findRequiredViewAsType throws when an id is absent or the view is not
 * a SetView, so the pad and normal layouts must each contain all six ids.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SLocationView_ViewBinding implements Unbinder {
  /**
   * Holds the page until unbind; a null value afterwards is how a repeated unbind is detected.
   */
  private SLocationView target;

  public SLocationView_ViewBinding(SLocationView target, View source) {
    this.target = target;

    target.sv_jisuan_speed = Utils.findRequiredViewAsType(source, R.id.sv_jisuan_speed, "field 'sv_jisuan_speed'", SetView.class);
    target.sv_speed_receive_type = Utils.findRequiredViewAsType(source, R.id.sv_speed_receive_type, "field 'sv_speed_receive_type'", SetView.class);
    target.sv_speed_jiuzheng = Utils.findRequiredViewAsType(source, R.id.sv_speed_jiuzheng, "field 'sv_speed_jiuzheng'", SetView.class);
    target.sv_location_delay_time = Utils.findRequiredViewAsType(source, R.id.sv_location_delay_time, "field 'sv_location_delay_time'", SetView.class);
    target.sv_location_delay_load = Utils.findRequiredViewAsType(source, R.id.sv_location_delay_load, "field 'sv_location_delay_load'", SetView.class);
    target.sv_street_num = Utils.findRequiredViewAsType(source, R.id.sv_street_num, "field 'sv_street_num'", SetView.class);
  }

  @Override
  public void unbind() {
    SLocationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the target reference is checked. The six fields are then nulled so the page no longer
    // holds the views after unbind.
    this.target = null;

    target.sv_jisuan_speed = null;
    target.sv_speed_receive_type = null;
    target.sv_speed_jiuzheng = null;
    target.sv_location_delay_time = null;
    target.sv_location_delay_load = null;
    target.sv_street_num = null;
  }
}
