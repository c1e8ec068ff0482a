package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinAppItemCellView;

/**
 * Wires an LAppItemView to its inflated layout. The constructor finds the title and the six cells
 * by id, checks their types and stores them in the view's fields, then routes each cell's tap to
 * clickEvent and its long press to longClickEvent. Each cell is also kept in a field here, because
 * unbind nulls the view's fields first and still needs the cells to remove their listeners. unbind
 * may run once; afterwards the binding holds no references.
 */
public class LAppItemView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LAppItemView target;

  /**
   * Kept apart from the target's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View item1ClickView;
  private View item2ClickView;
  private View item3ClickView;
  private View item4ClickView;
  private View item5ClickView;
  private View item6ClickView;

  public LAppItemView_ViewBinding(LAppItemView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the layout, and the casts throw when a
    // view has the wrong type, so a layout mismatch fails at bind time rather than at the first
    // tap.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string names every binding on this id and appears only in the error message.
    view = Utils.findRequiredView(source, R.id.ll_item1, "field 'll_item1', method 'clickEvent', and method 'longClickEvent'");
    target.ll_item1 = Utils.castView(view, R.id.ll_item1, "field 'll_item1'", SkinAppItemCellView.class);
    item1ClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabled on the next frame, so a fast double tap opens one app or one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The long-click result is passed through; LAppItemView always returns true, which consumes
    // the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // Cells 2 to 6 repeat the same lookup, cast, store and two listeners, each with its own id.
    view = Utils.findRequiredView(source, R.id.ll_item2, "field 'll_item2', method 'clickEvent', and method 'longClickEvent'");
    target.ll_item2 = Utils.castView(view, R.id.ll_item2, "field 'll_item2'", SkinAppItemCellView.class);
    item2ClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_item3, "field 'll_item3', method 'clickEvent', and method 'longClickEvent'");
    target.ll_item3 = Utils.castView(view, R.id.ll_item3, "field 'll_item3'", SkinAppItemCellView.class);
    item3ClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_item4, "field 'll_item4', method 'clickEvent', and method 'longClickEvent'");
    target.ll_item4 = Utils.castView(view, R.id.ll_item4, "field 'll_item4'", SkinAppItemCellView.class);
    item4ClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_item5, "field 'll_item5', method 'clickEvent', and method 'longClickEvent'");
    target.ll_item5 = Utils.castView(view, R.id.ll_item5, "field 'll_item5'", SkinAppItemCellView.class);
    item5ClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_item6, "field 'll_item6', method 'clickEvent', and method 'longClickEvent'");
    target.ll_item6 = Utils.castView(view, R.id.ll_item6, "field 'll_item6'", SkinAppItemCellView.class);
    item6ClickView = view;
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
  }

  @Override
  public void unbind() {
    LAppItemView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_item1 = null;
    target.ll_item2 = null;
    target.ll_item3 = null;
    target.ll_item4 = null;
    target.ll_item5 = null;
    target.ll_item6 = null;

    // Removing both listeners drops the anonymous classes that hold the target, so the cells stop
    // calling into the released view.
    item1ClickView.setOnClickListener(null);
    item1ClickView.setOnLongClickListener(null);
    item1ClickView = null;
    item2ClickView.setOnClickListener(null);
    item2ClickView.setOnLongClickListener(null);
    item2ClickView = null;
    item3ClickView.setOnClickListener(null);
    item3ClickView.setOnLongClickListener(null);
    item3ClickView = null;
    item4ClickView.setOnClickListener(null);
    item4ClickView.setOnLongClickListener(null);
    item4ClickView = null;
    item5ClickView.setOnClickListener(null);
    item5ClickView.setOnLongClickListener(null);
    item5ClickView = null;
    item6ClickView.setOnClickListener(null);
    item6ClickView.setOnLongClickListener(null);
    item6ClickView = null;
  }
}
