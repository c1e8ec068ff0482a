/*
 * Butter Knife binding for SHomeAppIconConfigAdd: the constructor fills the page's three SetView
 * fields from the inflated view, and unbind clears those fields and releases the target.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeAppIconConfigAdd_ViewBinding implements Unbinder {
  private SHomeAppIconConfigAdd target;

  public SHomeAppIconConfigAdd_ViewBinding(SHomeAppIconConfigAdd target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not a SetView, naming the
    // field in the message.
    target.sv_select_app = Utils.findRequiredViewAsType(source, R.id.sv_select_app, "field 'sv_select_app'", SetView.class);
    target.sv_select_icon = Utils.findRequiredViewAsType(source, R.id.sv_select_icon, "field 'sv_select_icon'", SetView.class);
    target.sv_night_use = Utils.findRequiredViewAsType(source, R.id.sv_night_use, "field 'sv_night_use'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeAppIconConfigAdd target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_select_app = null;
    target.sv_select_icon = null;
    target.sv_night_use = null;
  }
}
