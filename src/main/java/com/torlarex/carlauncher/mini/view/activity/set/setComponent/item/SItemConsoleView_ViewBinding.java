/*
 * Binds SItemConsoleView's switch field to the view sv_fyt_auto_change_media in the inflated
 * layout, and clears that field on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SItemConsoleView_ViewBinding implements Unbinder {
  private SItemConsoleView target;

  public SItemConsoleView_ViewBinding(SItemConsoleView target, View source) {
    this.target = target;

    target.sv_fyt_auto_change_media = Utils.findRequiredViewAsType(source, R.id.sv_fyt_auto_change_media, "field 'sv_fyt_auto_change_media'", SetView.class);
  }

  @Override
  public void unbind() {
    SItemConsoleView target = this.target;
    // unbind works once per binding; a second call throws because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fyt_auto_change_media = null;
  }
}
