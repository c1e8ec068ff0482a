/*
 * ButterKnife Unbinder for SDeviceInfoView: the constructor finds three TextViews and the ranking
 * ListView in the source view and stores them on the page. unbind clears them again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class SDeviceInfoView_ViewBinding implements Unbinder {
  private SDeviceInfoView target;

  public SDeviceInfoView_ViewBinding(SDeviceInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has the wrong type.
    target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_dname = Utils.findRequiredViewAsType(source, R.id.tv_dname, "field 'tv_dname'", TextView.class);
    target.lv_top = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lv_top'", ListView.class);
  }

  @Override
  public void unbind() {
    SDeviceInfoView target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The page reference is dropped before its fields are nulled.
    this.target = null;

    target.tv_cname = null;
    target.tv_count = null;
    target.tv_dname = null;
    target.lv_top = null;
  }
}
