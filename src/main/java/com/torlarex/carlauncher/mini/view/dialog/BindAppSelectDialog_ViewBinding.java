/*
 * Binds BindAppSelectDialog's list field by id and routes the unbind button's clicks to
 * clickEvent. The clicks pass through a debouncing listener that drops rapid repeats. unbind
 * clears the field and detaches that listener.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class BindAppSelectDialog_ViewBinding implements Unbinder {
  private BindAppSelectDialog target;

  /**
   * Held so unbind can remove the click listener set on the button.
   */
  private View view2131296313;

  public BindAppSelectDialog_ViewBinding(BindAppSelectDialog target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list2, "field 'lv_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'clickEvent'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAppSelectDialog target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;

    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
