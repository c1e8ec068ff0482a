/*
 * Butter Knife binder for SHomeOtherView: the constructor finds each of the seven SetView rows in
 * the inflated view and assigns it to the page field of the same name. unbind nulls all seven
 * fields and drops its reference to the page, so after it runs the page no longer holds those
 * views.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeOtherView_ViewBinding implements Unbinder {
  private SHomeOtherView target;

  public SHomeOtherView_ViewBinding(SHomeOtherView target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the layout lacks the id or
    // holds another view type, so a renamed id shows up here.
    target.sv_home_full = Utils.findRequiredViewAsType(source, R.id.sv_home_full, "field 'sv_home_full'", SetView.class);
    target.sv_date_fromat = Utils.findRequiredViewAsType(source, R.id.sv_date_fromat, "field 'sv_date_fromat'", SetView.class);
    target.sv_time_fromat = Utils.findRequiredViewAsType(source, R.id.sv_time_fromat, "field 'sv_time_fromat'", SetView.class);
    target.sv_launcher_show_dock_label = Utils.findRequiredViewAsType(source, R.id.sv_launcher_show_dock_label, "field 'sv_launcher_show_dock_label'", SetView.class);
    target.sv_dock_tiaojieyinliang = Utils.findRequiredViewAsType(source, R.id.sv_dock_tiaojieyinliang, "field 'sv_dock_tiaojieyinliang'", SetView.class);
    target.sv_prompt_show_persion = Utils.findRequiredViewAsType(source, R.id.sv_prompt_show_persion, "field 'sv_prompt_show_persion'", SetView.class);
    target.sv_item_tran = Utils.findRequiredViewAsType(source, R.id.sv_item_tran, "field 'sv_item_tran'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeOtherView target = this.target;
    // The reference is cleared on the next line, so calling unbind a second time throws rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so any later use of one of these rows in SHomeOtherView would
    // meet null.
    target.sv_home_full = null;
    target.sv_date_fromat = null;
    target.sv_time_fromat = null;
    target.sv_launcher_show_dock_label = null;
    target.sv_dock_tiaojieyinliang = null;
    target.sv_prompt_show_persion = null;
    target.sv_item_tran = null;
  }
}
