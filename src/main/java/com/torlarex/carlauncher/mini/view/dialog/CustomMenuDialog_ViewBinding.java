/*
 * Links the menu dialog's annotated view fields to views found in an inflated layout by id, and
 * clears those fields again on unbind.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class CustomMenuDialog_ViewBinding implements Unbinder {
  private CustomMenuDialog target;

  public CustomMenuDialog_ViewBinding(CustomMenuDialog target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type inside source. The quoted field name appears
    // in the error raised when the view is missing or has the wrong type.
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ll_menu_v = Utils.findRequiredViewAsType(source, R.id.ll_menu_v, "field 'll_menu_v'", LinearLayout.class);
    target.ll_menu_h = Utils.findRequiredViewAsType(source, R.id.ll_menu_h, "field 'll_menu_h'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomMenuDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_head = null;
    target.icon = null;
    target.name = null;
    target.ll_menu_v = null;
    target.ll_menu_h = null;
  }
}
