/*
 * Settings page with three entries: a switch persisted under SDATA_DATA_CENTER_OPEN, a password
 * entry stored under SDATA_DATA_CENTER_PASSWORD, and an entry that opens an image dialog. initView
 * wires each bound view to SettingsUtils and shows the stored values. getContent picks the pad or
 * normal layout, and getName gives the page title. Wherever the stored password is empty, "111111"
 * is used, so clearing the password makes the page show that default again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.mini.view.dialog.ImageShowDialog;

@SuppressLint("ViewConstructor")
public class SDuduHelperView extends SetPageView {
    @BindView(R.id.sv_open)
    SetView sv_open;
    @BindView(R.id.sv_datacenter_pass)
    SetView sv_datacenter_pass;
    @BindView(R.id.sv_down)
    SetView sv_down;

    public SDuduHelperView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        sv_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_DATA_CENTER_OPEN"));
        // The listener and the initial state read the same key with default false, so the two must
        // stay in sync.
        sv_open.setChecked(SettingsUtils.getBoolean2("SDATA_DATA_CENTER_OPEN", false));

        // An empty stored string is treated like a missing one, so the summary shows "111111" in
        // both cases.
        String password = SettingsUtils.getString2("SDATA_DATA_CENTER_PASSWORD", "111111");
        sv_datacenter_pass.setSummary(ObjectUtils.isEmpty(password) ? "111111" : password);
        sv_datacenter_pass.setOnClickListener(new InputView(getActivity(), "车机控制台密码") {
            @Override
            public boolean validateInput(String key) {
                if (ObjectUtils.isEmpty(key)) {
                    SettingsUtils.putString2("SDATA_DATA_CENTER_PASSWORD", "");
                } else {
                    SettingsUtils.putString2("SDATA_DATA_CENTER_PASSWORD", key);
                }
                sv_datacenter_pass.setSummary(ObjectUtils.isEmpty(key) ? "111111" : key);
                return true;
            }

            @Override
            public String getValue() {
                // Reads through getString3 rather than the getString2 used above, then applies the
                // same "111111" fallback as the summary.
                String password = SettingsUtils.getString3("SDATA_DATA_CENTER_PASSWORD");
                return ObjectUtils.isEmpty(password) ? "111111" : password;
            }
        });
        // Each click creates a new ImageShowDialog with the R.mipmap.img_dudu_helper image.
        sv_down.setOnClickListener(view -> {
            ImageShowDialog dialog = new ImageShowDialog(getActivity(), "扫码下载嘟嘟桌面助手");
            dialog.setImageResId(R.mipmap.img_dudu_helper);
            dialog.show();
        });
    }

    @Override
    protected int getContent() {
        return DeviceUtils.isPad(getActivity()) ? R.layout.view_s_dudu_helper_pad : R.layout.view_s_dudu_helper;
    }

    @Override
    public String getName() {
        return "嘟嘟桌面助手";
    }
}
