/*
 * Binds LoadWin's iv_img field and its click handler from the inflated layout, and reverses both
 * on unbind.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class LoadWin_ViewBinding implements Unbinder {
  private LoadWin target;

  private View view2131296482;

  public LoadWin_ViewBinding(final LoadWin target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click listener; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'clickEvent'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoadWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;

    // The listener is detached from the kept view so it no longer reaches LoadWin after unbind.
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
