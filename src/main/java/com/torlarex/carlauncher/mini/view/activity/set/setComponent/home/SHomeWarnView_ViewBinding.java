/*
 * Connects SHomeWarnView's two SetView switch fields to their views by id, failing at bind time if
 * either view is missing, and nulls both on unbind. A second unbind throws IllegalStateException,
 * because target is cleared first.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeWarnView_ViewBinding implements Unbinder {
  private SHomeWarnView target;

  public SHomeWarnView_ViewBinding(SHomeWarnView target, View source) {
    this.target = target;

    target.sv_ty_warn_open = Utils.findRequiredViewAsType(source, R.id.sv_ty_warn_open, "field 'sv_ty_warn_open'", SetView.class);
    target.sv_speed_warn_open = Utils.findRequiredViewAsType(source, R.id.sv_speed_warn_open, "field 'sv_speed_warn_open'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeWarnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_ty_warn_open = null;
    target.sv_speed_warn_open = null;
  }
}
