package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.utils.StringUtil;
import com.torlarex.carlauncher.mini.common.utils.PrefUtils;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.mini.view.activity.set.listener.ValueChangeListener;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.InputDialog;

@SuppressLint("ViewConstructor")
public class SAutoCenterView extends SetBaseView {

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
    protected void loadSettings() {
        sv_share_obd.setOnValueChangeListener(new ValueChangeListener("SDATA_AUTO_CENTER_SHARE_OBD"));
        // Each switch is read from the same key its ValueChangeListener writes, so the two strings
        // must match.
        sv_share_obd.setChecked(PrefUtils.getBoolean("SDATA_AUTO_CENTER_SHARE_OBD", false));

        sv_open.setOnValueChangeListener(new ValueChangeListener("SDATA_AUTO_CENTER_OPEN") {
            @Override
            public void onValueChange(boolean b) {
                super.onValueChange(b);
            }
        });
        sv_open.setChecked(PrefUtils.getBoolean("SDATA_AUTO_CENTER_OPEN", false));

        String pass = PrefUtils.getString("SDATA_AUTO_CENTER_PASSWORD", "111111");
        sv_datacenter_pass.setValue(pass);

        sv_datacenter_pass.setOnClickListener(v -> {
            String current = PrefUtils.getString("SDATA_AUTO_CENTER_PASSWORD");
            // An unset or empty password opens the dialog with "111111".
            if (StringUtil.isEmpty(current)) {
                current = "111111";
            }
            // The hint says this password must match the other terminals before they can connect.
            new InputDialog(getActivity(), "车载互联密码", current, "必须和其他终端相同才可连接", newValue -> {
                // Empty input is stored as "", while the label shows "111111". The listener
                // returns true for every input, so no value is rejected.
                if (StringUtil.isEmpty(newValue)) {
                    PrefUtils.putString("SDATA_AUTO_CENTER_PASSWORD", "");
                } else {
                    PrefUtils.putString("SDATA_AUTO_CENTER_PASSWORD", newValue);
                }
                sv_datacenter_pass.setValue(StringUtil.isEmpty(newValue) ? "111111" : newValue);
                return true;
            }).show();
        });
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.view_s_auto_center, R.layout.view_s_car_center2, R.layout.view_s_auto_center3, R.layout.em_view_s_obd};
    }

    @Override
    public String getName() {
        return "车载互联";
    }
}
