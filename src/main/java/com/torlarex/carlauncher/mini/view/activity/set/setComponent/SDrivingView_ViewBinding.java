/*
 * ButterKnife binding for SDrivingView: the constructor finds each of the four SetView rows in
 * source by id and assigns it to the page field, and unbind sets them to null. The page reference
 * is dropped on unbind, so unbinding a second time throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SDrivingView_ViewBinding implements Unbinder {
  private SDrivingView target;

  public SDrivingView_ViewBinding(SDrivingView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or has
    // another type.
    target.sv_driving_type = Utils.findRequiredViewAsType(source, R.id.sv_driving_type, "field 'sv_driving_type'", SetView.class);
    target.sv_driving_time_bg = Utils.findRequiredViewAsType(source, R.id.sv_driving_time_bg, "field 'sv_driving_time_bg'", SetView.class);
    target.sv_driving_time_gravity = Utils.findRequiredViewAsType(source, R.id.sv_driving_time_gravity, "field 'sv_driving_time_gravity'", SetView.class);
    target.sv_driving_time_color = Utils.findRequiredViewAsType(source, R.id.sv_driving_time_color, "field 'sv_driving_time_color'", SetView.class);
  }

  @Override
  public void unbind() {
    SDrivingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_driving_type = null;
    target.sv_driving_time_bg = null;
    target.sv_driving_time_gravity = null;
    target.sv_driving_time_color = null;
  }
}
