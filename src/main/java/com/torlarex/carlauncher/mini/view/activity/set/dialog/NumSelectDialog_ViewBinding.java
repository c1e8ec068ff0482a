/*
 * Connects NumSelectDialog to its inflated view. It binds the required seek bar and the min, max
 * and current TextViews, and sends clicks on the reset, confirm and sure views to modelClick,
 * which receives the clicked view. unbind nulls those fields, removes the three click listeners,
 * and throws IllegalStateException on a second call.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class NumSelectDialog_ViewBinding implements Unbinder {
  private NumSelectDialog target;

  private View viewBtnReset;

  /**
   * Holds the view found by R.id.tv_confirm; unbind uses it to detach that view's listener.
   */
  private View viewBtnQuxiao;

  private View viewBtnOk;

  public NumSelectDialog_ViewBinding(NumSelectDialog target, View source) {
    this.target = target;

    View view;
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_cur = Utils.findRequiredViewAsType(source, R.id.tv_cur, "field 'tv_cur'", TextView.class);
    // Each of the three views gets its own debouncing listener that forwards the clicked view to
    // modelClick, so the dialog tells the views apart from the view itself.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'modelClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'modelClick'");
    viewBtnQuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'modelClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek_bar = null;
    target.tv_min = null;
    target.tv_max = null;
    target.tv_cur = null;

    // Detaching the listeners stops the views from calling modelClick on a dialog whose bindings
    // were cleared.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnQuxiao.setOnClickListener(null);
    viewBtnQuxiao = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
