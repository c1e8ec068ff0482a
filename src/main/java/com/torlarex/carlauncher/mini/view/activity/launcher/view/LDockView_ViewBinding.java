/*
 * Binds the five dock slots and the base container of an LDockView to views found in a source
 * hierarchy, using ButterKnife helpers. The constructor assigns each icon, text and slot view to
 * the target's fields and hooks every slot's click and long click to the target's clickEvent and
 * longClickEvent. It keeps its own references to the five slot views so that unbind can detach
 * those listeners later. Calls must run constructor first, then unbind at most once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

/**
 * Instances are created per binding and released through the Unbinder interface; the target
 * reference doubles as the "still bound" flag checked in unbind.
 */
public class LDockView_ViewBinding implements Unbinder {
  private LDockView target;

  /**
   * Slot views are held here, not read back from the target, because unbind nulls the target's
   * fields before detaching the listeners.
   */
  private View dock1View;

  private View dock2View;

  private View dock3View;

  private View dock4View;

  private View dock5View;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted string names the field or method in that message.
   */
  public LDockView_ViewBinding(LDockView target, View source) {
    this.target = target;

    View view;
    target.iv_dock1 = Utils.findRequiredViewAsType(source, R.id.dock1_icon, "field 'iv_dock1'", ImageView.class);
    target.tv_dock1 = Utils.findRequiredViewAsType(source, R.id.dock1_text, "field 'tv_dock1'", TextView.class);
    target.iv_dock2 = Utils.findRequiredViewAsType(source, R.id.dock2_icon, "field 'iv_dock2'", ImageView.class);
    target.tv_dock2 = Utils.findRequiredViewAsType(source, R.id.dock2_text, "field 'tv_dock2'", TextView.class);
    target.iv_dock3 = Utils.findRequiredViewAsType(source, R.id.dock3_icon, "field 'iv_dock3'", ImageView.class);
    target.tv_dock3 = Utils.findRequiredViewAsType(source, R.id.dock3_text, "field 'tv_dock3'", TextView.class);
    target.iv_dock4 = Utils.findRequiredViewAsType(source, R.id.dock4_icon, "field 'iv_dock4'", ImageView.class);
    target.tv_dock4 = Utils.findRequiredViewAsType(source, R.id.dock4_text, "field 'tv_dock4'", TextView.class);
    target.iv_dock5 = Utils.findRequiredViewAsType(source, R.id.dock5_icon, "field 'iv_dock5'", ImageView.class);
    target.tv_dock5 = Utils.findRequiredViewAsType(source, R.id.dock5_text, "field 'tv_dock5'", TextView.class);
    // One lookup serves both the field and the two listeners, so the slot is found once, cast to
    // LinearLayout for ll_dock1, and reused for listener setup.
    view = Utils.findRequiredView(source, R.id.dock1, "field 'll_dock1', method 'clickEvent', and method 'longClickEvent'");
    target.ll_dock1 = Utils.castView(view, R.id.dock1, "field 'll_dock1'", LinearLayout.class);
    dock1View = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so one tap runs clickEvent once across all slots.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The return value is passed straight through; true consumes the gesture so no click follows,
    // false lets clickEvent also fire on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dock2, "field 'll_dock2', method 'clickEvent', and method 'longClickEvent'");
    target.ll_dock2 = Utils.castView(view, R.id.dock2, "field 'll_dock2'", LinearLayout.class);
    dock2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dock3, "field 'll_dock3', method 'clickEvent', and method 'longClickEvent'");
    target.ll_dock3 = Utils.castView(view, R.id.dock3, "field 'll_dock3'", LinearLayout.class);
    dock3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dock4, "field 'll_dock4', method 'clickEvent', and method 'longClickEvent'");
    target.ll_dock4 = Utils.castView(view, R.id.dock4, "field 'll_dock4'", LinearLayout.class);
    dock4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dock5, "field 'll_dock5', method 'clickEvent', and method 'longClickEvent'");
    target.ll_dock5 = Utils.castView(view, R.id.dock5, "field 'll_dock5'", LinearLayout.class);
    dock5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // The base container has no listeners, so only the field is set and no reference is kept for
    // unbind.
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.dock_base, "field 'll_base'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LDockView target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dock1 = null;
    target.tv_dock1 = null;
    target.iv_dock2 = null;
    target.tv_dock2 = null;
    target.iv_dock3 = null;
    target.tv_dock3 = null;
    target.iv_dock4 = null;
    target.tv_dock4 = null;
    target.iv_dock5 = null;
    target.tv_dock5 = null;
    target.ll_dock1 = null;
    target.ll_dock2 = null;
    target.ll_dock3 = null;
    target.ll_dock4 = null;
    target.ll_dock5 = null;
    target.ll_base = null;

    // A listener set to null removes it.
    dock1View.setOnClickListener(null);
    dock1View.setOnLongClickListener(null);
    dock1View = null;
    dock2View.setOnClickListener(null);
    dock2View.setOnLongClickListener(null);
    dock2View = null;
    dock3View.setOnClickListener(null);
    dock3View.setOnLongClickListener(null);
    dock3View = null;
    dock4View.setOnClickListener(null);
    dock4View.setOnLongClickListener(null);
    dock4View = null;
    dock5View.setOnClickListener(null);
    dock5View.setOnLongClickListener(null);
    dock5View = null;
  }
}
