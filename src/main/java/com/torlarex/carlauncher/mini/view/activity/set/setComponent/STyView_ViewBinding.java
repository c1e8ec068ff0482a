/*
 * Connects STyView's seven SetView fields to the views of the page layout and later releases them.
 * The constructor looks up each id in source and assigns the result. unbind clears the references
 * so the page no longer holds its views.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class STyView_ViewBinding implements Unbinder {
  private STyView target;

  /**
   * Each lookup is required: a missing id, or a view that is not a SetView, makes
   * findRequiredViewAsType throw with the field named in its message.
   */
  public STyView_ViewBinding(STyView target, View source) {
    this.target = target;

    target.sv_ty_select =
        Utils.findRequiredViewAsType(source, R.id.sv_ty_select, "field 'sv_ty_select'", SetView
                .class
            );
    target.sv_tp_lf =
        Utils.findRequiredViewAsType(source, R.id.sv_tp_lf, "field 'sv_tp_lf'", SetView.class);
    target.sv_tp_rf =
        Utils.findRequiredViewAsType(source, R.id.sv_tp_rf, "field 'sv_tp_rf'", SetView.class);
    target.sv_tp_lb =
        Utils.findRequiredViewAsType(source, R.id.sv_tp_lb, "field 'sv_tp_lb'", SetView.class);
    target.sv_tp_rb =
        Utils.findRequiredViewAsType(source, R.id.sv_tp_rb, "field 'sv_tp_rb'", SetView.class);
    target.sv_ty_jinggaozhi_min =
        Utils.findRequiredViewAsType(
            source, R.id.sv_ty_jinggaozhi_min, "field 'sv_ty_jinggaozhi_min'", SetView.class);
    target.sv_ty_jinggaozhi_max =
        Utils.findRequiredViewAsType(
            source, R.id.sv_ty_jinggaozhi_max, "field 'sv_ty_jinggaozhi_max'", SetView.class);
  }

  @Override
  public void unbind() {
    STyView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_ty_select = null;
    target.sv_tp_lf = null;
    target.sv_tp_rf = null;
    target.sv_tp_lb = null;
    target.sv_tp_rb = null;
    target.sv_ty_jinggaozhi_min = null;
    target.sv_ty_jinggaozhi_max = null;
  }
}
