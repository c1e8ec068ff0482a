/*
 * Looks up six views inside the given root by id and stores each in a field of the
 * IconSelectDialog, and unbind later drops those references so the dialog no longer holds the
 * views.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.filepicker2.LFilePickerView;

public class IconSelectDialog_ViewBinding implements Unbinder {
  private IconSelectDialog target;

  /**
   * findRequiredViewAsType throws if an id has no view or its view is of another class, so
   * construction fails at once on a mismatched layout; sw_model is read from the switch_skin view
   * and tv_model from tv_next_dis.
   */
  public IconSelectDialog_ViewBinding(IconSelectDialog target, View source) {
    this.target = target;

    target.filePickerView = Utils.findRequiredViewAsType(source, R.id.filePickerView, "field 'filePickerView'", LFilePickerView.class);
    target.gv_icon = Utils.findRequiredViewAsType(source, R.id.gv_icon, "field 'gv_icon'", GridView.class);
    target.fl_icon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'fl_icon'", LinearLayout.class);
    target.list_tab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'list_tab'", TabLayout.class);
    target.sw_model = Utils.findRequiredViewAsType(source, R.id.switch_skin, "field 'sw_model'", Switch.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_model'", TextView.class);
  }

  @Override
  public void unbind() {
    IconSelectDialog target = this.target;
    // A second unbind throws instead of clearing the fields again, because target is nulled right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filePickerView = null;
    target.gv_icon = null;
    target.fl_icon = null;
    target.list_tab = null;
    target.sw_model = null;
    target.tv_model = null;
  }
}
