/*
 * Wires LoginSelectDialog's annotated fields and its open-button click to the views of an inflated
 * layout, and undoes that wiring in unbind. Each lookup throws when the view is missing or has the
 * wrong type, so the layout must hold all four ids.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LoginSelectDialog_ViewBinding implements Unbinder {
  private LoginSelectDialog target;

  /**
   * This reference is kept so that unbind can detach the click listener.
   */
  private View view2131296575;

  public LoginSelectDialog_ViewBinding(LoginSelectDialog target, View source) {
    this.target = target;

    View view;
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.ll_qcode = Utils.findRequiredViewAsType(source, R.id.ll_qcode, "field 'll_qcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'itemClick'");
    view2131296575 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly before it
    // forwards a click to itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSelectDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;
    target.tv_msg = null;
    target.ll_qcode = null;

    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
