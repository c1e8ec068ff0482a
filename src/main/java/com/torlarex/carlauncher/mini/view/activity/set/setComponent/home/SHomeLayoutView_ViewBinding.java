/*
 * Butter Knife binder for SHomeLayoutView: the constructor finds each of the five SetView rows in
 * the inflated view and assigns it to the page field of the same name. unbind sets those fields
 * back to null and drops its own reference to the page.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeLayoutView_ViewBinding implements Unbinder {
  private SHomeLayoutView target;

  public SHomeLayoutView_ViewBinding(SHomeLayoutView target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or holds a different view type, naming
    // the field in the message.
    target.sv_home_layout = Utils.findRequiredViewAsType(source, R.id.sv_home_layout, "field 'sv_home_layout'", SetView.class);
    target.sv_prompt_show = Utils.findRequiredViewAsType(source, R.id.sv_prompt_show, "field 'sv_prompt_show'", SetView.class);
    target.sv_dock_show = Utils.findRequiredViewAsType(source, R.id.sv_dock_show, "field 'sv_dock_show'", SetView.class);
    target.sv_allapp_show = Utils.findRequiredViewAsType(source, R.id.sv_allapp_show, "field 'sv_allapp_show'", SetView.class);
    target.sv_postion_show = Utils.findRequiredViewAsType(source, R.id.sv_postion_show, "field 'sv_postion_show'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeLayoutView target = this.target;
    // target is set to null right after this check, so unbind works only once and a repeated call
    // raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_home_layout = null;
    target.sv_prompt_show = null;
    target.sv_dock_show = null;
    target.sv_allapp_show = null;
    target.sv_postion_show = null;
  }
}
