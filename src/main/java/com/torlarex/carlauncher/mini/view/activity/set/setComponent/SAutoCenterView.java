/*
 * Builds a settings page with two switches and a password row, each backed by a stored setting.
 * The switches are loaded from settings and write back through BooleanSettingListener. The
 * password row shows the stored value and opens an input dialog whose result is saved and shown
 * again. initView relies on the three fields already being bound to views in the layout that
 * getContent names.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.InputDialog;

@SuppressLint("ViewConstructor")
public class SAutoCenterView extends SetPageView {

    @BindView(R.id.sv_open)
    SetItemView sv_open;
    @BindView(R.id.sv_datacenter_pass)
    SetItemView sv_datacenter_pass;
    @BindView(R.id.sv_share_obd)
    SetItemView sv_share_obd;

    public SAutoCenterView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        sv_share_obd.setOnValueChangeListener(new BooleanSettingListener("SDATA_AUTO_CENTER_SHARE_OBD"));
        // Each switch is read from the same key its BooleanSettingListener writes, so the two strings
        // must match.
        sv_share_obd.setChecked(SettingsUtils.getBoolean2("SDATA_AUTO_CENTER_SHARE_OBD", false));

        sv_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_AUTO_CENTER_OPEN") {
            @Override
            public void setPersisted(boolean b) {
                super.setPersisted(b);
            }
        });
        sv_open.setChecked(SettingsUtils.getBoolean2("SDATA_AUTO_CENTER_OPEN", false));

        String pass = SettingsUtils.getString2("SDATA_AUTO_CENTER_PASSWORD", "111111");
        sv_datacenter_pass.setValue(pass);

        sv_datacenter_pass.setOnClickListener(v -> {
            // The handler reads the setting again at click time, so the dialog starts from the
            // latest saved value. An empty or missing value falls back to 111111, the same value
            // used for display.
            String current = SettingsUtils.getString3("SDATA_AUTO_CENTER_PASSWORD");
            if (ObjectUtils.isEmpty(current)) {
                current = "111111";
            }
            new InputDialog(getActivity(), "车载互联密码", current, "必须和其他终端相同才可连接", newValue -> {
                // Clearing the input stores an empty string while the row shows 111111, so the
                // stored text and the display differ until a non-empty password is entered. The
                // next dialog still opens with 111111 because of the check above.
                if (ObjectUtils.isEmpty(newValue)) {
                    SettingsUtils.putString2("SDATA_AUTO_CENTER_PASSWORD", "");
                } else {
                    SettingsUtils.putString2("SDATA_AUTO_CENTER_PASSWORD", newValue);
                }
                sv_datacenter_pass.setValue(ObjectUtils.isEmpty(newValue) ? "111111" : newValue);
                return true;
            }).show();
        });
    }

    /**
     * SetPageView inflates one layout: the first of this page's layouts (view_s_car_center2,
     * view_s_auto_center3 and em_view_s_obd are its other ones).
     */
    @Override
    protected int getContent() {
        return R.layout.view_s_auto_center;
    }

    @Override
    public String getName() {
        return "车载互联";
    }
}
