/*
 * Connects a SkinSearchDialog to its inflated layout. The constructor looks up the text field, the
 * two radio buttons and the two buttons by id, and routes both buttons' clicks through debouncing
 * listeners to the dialog's onClick. unbind later reverses every assignment. Each lookup is
 * required, so a layout missing any of these ids makes the constructor throw instead of leaving a
 * field null.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class SkinSearchDialog_ViewBinding implements Unbinder {
  private SkinSearchDialog target;

  /**
   * Button views are kept only so unbind can detach the click listeners set on them.
   */
  private View view2131296323;

  private View view2131296311;

  public SkinSearchDialog_ViewBinding(SkinSearchDialog target, View source) {
    this.target = target;

    View view;
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    target.rb_update = Utils.findRequiredViewAsType(source, R.id.rb_update, "field 'rb_update'", RadioButton.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkinSearchDialog target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_key = null;
    target.rb_update = null;
    target.rb_star = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
