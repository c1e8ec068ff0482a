/*
 * Binds BaseActivity2's toolbar and clears it on unbind; because the view is optional, a missing
 * id leaves the field null instead of failing, and a second unbind throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class BaseActivity2_ViewBinding implements Unbinder {
  private BaseActivity2 target;

  public BaseActivity2_ViewBinding(BaseActivity2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
