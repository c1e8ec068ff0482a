/*
 * Binds the page's four view fields and sends clicks from its four plus and minus buttons to
 * onClick1 or onClick2 through ButterKnife debouncing listeners. The button views are kept in
 * fields so that unbind can detach their listeners and release the page. unbind works once: after
 * it clears target, a second call throws.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class SetDayQujianSelectView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a repeated unbind.
   */
  private SetDayQujianSelectView target;

  private View decrease1View;

  private View increase1View;

  private View decrease2View;

  private View increase2View;

  public SetDayQujianSelectView_ViewBinding(final SetDayQujianSelectView target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, naming the field or method in the message, when a view with
    // that id is missing or has the wrong type.
    target.seek_bar1 = Utils.findRequiredViewAsType(source, R.id.seek_bar1, "field 'seek_bar1'", SeekBar.class);
    target.seek_bar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar2, "field 'seek_bar2'", SeekBar.class);
    target.tv_cur1 = Utils.findRequiredViewAsType(source, R.id.tv_cur1, "field 'tv_cur1'", TextView.class);
    target.tv_cur2 = Utils.findRequiredViewAsType(source, R.id.tv_cur2, "field 'tv_cur2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.decrease1, "method 'onClick1'");
    decrease1View = view;
    // The debouncing listener drops rapid repeated clicks, so one tap changes the value by just
    // one minute.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase1, "method 'onClick1'");
    increase1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease2, "method 'onClick2'");
    decrease2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick2(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase2, "method 'onClick2'");
    increase2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick2(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetDayQujianSelectView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek_bar1 = null;
    target.seek_bar2 = null;
    target.tv_cur1 = null;
    target.tv_cur2 = null;

    // Clearing the listeners stops the buttons from keeping a reference to the page after unbind.
    decrease1View.setOnClickListener(null);
    decrease1View = null;
    increase1View.setOnClickListener(null);
    increase1View = null;
    decrease2View.setOnClickListener(null);
    decrease2View = null;
    increase2View.setOnClickListener(null);
    increase2View = null;
  }
}
