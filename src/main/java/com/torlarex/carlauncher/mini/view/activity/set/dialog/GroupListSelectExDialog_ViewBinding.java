/*
 * Connects GroupListSelectExDialog to its inflated view by looking up the required ListView
 * lv_list, and clears that field on unbind; a second unbind throws IllegalStateException because
 * the first one nulls the target.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class GroupListSelectExDialog_ViewBinding implements Unbinder {
  private GroupListSelectExDialog target;

  public GroupListSelectExDialog_ViewBinding(GroupListSelectExDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    GroupListSelectExDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
