/*
 * Finds the list view and the confirm button inside the given root, stores the list in
 * NeizhiAppManageDialog and routes button clicks to its clickEvent; unbind clears the list field
 * and detaches that listener.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class NeizhiAppManageDialog_ViewBinding implements Unbinder {
  private NeizhiAppManageDialog target;

  /**
   * Kept so unbind can remove the click listener from the same button later.
   */
  private View view2131296323;

  public NeizhiAppManageDialog_ViewBinding(NeizhiAppManageDialog target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'clickEvent'");
    view2131296323 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not run
    // clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    NeizhiAppManageDialog target = this.target;
    // A second call throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
