/*
 * Sets ListSelectDialog's lv_list to the ListView with id lv_list in the given layout, failing if
 * it is absent or not a ListView. unbind clears the field and throws IllegalStateException if
 * called a second time.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class ListSelectDialog_ViewBinding implements Unbinder {
  private ListSelectDialog target;

  public ListSelectDialog_ViewBinding(ListSelectDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    ListSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
