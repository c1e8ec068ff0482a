/*
 * Butter Knife binder for SHomeItemView: the constructor looks up the three SetView rows in the
 * inflated view and stores them in the page's fields, and unbind clears them again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeItemView_ViewBinding implements Unbinder {
  private SHomeItemView target;

  public SHomeItemView_ViewBinding(SHomeItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SetView, and the
    // quoted field name goes into that error message.
    target.sv_item_interval = Utils.findRequiredViewAsType(source, R.id.sv_item_interval, "field 'sv_item_interval'", SetView.class);
    target.sv_launcher_item_num = Utils.findRequiredViewAsType(source, R.id.sv_launcher_item_num, "field 'sv_launcher_item_num'", SetView.class);
    target.sv_launcher_app_num = Utils.findRequiredViewAsType(source, R.id.sv_launcher_app_num, "field 'sv_launcher_app_num'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeItemView target = this.target;
    // target is cleared just below, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_item_interval = null;
    target.sv_launcher_item_num = null;
    target.sv_launcher_app_num = null;
  }
}
