/*
 * Developer settings page. It has one switch that stores a debug-app flag, plus three rows that
 * open Android system settings screens. The data-roaming and security rows catch launch failures
 * and show a toast instead. The overlay row checks the API level before building its intent.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;

/**
 * Only a SetActivity constructor exists, so the lint warning about missing standard View
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class SDevView extends SetPageView {

    @BindView(R.id.sv_update_receive_debug)
    SetView sv_update_receive_debug;
    @BindView(R.id.sv_sim_set)
    SetView sv_sim_set;
    @BindView(R.id.sv_sys_overlay)
    SetView sv_sys_overlay;
    @BindView(R.id.sv_sys_anquan)
    SetView sv_sys_anquan;

    public SDevView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // The page itself can take focus, including in touch mode.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // This override writes the value itself under the same key that is read back below, where
        // the default is false.
        sv_update_receive_debug.setOnValueChangeListener(new BooleanSettingListener("SDATA_ALLOW_DEBUG_APP_MARK_1") {
            @Override
            public void setPersisted(boolean value) {
                SettingsUtils.putBoolean2("SDATA_ALLOW_DEBUG_APP_MARK_1", value);
            }
        });
        sv_update_receive_debug.setChecked(SettingsUtils.getBoolean2("SDATA_ALLOW_DEBUG_APP_MARK_1", false));
        // When no activity handles the data-roaming action, startActivity throws and the catch
        // shows a toast instead of crashing.
        sv_sim_set.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                getActivity().startActivity(intent);
            } catch (Exception ex) {
                MessageHelper.getInstance().showToast("车机系统的这项功能被删掉了!!!");
            }
        });
        sv_sys_overlay.setOnClickListener(v -> {
            // The overlay-permission screen exists from API 23; older systems get a toast saying
            // it needs Android 6.0 or later.
            if (Build.VERSION.SDK_INT >= 23) {
                // The package URI points the screen at this app's own entry.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.torlarex.carlauncher.mini"));
                getActivity().startActivity(intent);
            } else {
                MessageHelper.getInstance().showToast("这个功能是安卓6.0以上才有的");
            }
        });
        // Same pattern as the roaming row: a missing security-settings activity becomes a toast.
        sv_sys_anquan.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                getActivity().startActivity(intent);
            } catch (Exception ex) {
                MessageHelper.getInstance().showToast("车机系统的这项功能被删掉了!!!");
            }
        });
    }

    @Override
    protected int getContent() {
        // Layout must contain the four ids bound by SDevView_ViewBinding.
        return R.layout.s_dev_view;
    }

    @Override
    public String getName() {
        return "开发设置";
    }

}
