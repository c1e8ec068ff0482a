/*
 * Connects SSystemView's annotated fields to the views of an inflated layout, and clears them
 * again, following ButterKnife's Unbinder contract. The constructor does all lookups at once;
 * unbind releases them.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SSystemView_ViewBinding implements Unbinder {
  /**
   * This holds the page until unbind; a null value marks that the bindings are already cleared.
   */
  private SSystemView target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an exception naming the field when the
   * id is missing from source or the view is not a SetView, so a layout that lacks any of these
   * ids fails while binding rather than later.
   */
  public SSystemView_ViewBinding(SSystemView target, View source) {
    this.target = target;

    target.sv_about = Utils.findRequiredViewAsType(source, R.id.sv_about, "field 'sv_about'", SetView.class);
    target.sv_apps_hides = Utils.findRequiredViewAsType(source, R.id.sv_apps_hides, "field 'sv_apps_hides'", SetView.class);
    target.sv_update = Utils.findRequiredViewAsType(source, R.id.sv_update, "field 'sv_update'", SetView.class);
    target.sv_show_mount = Utils.findRequiredViewAsType(source, R.id.sv_show_mount, "field 'sv_show_mount'", SetView.class);
    target.sv_load_check_quanxian = Utils.findRequiredViewAsType(source, R.id.sv_load_check_quanxian, "field 'sv_load_check_quanxian'", SetView.class);
    target.sv_moren_launcher = Utils.findRequiredViewAsType(source, R.id.sv_moren_launcher, "field 'sv_moren_launcher'", SetView.class);
    target.sv_check_quanxian = Utils.findRequiredViewAsType(source, R.id.sv_check_quanxian, "field 'sv_check_quanxian'", SetView.class);
    target.sv_auto_open = Utils.findRequiredViewAsType(source, R.id.sv_auto_open, "field 'sv_auto_open'", SetView.class);
    target.sv_open_check_update = Utils.findRequiredViewAsType(source, R.id.sv_open_check_update, "field 'sv_open_check_update'", SetView.class);
    target.sv_old_to_home_type = Utils.findRequiredViewAsType(source, R.id.sv_old_to_home_type, "field 'sv_old_to_home_type'", SetView.class);
    target.sv_use_old_image_select = Utils.findRequiredViewAsType(source, R.id.sv_use_old_image_select, "field 'sv_use_old_image_select'", SetView.class);
    target.sv_time_slow = Utils.findRequiredViewAsType(source, R.id.sv_time_slow, "field 'sv_time_slow'", SetView.class);
    target.sv_ex_service = Utils.findRequiredViewAsType(source, R.id.sv_ex_service, "field 'sv_ex_service'", SetView.class);
    target.sv_speed_receive_type = Utils.findRequiredViewAsType(source, R.id.sv_speed_receive_type, "field 'sv_speed_receive_type'", SetView.class);
    target.sv_device_info = Utils.findRequiredViewAsType(source, R.id.sv_device_info, "field 'sv_device_info'", SetView.class);
    target.sv_speed_jiuzheng = Utils.findRequiredViewAsType(source, R.id.sv_speed_jiuzheng, "field 'sv_speed_jiuzheng'", SetView.class);
    target.sv_login_wx = Utils.findRequiredViewAsType(source, R.id.sv_login_wx, "field 'sv_login_wx'", SetView.class);
  }

  /**
   * unbind may succeed only once: the target is detached before the fields are cleared, and a
   * second call throws.
   */
  @Override
  public void unbind() {
    SSystemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the page no longer holds references to the layout's
    // views.
    target.sv_about = null;
    target.sv_apps_hides = null;
    target.sv_update = null;
    target.sv_show_mount = null;
    target.sv_load_check_quanxian = null;
    target.sv_moren_launcher = null;
    target.sv_check_quanxian = null;
    target.sv_auto_open = null;
    target.sv_open_check_update = null;
    target.sv_old_to_home_type = null;
    target.sv_use_old_image_select = null;
    target.sv_time_slow = null;
    target.sv_ex_service = null;
    target.sv_speed_receive_type = null;
    target.sv_device_info = null;
    target.sv_speed_jiuzheng = null;
    target.sv_login_wx = null;
  }
}
