/*
 * Builds the tire-pressure settings page: two numeric warning thresholds, four wheel-sensor
 * position pickers and the protocol choice. initView reads each stored value through SettingsUtils
 * to fill the row summaries, then attaches a dialog to each row. Every dialog writes its own key
 * back and updates the matching summary, so the page and storage stay in step. The two thresholds
 * use SDATA_TY_WARN_NUM_MIN and SDATA_TY_WARN_NUM_MAX, and each one is checked against the other's
 * stored value. Choosing a protocol also asks ProtocolManager to refresh.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.protocol3.WheelPosition;
import com.torlarex.carlauncher.mini.service.module.ModuleManager;
import com.torlarex.carlauncher.mini.view.activity.persion.SignatureChecker;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class STyView extends SetPageView {

  /**
   * STyView_ViewBinding fills these rows from the getContent layout, and initView dereferences all
   * seven, so they must be bound before it runs.
   */
  @BindView(R.id.sv_ty_select)
  SetView sv_ty_select;

  @BindView(R.id.sv_tp_lf)
  SetView sv_tp_lf;

  @BindView(R.id.sv_tp_rf)
  SetView sv_tp_rf;

  @BindView(R.id.sv_tp_lb)
  SetView sv_tp_lb;

  @BindView(R.id.sv_tp_rb)
  SetView sv_tp_rb;

  @BindView(R.id.sv_ty_jinggaozhi_min)
  SetView sv_ty_jinggaozhi_min;

  @BindView(R.id.sv_ty_jinggaozhi_max)
  SetView sv_ty_jinggaozhi_max;

  public STyView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected void initView() {
    SignatureChecker.verifySignature();
    sv_ty_jinggaozhi_min.setSummary(
        "" + SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MIN", 2.0f));
    sv_ty_jinggaozhi_min.setOnClickListener(
        new InputView(getActivity(), "胎压警告值", "注意:必须是数字") {
          // Accepts only numbers strictly between 0 and 10 that are also strictly below the stored
          // maximum (default 3.5). On success it saves the value and updates the summary before
          // returning true. With the default maximum, 3.0 is saved and 3.5 gets the min/max toast.
          // 12, or text that fails to parse, falls through to the generic error toast.
          @Override
          public boolean validateInput(String val) {
            try {
              float f = Float.parseFloat(val);
              if (f > 0 && f < 10) {
                float max = SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MAX", 3.5f);
                if (f < max) {
                  sv_ty_jinggaozhi_min.setSummary(f + "");
                  SettingsUtils.putFloat2("SDATA_TY_WARN_NUM_MIN", f);
                  return true;
                }
                MessageHelper.getInstance().showToast("最小值必须必比最大值小");
                return false;
              }
            } catch (Exception e) {
            }
            // Reached on a parse failure and for values outside (0, 10). NaN also lands here
            // because it fails f > 0.
            MessageHelper.getInstance().showToast("输入有误");
            return false;
          }

          // Supplies the dialog's starting text with the same 2.0 default as the summary, so an
          // unset value reads the same in both places.
          @Override
          public String getValue() {
            return "" + SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MIN", 2.0f);
          }
        });

    sv_ty_jinggaozhi_max.setSummary(
        "" + SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MAX", 3.5f));
    sv_ty_jinggaozhi_max.setOnClickListener(
        new InputView(getActivity(), "胎压警告值", "注意:必须是数字") {
          // Mirrors the minimum check: the value must lie in (0, 10) and be strictly above the
          // stored minimum (default 2.0). With the defaults, 2.0 is refused and 2.5 is saved.
          @Override
          public boolean validateInput(String val) {
            try {
              float f = Float.parseFloat(val);
              if (f > 0 && f < 10) {
                float min = SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MIN", 2.0f);
                if (f > min) {
                  sv_ty_jinggaozhi_max.setSummary(f + "");
                  SettingsUtils.putFloat2("SDATA_TY_WARN_NUM_MAX", f);
                  return true;
                }
                MessageHelper.getInstance().showToast("最大值必须必比最小值大");
                return false;
              }
            } catch (Exception e) {
            }
            MessageHelper.getInstance().showToast("输入有误");
            return false;
          }

          @Override
          public String getValue() {
            return "" + SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MAX", 3.5f);
          }
        });

    ModuleManager.check();
    // Each sensor row shows the wheel whose id is stored under that row's own key. With nothing
    // stored, the right-rear sensor defaults to the RB wheel, and the other three rows default the
    // same way.
    sv_tp_rb.setSummary(
        WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_RB", WheelPosition.RB.getId()))
            .getName());
    // Every picker offers all WheelPosition values and writes only its own key, so each sensor's
    // wheel is chosen independently of the other three.
    sv_tp_rb.setOnClickListener(
        new ListSelectView<WheelPosition>(getActivity(), "请选择右后传感器所在轮") {
          @Override
          public Collection<WheelPosition> getAll() {
            return Arrays.asList(WheelPosition.values());
          }

          @Override
          public boolean onSelected(WheelPosition obj) {
            SettingsUtils.putInt2("SDATA_OBD_TP_RB", obj.getId());
            sv_tp_rb.setSummary(obj.getName());
            return true;
          }

          // getCurr reads the stored id each time, so the list marks the latest choice rather than
          // the value from when the page was created.
          @Override
          public WheelPosition getCurr() {
            return WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_RB", WheelPosition.RB.getId()));
          }
        });

    sv_tp_lb.setSummary(
        WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_LB", WheelPosition.LB.getId()))
            .getName());
    sv_tp_lb.setOnClickListener(
        new ListSelectView<WheelPosition>(getActivity(), "请选择左后传感器所在轮") {
          @Override
          public Collection<WheelPosition> getAll() {
            return Arrays.asList(WheelPosition.values());
          }

          @Override
          public boolean onSelected(WheelPosition obj) {
            SettingsUtils.putInt2("SDATA_OBD_TP_LB", obj.getId());
            sv_tp_lb.setSummary(obj.getName());
            return true;
          }

          @Override
          public WheelPosition getCurr() {
            return WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_LB", WheelPosition.LB.getId()));
          }
        });

    sv_tp_rf.setSummary(
        WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_RF", WheelPosition.RF.getId()))
            .getName());
    sv_tp_rf.setOnClickListener(
        new ListSelectView<WheelPosition>(getActivity(), "请选择右前传感器所在轮") {
          @Override
          public Collection<WheelPosition> getAll() {
            return Arrays.asList(WheelPosition.values());
          }

          @Override
          public boolean onSelected(WheelPosition obj) {
            SettingsUtils.putInt2("SDATA_OBD_TP_RF", obj.getId());
            sv_tp_rf.setSummary(obj.getName());
            return true;
          }

          @Override
          public WheelPosition getCurr() {
            return WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_RF", WheelPosition.RF.getId()));
          }
        });

    sv_tp_lf.setSummary(
        WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_LF", WheelPosition.LF.getId()))
            .getName());
    sv_tp_lf.setOnClickListener(
        new ListSelectView<WheelPosition>(getActivity(), "请选择左前传感器所在轮") {
          @Override
          public Collection<WheelPosition> getAll() {
            return Arrays.asList(WheelPosition.values());
          }

          @Override
          public boolean onSelected(WheelPosition obj) {
            SettingsUtils.putInt2("SDATA_OBD_TP_LF", obj.getId());
            sv_tp_lf.setSummary(obj.getName());
            return true;
          }

          @Override
          public WheelPosition getCurr() {
            return WheelPosition.fromId(
                SettingsUtils.getInt2("SDATA_OBD_TP_LF", WheelPosition.LF.getId()));
          }
        });

    // The protocol row is read and written through ControllerType's loadSaved and save, not
    // through a SettingsUtils key in this class.
    sv_ty_select.setSummary(ControllerType.loadSaved().getName());
    sv_ty_select.setOnClickListener(
        new ListSelectView<ControllerType>(getActivity(), "请选择胎压使用的协议") {
          @Override
          public Collection<ControllerType> getAll() {
            return Arrays.asList(ControllerType.values());
          }

          @Override
          public boolean onSelected(ControllerType obj) {
            ControllerType.save(obj);
            sv_ty_select.setSummary(obj.getName());
            // Runs after save, so the stored protocol is already the new choice when
            // ProtocolManager refreshes.
            ProtocolManager.getInstance().refreshProtocol();
            return true;
          }

          @Override
          public ControllerType getCurr() {
            return ControllerType.loadSaved();
          }
        });
  }

  /**
   * This layout holds the seven rows that the binding class looks up by id.
   */
  @Override
  protected int getContent() {
    return R.layout.s_ty_view;
  }

  @Override
  public String getName() {
    return "胎压设置";
  }
}
