/*
 * Connects ImageShowDialog's iv and tv_title fields to the views with ids iv and title in an
 * inflated layout, and clears them again. The constructor fails if either view is missing or of
 * the wrong type. unbind nulls both fields and throws IllegalStateException on a second call.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class ImageShowDialog_ViewBinding implements Unbinder {
  private ImageShowDialog target;

  public ImageShowDialog_ViewBinding(ImageShowDialog target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_title = null;
  }
}
