/*
 * Connects InputDialog to its inflated view. It looks up the required EditText, TextView and
 * ScrollView fields and routes clicks on both buttons to modelClick, which tells them apart by
 * view id. unbind nulls the fields, detaches both click listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View viewBtnOk;

  private View viewBtnQuxiao;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    View view;
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.sv_base = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'sv_base'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'modelClick'");
    viewBtnOk = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap on OK reaches modelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quxiao, "method 'modelClick'");
    viewBtnQuxiao = view;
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
    target.sv_base = null;

    // The listeners are removed so the button views no longer reach the dialog once the bindings
    // are cleared.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnQuxiao.setOnClickListener(null);
    viewBtnQuxiao = null;
  }
}
