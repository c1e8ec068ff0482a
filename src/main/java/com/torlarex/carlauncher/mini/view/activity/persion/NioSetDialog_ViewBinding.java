/*
 * Connects NioSetDialog's four SetView fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType,
 * so a missing id or a view of another type fails at bind time rather than later.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class NioSetDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private NioSetDialog target;

  public NioSetDialog_ViewBinding(NioSetDialog target, View source) {
    this.target = target;

    target.tv_allow_trip_start_notice = Utils.findRequiredViewAsType(source, R.id.tv_allow_trip_start_notice, "field 'tv_allow_trip_start_notice'", SetView.class);
    target.tv_allow_trip_info_notice = Utils.findRequiredViewAsType(source, R.id.tv_allow_trip_info_notice, "field 'tv_allow_trip_info_notice'", SetView.class);
    target.tv_allow_nio = Utils.findRequiredViewAsType(source, R.id.tv_allow_nio, "field 'tv_allow_nio'", SetView.class);
    target.tv_use_server_time = Utils.findRequiredViewAsType(source, R.id.tv_use_server_time, "field 'tv_use_server_time'", SetView.class);
  }

  @Override
  public void unbind() {
    NioSetDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_allow_trip_start_notice = null;
    target.tv_allow_trip_info_notice = null;
    target.tv_allow_nio = null;
    target.tv_use_server_time = null;
  }
}
