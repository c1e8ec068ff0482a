/*
 * Binds ColorSelectDialog's picker and text field by id and routes the sure button, via a
 * debouncing click listener, to clickEvent. unbind reverses each of these steps. Any of the three
 * ids missing from the layout makes the constructor throw.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.color.XColorPicker;

public class ColorSelectDialog_ViewBinding implements Unbinder {
  private ColorSelectDialog target;

  /**
   * Kept so unbind can detach the listener set on the sure button.
   */
  private View view2131296323;

  public ColorSelectDialog_ViewBinding(ColorSelectDialog target, View source) {
    this.target = target;

    View view;
    target.color_picker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'color_picker'", XColorPicker.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'clickEvent'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColorSelectDialog target = this.target;
    // Throws on a second unbind, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.color_picker = null;
    target.et_input = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
