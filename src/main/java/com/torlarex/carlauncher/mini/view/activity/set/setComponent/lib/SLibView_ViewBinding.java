/*
 * Binds the single sv_item_widget field of an SLibView to its SetView by id and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a SetView, and a second unbind
 * throws because the target is already gone.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SLibView_ViewBinding implements Unbinder {
  private SLibView target;

  public SLibView_ViewBinding(SLibView target, View source) {
    this.target = target;

    target.sv_item_widget = Utils.findRequiredViewAsType(source, R.id.sv_item_widget, "field 'sv_item_widget'", SetView.class);
  }

  @Override
  public void unbind() {
    SLibView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_item_widget = null;
  }
}
