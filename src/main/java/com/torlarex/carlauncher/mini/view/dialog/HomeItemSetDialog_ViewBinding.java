/*
 * Binds HomeItemSetDialog's drag list by id and routes the restore, sure and exit buttons to its
 * single clickEvent handler, which tells them apart by view id. Each click goes through a
 * debouncing listener, so quick repeated taps reach clickEvent once. unbind detaches all three
 * listeners and clears the list field.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragListView;

public class HomeItemSetDialog_ViewBinding implements Unbinder {
  private HomeItemSetDialog target;

  /**
   * The three button views are stored only so unbind can remove their listeners.
   */
  private View view2131296317;

  private View view2131296323;

  private View view2131296312;

  public HomeItemSetDialog_ViewBinding(HomeItemSetDialog target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list2, "field 'lv_list'", DragListView.class);
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'clickEvent'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'clickEvent'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'clickEvent'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeItemSetDialog target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
