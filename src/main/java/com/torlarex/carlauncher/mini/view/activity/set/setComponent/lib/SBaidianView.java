/*
 * Settings page for the Baidian popup. initListeners wires five rows. A switch shows or hides the
 * popup through BaidianPopupManager. Size and transparency pickers store their value in
 * preferences and push it to the manager. Two list pickers choose the short-press and long-press
 * action. Each row's summary is filled from the stored value at setup and updated when the user
 * picks a new one.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.PreferenceUtil;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.AppContext;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.IntPickerSetting;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListPickerSetting;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SwitchSetting;
import com.torlarex.carlauncher.mini.view.popup.BaidianPopupManager;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SBaidianView extends SetBaseView {

    @BindView(R.id.sv_open)
    SetView sv_open;
    @BindView(R.id.sv_size)
    SetView sv_size;
    @BindView(R.id.sv_touming)
    SetView sv_touming;
    @BindView(R.id.sv_click)
    SetView sv_click;
    @BindView(R.id.sv_long_click)
    SetView sv_long_click;


    public SBaidianView(SetActivity context) {
        super(context);
    }

    @Override
    protected void initListeners() {
        ThemeManager.init();
        /* 打开开关 */
        sv_open.setOnValueChangeListener(new SwitchSetting("SDATA_BAIDIAN_POPUP_OPEN") {
            @Override
            public void onValueChanged(boolean value) {
                // On API 23 and later, turning the switch on first checks overlay permission with
                // Settings.canDrawOverlays; older versions skip the check and show the popup
                // directly.
                if (value) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        boolean canDraw = Settings.canDrawOverlays(AppContext.get().getContext());
                        if (!canDraw) {
                            // Without permission, a warning dialog offers to open the
                            // overlay-permission screen for this package. The switch is turned
                            // back off, so the user has to switch it on again after granting.
                            new SweetAlertDialog(SBaidianView.this.getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("警告!")
                                    .setContentText("没有全局弹出框权限,是否前往设置")
                                    .setCancelText("忽略")
                                    .setConfirmText("立即设置")
                                    .setConfirmClickListener(sDialog -> {
                                        sDialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.torlarex.carlauncher.mini"));
                                        SBaidianView.this.getActivity().startActivity(intent);
                                    }).show();
                            // The dialog does not block, so the stored flag is set to false and
                            // the switch unchecked right away, whichever button is chosen later.
                            PreferenceUtil.put("SDATA_BAIDIAN_POPUP_OPEN", false);
                            sv_open.setChecked(false);
                        } else {
                            // show is skipped when the manager reports the popup as already
                            // showing; refresh runs in both cases.
                            if (!BaidianPopupManager.getInstance().isShowing()) {
                                BaidianPopupManager.getInstance().show(AppContext.get().getContext());
                            }
                            BaidianPopupManager.getInstance().refresh();
                        }
                    } else {
                        if (!BaidianPopupManager.getInstance().isShowing()) {
                            BaidianPopupManager.getInstance().show(AppContext.get().getContext());
                        }
                        BaidianPopupManager.getInstance().refresh();
                    }
                } else {
                    // Turning the switch off goes straight to hide, with no permission check.
                    BaidianPopupManager.getInstance().hide();
                }
            }
        });
        sv_open.setChecked(PreferenceUtil.get("SDATA_BAIDIAN_POPUP_OPEN", false));
        // Size is a whole number from 1 to 10, defaulting to 5. A pick is stored, shown as a plain
        // number, and passed to the manager with setZoom.
        sv_size.setOnClickListener(new IntPickerSetting(getActivity(), "选择白点大小", "", 1, 10) {
            @Override
            public void onPick(Integer value, String summary) {
                PreferenceUtil.put("SDATA_BAIDIAN_POPUP_ZOOM", value.intValue());
                sv_size.setSummary(value + "");
                BaidianPopupManager.getInstance().setZoom(value.intValue());
            }

            @Override
            public Integer getCurr() {
                return PreferenceUtil.get("SDATA_BAIDIAN_POPUP_ZOOM", 5);
            }
        });
        sv_size.setSummary(PreferenceUtil.get("SDATA_BAIDIAN_POPUP_ZOOM", 5) + "");

        // Transparency ranges from 4 to 10, defaulting to 6, and is shown as ten times the value
        // in percent, so a pick of 7 shows 70%. The value is saved before refreshAlpha, which
        // takes no argument, is called.
        sv_touming.setOnClickListener(new IntPickerSetting(getActivity(), "选择白点透明度", "", 4, 10) {
            @Override
            public void onPick(Integer value, String summary) {
                PreferenceUtil.put("SDATA_BAIDIAN_POPUP_ALPHA", value.intValue());
                BaidianPopupManager.getInstance().refreshAlpha();
                sv_touming.setSummary(value * 10 + "%");
            }

            @Override
            public Integer getCurr() {
                return PreferenceUtil.get("SDATA_BAIDIAN_POPUP_ALPHA", 6);
            }
        });
        sv_touming.setSummary(PreferenceUtil.get("SDATA_BAIDIAN_POPUP_ALPHA", 6) * 10 + "%");

        // The short-press action is read and stored through ClickAction's static getShortClick and
        // setShortClick, not through preferences in this class. The list offers every ClickAction
        // value.
        sv_click.setSummary(BaidianPopupManager.ClickAction.getShortClick().getName());
        sv_click.setOnClickListener(new ListPickerSetting<BaidianPopupManager.ClickAction>(getActivity(), "请选择短按处理") {
            @Override
            public Collection<BaidianPopupManager.ClickAction> getAll() {
                return Arrays.asList(BaidianPopupManager.ClickAction.values());
            }

            @Override
            public boolean onSelect(BaidianPopupManager.ClickAction clickAction) {
                BaidianPopupManager.ClickAction.setShortClick(clickAction);
                sv_click.setSummary(clickAction.getName());
                return true;
            }

            @Override
            public BaidianPopupManager.ClickAction getCurr() {
                return BaidianPopupManager.ClickAction.getShortClick();
            }
        });

        // The long-press row mirrors the short-press row, using getLongClick and setLongClick
        // instead.
        sv_long_click.setSummary(BaidianPopupManager.ClickAction.getLongClick().getName());
        sv_long_click.setOnClickListener(new ListPickerSetting<BaidianPopupManager.ClickAction>(getActivity(), "请选择长按处理") {
            @Override
            public Collection<BaidianPopupManager.ClickAction> getAll() {
                return Arrays.asList(BaidianPopupManager.ClickAction.values());
            }

            @Override
            public boolean onSelect(BaidianPopupManager.ClickAction clickAction) {
                BaidianPopupManager.ClickAction.setLongClick(clickAction);
                sv_long_click.setSummary(clickAction.getName());
                return true;
            }

            @Override
            public BaidianPopupManager.ClickAction getCurr() {
                return BaidianPopupManager.ClickAction.getLongClick();
            }
        });

    }

    @Override
    protected int getContent() {
        return R.layout.set_comp_baidian_view;
    }

    @Override
    public String getName() {
        return "小白点设置";
    }

}
