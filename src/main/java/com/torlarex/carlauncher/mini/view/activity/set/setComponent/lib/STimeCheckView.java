/*
 * Settings page for the timed Wi-Fi check. initListeners calls TimeCheckManager.init, then wires
 * five rows to preference keys: the Wi-Fi auth type, an on/off switch, a check interval in
 * seconds, and the network name and password typed as text. Each row's summary is set from the
 * stored value at setup and refreshed whenever a new value is saved.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.core.manager.TimeCheckManager;
import com.torlarex.carlauncher.mini.common.AppDefaults;
import com.torlarex.carlauncher.mini.common.util.PreferenceUtil;
import com.torlarex.carlauncher.mini.common.util.StringUtil;
import com.torlarex.carlauncher.mini.common.util.WifiSettings;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.IntPickerSetting;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListPickerSetting;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SwitchSetting;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class STimeCheckView extends SetBaseView {
    @BindView(R.id.sv_wifi_open)
    SetView sv_wifi_open;
    @BindView(R.id.sv_wifi_check_time)
    SetView sv_wifi_check_time;
    @BindView(R.id.sv_wifi_ssid)
    SetView sv_wifi_ssid;
    @BindView(R.id.sv_wifi_password)
    SetView sv_wifi_password;
    @BindView(R.id.sv_wifi_type)
    SetView sv_wifi_type;

    public STimeCheckView(SetActivity context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.set_comp_time_check_view;
    }

    @Override
    public String getName() {
        return "定时检测";
    }

    @Override
    protected void initListeners() {
        TimeCheckManager.init();

        // The type is stored as its integer id, defaulting to the id of
        // AppDefaults.defaultWifiAuthType. fromId turns it back into a WifiAuthType both for the
        // summary and for the picker's current choice.
        sv_wifi_type.setSummary(WifiSettings.WifiAuthType.fromId(PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_TYPE", AppDefaults.defaultWifiAuthType.getId().intValue()))
                .getName());
        sv_wifi_type.setOnClickListener(new ListPickerSetting<WifiSettings.WifiAuthType>(getActivity(), "请选择WIFI验证类型") {
            @Override
            public Collection<WifiSettings.WifiAuthType> getAll() {
                return Arrays.asList(WifiSettings.WifiAuthType.values());
            }

            @Override
            public boolean onSelect(WifiSettings.WifiAuthType authType) {
                PreferenceUtil.put("SDATA_WIFI_TIME_CHECK_TYPE", authType.getId().intValue());
                sv_wifi_type.setSummary(authType.getName());
                return true;
            }

            @Override
            public WifiSettings.WifiAuthType getCurr() {
                return WifiSettings.WifiAuthType.fromId(PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_TYPE", AppDefaults.defaultWifiAuthType.getId().intValue()));
            }
        });

        // Unlike the picker rows, the switch gets no override, so this page runs nothing of its
        // own when the switch changes.
        sv_wifi_open.setOnValueChangeListener(new SwitchSetting("SDATA_WIFI_TIME_CHECK_OPEN"));
        sv_wifi_open.setChecked(PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_OPEN", false));

        // The interval defaults to 60, and the picker allows 10 to 120 with a seconds unit. Setup
        // shows the bare number while onPick shows the picker's summary string, so the label
        // format can differ before and after a pick.
        sv_wifi_check_time.setSummary(PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_JIANGE", 60) + "");
        sv_wifi_check_time.setOnClickListener(new IntPickerSetting(getActivity(), "检查时间", "秒", 10, 120) {
            @Override
            public void onPick(Integer value, String summary) {
                PreferenceUtil.put("SDATA_WIFI_TIME_CHECK_JIANGE", value.intValue());
                sv_wifi_check_time.setSummary(summary);
            }

            @Override
            public Integer getCurr() {
                return PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_JIANGE", 60);
            }
        });
        sv_wifi_ssid.setOnClickListener(new InputView(getActivity(), "WIFI名称") {
            @Override
            public boolean onInput(String value) {
                // The text is stored exactly as entered, empty text included; an empty value makes
                // the summary show a placeholder instead.
                PreferenceUtil.put("SDATA_WIFI_TIME_CHECK_SSID", value);
                sv_wifi_ssid.setSummary(StringUtil.isEmpty(value) ? "未填写" : value);
                return true;
            }

            @Override
            public String getValue() {
                return PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_SSID");
            }
        });
        // The key is read twice, once to test for empty and once to display the value.
        sv_wifi_ssid.setSummary(StringUtil.isEmpty(PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_SSID")) ? "未填写" : PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_SSID"));

        sv_wifi_password.setOnClickListener(new InputView(getActivity(), "WIFI密码") {
            @Override
            public boolean onInput(String value) {
                // The password is stored and shown in the summary the same way as the network
                // name.
                PreferenceUtil.put("SDATA_WIFI_TIME_CHECK_PASSWORD", value);
                sv_wifi_password.setSummary(StringUtil.isEmpty(value) ? "未填写" : value);
                return true;
            }

            @Override
            public String getValue() {
                return PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_PASSWORD");
            }
        });
        // This uses the same empty check as the name row, so an unset password also shows the
        // placeholder.
        sv_wifi_password.setSummary(StringUtil.isEmpty(PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_PASSWORD")) ? "未填写" : PreferenceUtil.get("SDATA_WIFI_TIME_CHECK_PASSWORD"));
    }
}
