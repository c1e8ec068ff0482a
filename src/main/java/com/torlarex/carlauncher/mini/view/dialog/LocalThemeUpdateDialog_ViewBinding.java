/*
 * Sets LocalThemeUpdateDialog's lv_list to the ListView with id lv_list in the given layout,
 * failing if it is missing or of another type. unbind nulls the field and throws
 * IllegalStateException once the bindings have already been cleared.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LocalThemeUpdateDialog_ViewBinding implements Unbinder {
  private LocalThemeUpdateDialog target;

  public LocalThemeUpdateDialog_ViewBinding(LocalThemeUpdateDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    LocalThemeUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
