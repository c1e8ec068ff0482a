/*
 * Assigns SLoadView's sv_load_path field from the inflated layout when constructed and sets it
 * back to null on unbind; a second unbind throws IllegalStateException because the first clears
 * target.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SLoadView_ViewBinding implements Unbinder {
  private SLoadView target;

  public SLoadView_ViewBinding(SLoadView target, View source) {
    this.target = target;

    target.sv_load_path = Utils.findRequiredViewAsType(source, R.id.sv_load_path, "field 'sv_load_path'", SetView.class);
  }

  @Override
  public void unbind() {
    SLoadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_load_path = null;
  }
}
