/*
 * Settings page for navigation plugins. initView ties six boolean rows to their setting keys, and
 * one of them overrides setPersisted to post NavViewEvent. It gives sv_nav_info_min_time a slider
 * and lets sv_gaode_chajian pick a desktop widget whose stored id appears in the summary. onEvent
 * refreshes that summary from APP_WIDGET_AMAP_PLUGIN when an AppChoice for AMAP arrives on the
 * main thread.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.common.startup.AntiTamper;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.NavViewEvent;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ViewConstructor")
public class SItemNavView extends SetPageView {
    public SItemNavView(SetActivity activity) {
        super(activity);
    }

    @BindView(R.id.sv_gaode_chajian)
    SetView sv_gaode_chajian;
    @BindView(R.id.sv_use_navc_popup)
    SetView sv_use_navc_popup;
    @BindView(R.id.sv_amap_xunhang)
    SetView sv_amap_xunhang;
    @BindView(R.id.sv_amap_open_lukuang)
    SetView sv_amap_open_lukuang;
    @BindView(R.id.sv_amap_open_chedao)
    SetView sv_amap_open_chedao;

    @BindView(R.id.sv_nav_info_min_time)
    SetView sv_nav_info_min_time;

    @BindView(R.id.sv_amap_chedao_qingxie)
    SetView sv_amap_chedao_qingxie;

    @BindView(R.id.sv_sync_skin_to_amap)
    SetView sv_sync_skin_to_amap;

    @Override
    protected void initView() {
        AntiTamper.verifySignature();
        sv_sync_skin_to_amap.setOnValueChangeListener(new BooleanSettingListener("SDATA_AMAP_SYNC_SKIN"));
        sv_sync_skin_to_amap.setChecked(SettingsUtils.getBoolean2("SDATA_AMAP_SYNC_SKIN", false));

        sv_amap_chedao_qingxie.setOnValueChangeListener(new BooleanSettingListener("SDATA_AMAP_CHEDAO_QINGXIE"));
        // Lane tilt, traffic and lane display (the chedao_qingxie, lukuang and chedao keys)
        // default to true. Skin sync and the popup row default to false.
        sv_amap_chedao_qingxie.setChecked(SettingsUtils.getBoolean2("SDATA_AMAP_CHEDAO_QINGXIE", true));


        sv_amap_open_lukuang.setOnValueChangeListener(new BooleanSettingListener("SDATA_AMAP_OPEN_LUKUANG"));
        sv_amap_open_lukuang.setChecked(SettingsUtils.getBoolean2("SDATA_AMAP_OPEN_LUKUANG", true));

        sv_amap_open_chedao.setOnValueChangeListener(new BooleanSettingListener("SDATA_AMAP_OPEN_CHEDAO"));
        sv_amap_open_chedao.setChecked(SettingsUtils.getBoolean2("SDATA_AMAP_OPEN_CHEDAO", true));

        // This anonymous subclass replaces setPersisted. It sends NavViewEvent only when the
        // switch turns off. Turning it on sends nothing.
        sv_amap_xunhang.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_NAVI_XUNHYANG") {
            @Override
            public void setPersisted(boolean check) {
                // super.setPersisted is not called, so nothing in this override writes
                // SDATA_USE_NAVI_XUNHYANG. The next line still takes the switch's state from that
                // key, with default true.
                if (!check) {
                    EventBus.getDefault().post(new NavViewEvent());
                }
            }
        });
        sv_amap_xunhang.setChecked(SettingsUtils.getBoolean2("SDATA_USE_NAVI_XUNHYANG", true));

        // Adding "" turns the stored int into text, and an unset key shows 0.
        sv_nav_info_min_time.setSummary(SettingsUtils.getInt2("SDATA_AMAP_NAV_MIN_TIME", 0) + "");
        // The unit is empty, so only the number appears. The bounds passed are 0 and 100. getCurr
        // reads the same key and default as the summary line.
        sv_nav_info_min_time.setOnClickListener(new SeekBarSetView(getActivity(), "最后的活动发起延迟", "", 0, 100) {
            @Override
            public void onValueChanged(Integer value, String summary) {
                // This only stores the value. Unlike the lyric-lines slider on the music page, it
                // posts no event.
                SettingsUtils.putInt2("SDATA_AMAP_NAV_MIN_TIME", value);
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_AMAP_NAV_MIN_TIME", 0);
            }
        });

        sv_use_navc_popup.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_NAVI_POP"));
        sv_use_navc_popup.setChecked(SettingsUtils.getBoolean2("SDATA_USE_NAVI_POP", false));

        // A positive id counts as chosen and is shown. For example, a stored 42 shows the Chinese
        // text for selected followed by "ID为:42". A value of 0 or an unset key shows the text for
        // not selected.
        int chajian = SettingsUtils.getInt2("APP_WIDGET_AMAP_PLUGIN", 0);
        if (chajian > 0) {
            sv_gaode_chajian.setSummary("已选择,ID为:" + chajian);
        } else {
            sv_gaode_chajian.setSummary("未选择");
        }
        // pickWidget gets 10004. This row's summary changes later only through onEvent.
        sv_gaode_chajian.setOnClickListener(view -> DesktopWidgetHelper.pickWidget(getActivity(), 10004));
        AppCheck12.check();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice event) {
        switch (event.getApp()) {
            case AMAP:
                sv_gaode_chajian.setSummary("已选择,ID为:" + SettingsUtils.getInt2("APP_WIDGET_AMAP_PLUGIN", 0));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContent() {
        return R.layout.view_set_plugin_nav;
    }

    @Override
    public String getName() {
        return "导航插件设置";
    }
}
