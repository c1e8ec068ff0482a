/*
 * Connects InputDialog to its layout: the constructor looks up the input and message views and
 * hooks both buttons to modelClick. It keeps the button views so that unbind can later remove the
 * listeners and drop every reference.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View view2131296310;

  private View view2131296322;

  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_input'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tv_msg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'modelClick'");
    // The OK button is kept in view2131296322 and the cancel button, below, in view2131296310;
    // both listeners pass the clicked View on to modelClick.
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'modelClick'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.tv_msg = null;

    // Removing the listeners stops the buttons from holding the dialog through the anonymous
    // listener classes after unbind.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
