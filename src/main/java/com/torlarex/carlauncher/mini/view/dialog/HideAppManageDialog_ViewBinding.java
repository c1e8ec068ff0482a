/*
 * Binds the hidden-app dialog's list view and routes btn_sure clicks to clickEvent; unbind undoes
 * both.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class HideAppManageDialog_ViewBinding implements Unbinder {
  private HideAppManageDialog target;

  private View clickEventView;

  public HideAppManageDialog_ViewBinding(final HideAppManageDialog target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'clickEvent'");
    clickEventView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a quick double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HideAppManageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;

    // Removing the listener as well as the field means the button no longer reaches the dialog
    // after unbind.
    clickEventView.setOnClickListener(null);
    clickEventView = null;
  }
}
