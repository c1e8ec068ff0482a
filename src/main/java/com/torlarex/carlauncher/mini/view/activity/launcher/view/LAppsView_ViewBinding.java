/*
 * Uses ButterKnife to bind the ll_base LinearLayout of an LAppsView from its source view by id,
 * and clears that field on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.LinearLayout;

import com.torlarex.carlauncher.mini.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LAppsView_ViewBinding implements Unbinder {
  private LAppsView target;

  public LAppsView_ViewBinding(LAppsView target, View source) {
    this.target = target;

    // Throws at bind time if R.id.ll_base is absent from source or is not a LinearLayout.
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LAppsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running again.
    this.target = null;

    target.ll_base = null;
  }
}
