/*
 * Builds the home-warning page with two switches, stored under SDATA_LAUNCHER_WARN_CS and
 * SDATA_LAUNCHER_WARN_TY. Turning either one on runs requestOverlayPermission, which asks the user
 * to open the system overlay-permission screen if the app cannot yet draw over other apps. Turning
 * a switch off never prompts.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

@SuppressLint("ViewConstructor")
public class SHomeWarnView extends SetPageView {

    @BindView(R.id.sv_speed_warn_open)
    SetView sv_speed_warn_open;
    @BindView(R.id.sv_ty_warn_open)
    SetView sv_ty_warn_open;

    public SHomeWarnView(SetActivity activityIn) {
        super(activityIn);
    }

    @Override
    protected int getContent() {
        return R.layout.activity_set_home_warn;
    }

    @Override
    public String getName() {
        return "首页警告设置";
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        sv_speed_warn_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_WARN_CS") {
            @Override
            public void setPersisted(boolean isChecked) {
                requestOverlayPermission(isChecked);
            }
        });
        sv_speed_warn_open.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_CS", false));

        sv_ty_warn_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_WARN_TY") {
            @Override
            public void setPersisted(boolean isChecked) {
                requestOverlayPermission(isChecked);
            }
        });
        sv_ty_warn_open.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_TY", false));
    }

    /**
     * The prompt appears only when all three conditions hold: the switch was turned on, the device
     * runs API 23 (M) or newer, and canDrawOverlays is false for the application context. Below M
     * the check is skipped because canDrawOverlays does not exist there. Choosing ignore leaves
     * the switch on without the permission.
     */
    private void requestOverlayPermission(boolean isChecked) {
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("没有全局弹出框权限,是否前往设置")
                    .setCancelText("忽略")
                    .setConfirmText("立即设置")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // The intent carries a hard-coded package URI so the settings screen opens
                        // on this app's own entry; the string must match the app's package name
                        // for that to work.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.torlarex.carlauncher.mini"));
                        getActivity().startActivity(intent);
                    })
                    .show();
        }
    }
}
