/*
 * ButterKnife binding for SItemNavView. The constructor finds eight SetView rows by id in the
 * source view and assigns them to the target, and unbind clears the same eight fields once.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SItemNavView_ViewBinding implements Unbinder {
  private SItemNavView target;

  /**
   * Each lookup throws if its id is missing or the view is not a SetView. The lookups run in
   * order, so a failure leaves earlier fields assigned and later ones null.
   */
  public SItemNavView_ViewBinding(SItemNavView target, View source) {
    this.target = target;

    target.sv_gaode_chajian = Utils.findRequiredViewAsType(source, R.id.sv_gaode_chajian, "field 'sv_gaode_chajian'", SetView.class);
    target.sv_use_navc_popup = Utils.findRequiredViewAsType(source, R.id.sv_use_navc_popup, "field 'sv_use_navc_popup'", SetView.class);
    target.sv_amap_xunhang = Utils.findRequiredViewAsType(source, R.id.sv_amap_xunhang, "field 'sv_amap_xunhang'", SetView.class);
    target.sv_amap_open_lukuang = Utils.findRequiredViewAsType(source, R.id.sv_amap_open_lukuang, "field 'sv_amap_open_lukuang'", SetView.class);
    target.sv_amap_open_chedao = Utils.findRequiredViewAsType(source, R.id.sv_amap_open_chedao, "field 'sv_amap_open_chedao'", SetView.class);
    target.sv_nav_info_min_time = Utils.findRequiredViewAsType(source, R.id.sv_nav_info_min_time, "field 'sv_nav_info_min_time'", SetView.class);
    target.sv_amap_chedao_qingxie = Utils.findRequiredViewAsType(source, R.id.sv_amap_chedao_qingxie, "field 'sv_amap_chedao_qingxie'", SetView.class);
    target.sv_sync_skin_to_amap = Utils.findRequiredViewAsType(source, R.id.sv_sync_skin_to_amap, "field 'sv_sync_skin_to_amap'", SetView.class);
  }

  @Override
  public void unbind() {
    SItemNavView target = this.target;
    // target is copied to a local and this.target is nulled before the fields are cleared, so a
    // second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the initView listeners and onEvent in SItemNavView must not run, because they
    // dereference these fields.
    target.sv_gaode_chajian = null;
    target.sv_use_navc_popup = null;
    target.sv_amap_xunhang = null;
    target.sv_amap_open_lukuang = null;
    target.sv_amap_open_chedao = null;
    target.sv_nav_info_min_time = null;
    target.sv_amap_chedao_qingxie = null;
    target.sv_sync_skin_to_amap = null;
  }
}
