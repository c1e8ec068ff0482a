/*
 * ButterKnife Unbinder for SBaidianView: the constructor looks up the five SetView rows inside the
 * inflated source view and assigns them to the page's fields. unbind clears them again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SBaidianView_ViewBinding implements Unbinder {
  private SBaidianView target;

  public SBaidianView_ViewBinding(SBaidianView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or its view is not a SetView, naming
    // the field in the message.
    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetView.class);
    target.sv_size = Utils.findRequiredViewAsType(source, R.id.sv_size, "field 'sv_size'", SetView.class);
    target.sv_touming = Utils.findRequiredViewAsType(source, R.id.sv_touming, "field 'sv_touming'", SetView.class);
    target.sv_click = Utils.findRequiredViewAsType(source, R.id.sv_click, "field 'sv_click'", SetView.class);
    target.sv_long_click = Utils.findRequiredViewAsType(source, R.id.sv_long_click, "field 'sv_long_click'", SetView.class);
  }

  @Override
  public void unbind() {
    SBaidianView target = this.target;
    // Each binder unbinds once; a second call hits the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder no longer holds the
    // page.
    this.target = null;

    target.sv_open = null;
    target.sv_size = null;
    target.sv_touming = null;
    target.sv_click = null;
    target.sv_long_click = null;
  }
}
