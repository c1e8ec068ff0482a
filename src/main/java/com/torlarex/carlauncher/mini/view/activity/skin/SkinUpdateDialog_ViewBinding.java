/*
 * Fills SkinUpdateDialog's list field from the source view by id, throwing if that id is absent,
 * and clears the field again on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class SkinUpdateDialog_ViewBinding implements Unbinder {
  private SkinUpdateDialog target;

  public SkinUpdateDialog_ViewBinding(SkinUpdateDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list2, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    SkinUpdateDialog target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
