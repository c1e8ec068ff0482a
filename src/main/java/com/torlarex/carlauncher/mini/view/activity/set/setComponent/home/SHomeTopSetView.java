/*
 * Builds the top-bar settings page with two switches, stored under SDATA_TOP_VIEW_HIDE_TIME and
 * SDATA_TOP_VIEW_HIDE_FXHB and both off by default. Each switch gets a BooleanSettingListener
 * keyed by its setting, whose setPersisted posts a SettingsEvent of the matching type on the
 * default EventBus. setChecked then shows the stored value.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingsEvent;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeTopSetView extends SetPageView {

    @BindView(R.id.sv_hide_time)
    SetView sv_hide_time;
    @BindView(R.id.sv_hide_fxhb)
    SetView sv_hide_fxhb;

    public SHomeTopSetView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        // The layout is chosen by screen size; both layouts must contain sv_hide_time and
        // sv_hide_fxhb.
        return DeviceUtils.isSmallScreen(getActivity()) ? R.layout.s_home_top_set_view : R.layout.s_home_top_set_view_2;
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        sv_hide_time.setOnValueChangeListener(new BooleanSettingListener("SDATA_TOP_VIEW_HIDE_TIME") {
            @Override
            public void setPersisted(boolean newValue) {
                // The same TIME event is posted whichever way the switch goes; newValue is not
                // passed on, so the event carries only its type.
                EventBus.getDefault().post(new SettingsEvent(SettingsEvent.Type.TIME));
            }
        });
        sv_hide_time.setChecked(SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_TIME", false));
        sv_hide_fxhb.setOnValueChangeListener(new BooleanSettingListener("SDATA_TOP_VIEW_HIDE_FXHB") {
            @Override
            public void setPersisted(boolean newValue) {
                // Like the time switch, the switch posts only the FXHB type and not the new value.
                EventBus.getDefault().post(new SettingsEvent(SettingsEvent.Type.FXHB));
            }
        });
        sv_hide_fxhb.setChecked(SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_FXHB", false));
    }

    @Override
    public String getName() {
        return "信息顶栏";
    }
}
