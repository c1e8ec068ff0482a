/*
 * Binds SDuduHelperView's three SetView fields to the ids sv_open, sv_datacenter_pass and sv_down.
 * Binding fails at bind time if one is missing or is not a SetView, and unbind nulls the fields.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SDuduHelperView_ViewBinding implements Unbinder {
  private SDuduHelperView target;

  public SDuduHelperView_ViewBinding(SDuduHelperView target, View source) {
    this.target = target;

    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetView.class);
    target.sv_datacenter_pass = Utils.findRequiredViewAsType(source, R.id.sv_datacenter_pass, "field 'sv_datacenter_pass'", SetView.class);
    target.sv_down = Utils.findRequiredViewAsType(source, R.id.sv_down, "field 'sv_down'", SetView.class);
  }

  @Override
  public void unbind() {
    SDuduHelperView target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_open = null;
    target.sv_datacenter_pass = null;
    target.sv_down = null;
  }
}
