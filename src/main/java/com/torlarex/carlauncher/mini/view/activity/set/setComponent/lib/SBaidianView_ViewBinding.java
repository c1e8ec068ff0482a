/*
 * Binds SBaidianView's five SetView fields by id; each view is required and checked against
 * SetView. unbind sets every one of them back to null.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SBaidianView_ViewBinding implements Unbinder {
  private SBaidianView target;

  public SBaidianView_ViewBinding(SBaidianView target, View source) {
    this.target = target;

    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetView.class);
    target.sv_size = Utils.findRequiredViewAsType(source, R.id.sv_size, "field 'sv_size'", SetView.class);
    target.sv_touming = Utils.findRequiredViewAsType(source, R.id.sv_touming, "field 'sv_touming'", SetView.class);
    target.sv_click = Utils.findRequiredViewAsType(source, R.id.sv_click, "field 'sv_click'", SetView.class);
    target.sv_long_click = Utils.findRequiredViewAsType(source, R.id.sv_long_click, "field 'sv_long_click'", SetView.class);
  }

  @Override
  public void unbind() {
    SBaidianView target = this.target;
    // Unbinding twice throws IllegalStateException, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the row fields are null, so SBaidianView code must not touch them once unbound.
    target.sv_open = null;
    target.sv_size = null;
    target.sv_touming = null;
    target.sv_click = null;
    target.sv_long_click = null;
  }
}
