/*
 * Builds a settings page whose rows store values under the SDATA_WIFI_TIME_CHECK_ keys: a type
 * from WifiCheckConfig.WifiCheckType, an on/off switch, an interval in seconds, and two free-text
 * values. Each row's summary is set from storage in initView and rewritten by that row's own
 * callback after a save. Each picker's getCurr reads storage again, so a reopened picker starts
 * from the value that was last stored.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.SignatureGuard;
import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.WifiCheckConfig;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;

import java.util.Arrays;
import java.util.Collection;

/**
 * The suppression is needed because this page also takes a SetActivity instead of the standard
 * View constructor arguments.
 */
@SuppressLint("ViewConstructor")
public class STimeCheckView extends SetPageView {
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

    public STimeCheckView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.s_time_check_view;
    }

    @Override
    protected void initView() {
        SignatureGuard.verifyIntegrity();
        // The type is stored as an int id and mapped back with fromId; when nothing is stored,
        // AppConfig.wifiCipher's id is used, and getCurr repeats the same default, so a change to
        // it must be made in both places.
        sv_wifi_type.setSummary(WifiCheckConfig.WifiCheckType.fromId(SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_TYPE", AppConfig.wifiCipher.getId())).getName());
        sv_wifi_type.setOnClickListener(new ListSelectView<WifiCheckConfig.WifiCheckType>(getActivity(), "请选择WIFI验证类型") {
            @Override
            public Collection<WifiCheckConfig.WifiCheckType> getAll() {
                return Arrays.asList(WifiCheckConfig.WifiCheckType.values());
            }

            @Override
            public boolean onSelected(WifiCheckConfig.WifiCheckType i) {
                // The id is stored rather than the name, so the saved setting survives a change to
                // a type's display name.
                SettingsUtils.putInt2("SDATA_WIFI_TIME_CHECK_TYPE", i.getId());
                sv_wifi_type.setSummary(i.getName());
                return true;
            }

            @Override
            public WifiCheckConfig.WifiCheckType getCurr() {
                return WifiCheckConfig.WifiCheckType.fromId(SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_TYPE", AppConfig.wifiCipher.getId()));
            }
        });
        sv_wifi_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_WIFI_TIME_CHECK_OPEN"));
        sv_wifi_open.setChecked(SettingsUtils.getBoolean2("SDATA_WIFI_TIME_CHECK_OPEN", false));
        // The interval defaults to 60 here and in getCurr; the empty-string concatenation turns
        // the int into the summary text.
        sv_wifi_check_time.setSummary("" + SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_JIANGE", 60));

        // The slider is limited to 10 through 120 with a seconds unit; onValueChanged stores the
        // raw number and uses the formatted message from SeekBarSetView as the summary.
        sv_wifi_check_time.setOnClickListener(new SeekBarSetView(getActivity(), "检查时间", "秒", 10, 120) {
            @Override
            public void onValueChanged(Integer curr, String msg) {
                SettingsUtils.putInt2("SDATA_WIFI_TIME_CHECK_JIANGE", curr);
                sv_wifi_check_time.setSummary(msg);
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_JIANGE", 60);
            }
        });
        sv_wifi_ssid.setOnClickListener(new InputView(getActivity(), "WIFI名称") {
            @Override
            public boolean validateInput(String value) {
                // validateInput stores any value and always returns true, so every input is
                // accepted; an empty value shows the "not filled in" placeholder as the summary.
                SettingsUtils.putString2("SDATA_WIFI_TIME_CHECK_SSID", value);
                sv_wifi_ssid.setSummary(ObjectUtils.isEmpty(value) ? "未填写" : value);
                return true;
            }

            @Override
            public String getValue() {
                return SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_SSID");
            }
        });
        // The initial summary applies the same empty check as validateInput, so the row looks the
        // same before and after an edit.
        sv_wifi_ssid.setSummary(ObjectUtils.isEmpty(SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_SSID")) ?
                "未填写" : SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_SSID"));

        sv_wifi_password.setOnClickListener(new InputView(getActivity(), "WIFI密码") {
            @Override
            public boolean validateInput(String value) {
                // The password row follows the same pattern as the name row, with its own key.
                SettingsUtils.putString2("SDATA_WIFI_TIME_CHECK_PASSWORD", value);
                sv_wifi_password.setSummary(ObjectUtils.isEmpty(value) ? "未填写" : value);
                return true;
            }

            @Override
            public String getValue() {
                return SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_PASSWORD");
            }
        });
        sv_wifi_password.setSummary(!ObjectUtils.isEmpty(SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_PASSWORD")) ?
                SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_PASSWORD") : "未填写");
    }

    @Override
    public String getName() {
        // This is the title of this page.
        return "定时检测";
    }
}
