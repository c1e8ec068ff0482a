/*
 * Connects AboutActivity's view fields to its layout. The constructor looks up each required view
 * by id, checks it against the expected type and stores it on the target; unbind clears those
 * fields again.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.iv_group1 = Utils.findRequiredViewAsType(source, R.id.iv_group1, "field 'iv_group1'", ImageView.class);
    target.iv_group2 = Utils.findRequiredViewAsType(source, R.id.iv_group2, "field 'iv_group2'", ImageView.class);
    target.iv_group3 = Utils.findRequiredViewAsType(source, R.id.iv_group3, "field 'iv_group3'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.iv_group1 = null;
    target.iv_group2 = null;
    target.iv_group3 = null;
    target.tv_version = null;
  }
}
