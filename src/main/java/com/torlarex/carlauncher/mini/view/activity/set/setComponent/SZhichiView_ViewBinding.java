/*
 * Connects SZhichiView's text, image and warning views to the layout and releases them again. Each
 * lookup throws if its id is missing or the view is of another type.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class SZhichiView_ViewBinding implements Unbinder {
  private SZhichiView target;

  public SZhichiView_ViewBinding(SZhichiView target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_warn =
        Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
  }

  @Override
  public void unbind() {
    SZhichiView target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv = null;
    target.tv_warn = null;
  }
}
