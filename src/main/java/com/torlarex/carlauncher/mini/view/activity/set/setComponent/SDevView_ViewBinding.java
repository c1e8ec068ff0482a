/*
 * ButterKnife Unbinder for SDevView: the constructor finds the four SetView rows in the source
 * view and stores them in the page's fields. unbind nulls them again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SDevView_ViewBinding implements Unbinder {
  private SDevView target;

  public SDevView_ViewBinding(SDevView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a SetView.
    target.sv_sim_set = Utils.findRequiredViewAsType(source, R.id.sv_sim_set, "field 'sv_sim_set'", SetView.class);
    target.sv_sys_anquan = Utils.findRequiredViewAsType(source, R.id.sv_sys_anquan, "field 'sv_sys_anquan'", SetView.class);
    target.sv_sys_overlay = Utils.findRequiredViewAsType(source, R.id.sv_sys_overlay, "field 'sv_sys_overlay'", SetView.class);
    target.sv_update_receive_debug = Utils.findRequiredViewAsType(source, R.id.sv_update_receive_debug, "field 'sv_update_receive_debug'", SetView.class);
  }

  @Override
  public void unbind() {
    SDevView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder stops holding the page.
    this.target = null;

    target.sv_sim_set = null;
    target.sv_sys_anquan = null;
    target.sv_sys_overlay = null;
    target.sv_update_receive_debug = null;
  }
}
