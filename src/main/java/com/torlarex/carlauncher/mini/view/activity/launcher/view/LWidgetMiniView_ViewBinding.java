/*
 * Binds LWidgetMiniView's rl_base and tv_msg fields and routes long presses on rl_base to
 * longClickEvent. unbind clears both fields and detaches that listener.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;

public class LWidgetMiniView_ViewBinding implements Unbinder {
  private LWidgetMiniView target;

  private View longClickView;

  public LWidgetMiniView_ViewBinding(final LWidgetMiniView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base' and method 'longClickEvent'");
    target.rl_base = Utils.castView(view, R.id.rl_base, "field 'rl_base'", CircleFrameLayout.class);
    // The view is kept so that unbind can remove the listener from the same view it was set on.
    longClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The listener returns whatever longClickEvent returns, which is true, so the press is
        // reported as handled.
        return target.longClickEvent(p0);
      }
    });
    target.tv_msg = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
  }

  @Override
  public void unbind() {
    LWidgetMiniView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_base = null;
    target.tv_msg = null;

    // Removing the listener means later long presses no longer reach the unbound target.
    longClickView.setOnLongClickListener(null);
    longClickView = null;
  }
}
