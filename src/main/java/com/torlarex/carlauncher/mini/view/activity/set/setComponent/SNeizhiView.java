/*
 * Settings page built from R.layout.set_neizhi. initView binds nine rows to their own settings
 * keys and defaults, and sets up two auto-open toggles that are stored as booleans. Taps on four
 * icons reach iconClick through listeners installed by SNeizhiView_ViewBinding. Each tap starts
 * the skin, store, download-manager or driving activity.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.mini.view.activity.store.StoreActivity;
import com.torlarex.carlauncher.mini.driving.DrivingActivity;

@SuppressLint("ViewConstructor")
public class SNeizhiView extends SetPageView {

    @BindView(R.id.sv_change_theme)
    SetView sv_change_theme;
    @BindView(R.id.sv_store)
    SetView sv_store;
    @BindView(R.id.sv_driving)
    SetView sv_driving;
    @BindView(R.id.sv_skin)
    SetView sv_skin;
    @BindView(R.id.sv_dudu_music_auto)
    SetView sv_dudu_music_auto;
    @BindView(R.id.sv_dudu_fm_auto)
    SetView sv_dudu_fm_auto;
    @BindView(R.id.sv_download)
    SetView sv_download;
    @BindView(R.id.sv_set)
    SetView sv_set;

    @BindView(R.id.sv_console)
    SetView sv_console;
    @BindView(R.id.sv_allapp)
    SetView sv_allapp;

    @BindView(R.id.sv_restart)
    SetView sv_restart;

    public SNeizhiView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        ThemeManager.check();

        // This single ClickAction instance is passed to each of the nine bindSetting calls below,
        // so all of them share one AppIconLoader refresh action.
        SetView.ClickAction clickAction = v -> AppIconLoader.getInstance().refresh();
        sv_allapp.bindSetting("SDATA_NEIZHI_ALLAPP",false, clickAction);
        sv_console.bindSetting("SDATA_NEIZHI_CONSOLE",false, clickAction);
        // This is the only one of the nine rows whose default is true; the other eight default to
        // false.
        sv_set.bindSetting("SDATA_NEIZHI_SET", true, clickAction);
        sv_download.bindSetting("SDATA_NEIZHI_DOWNLOAD",false, clickAction);
        sv_change_theme.bindSetting("SDATA_NEIZHI_CHANGE_THEME",false, clickAction);
        sv_store.bindSetting("SDATA_NEIZHI_STORE",false, clickAction);
        sv_driving.bindSetting("SDATA_NEIZHI_DRIVING",false, clickAction);
        // This row uses SDATA_SKIN_CENTER instead of an SDATA_NEIZHI_ key, so its stored value is
        // shared with any other code that reads that key.
        sv_skin.bindSetting("SDATA_SKIN_CENTER",false, clickAction);
        sv_restart.bindSetting("SDATA_NEIZHI_RESTART_APP",false, clickAction);

        // The listener is built with the same key that getBoolean2 reads. Because the default here
        // is true, a key that has never been written shows as checked; the fm row below works the
        // same way.
        sv_dudu_music_auto.setOnValueChangeListener(new BooleanSettingListener("SDATA_AUTO_OPEN_DUDU_MUSIC"));
        sv_dudu_music_auto.setChecked(SettingsUtils.getBoolean2("SDATA_AUTO_OPEN_DUDU_MUSIC", true));

        sv_dudu_fm_auto.setOnValueChangeListener(new BooleanSettingListener("SDATA_AUTO_OPEN_DUDU_FM"));
        sv_dudu_fm_auto.setChecked(SettingsUtils.getBoolean2("SDATA_AUTO_OPEN_DUDU_FM", true));
    }

    /**
     * Only the four icon ids are routed here. The switch picks the activity to start by view id,
     * and an id it does not list falls through without starting anything.
     */
    @OnClick({R.id.icon_skin, R.id.icon_store, R.id.icon_download, R.id.icon_driving})
    public void iconClick(View v) {
        switch (v.getId()) {
            case R.id.icon_skin:
                getActivity().startActivity(new Intent(getContext(), SkinActivity.class));
                break;
            case R.id.icon_store:
                getActivity().startActivity(new Intent(getContext(), StoreActivity.class));
                break;
            case R.id.icon_download:
                getActivity().startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
            case R.id.icon_driving:
                getActivity().startActivity(new Intent(getContext(), DrivingActivity.class));
                break;
        }
    }

    @Override
    protected int getContent() {
        return R.layout.set_neizhi;
    }

    @Override
    public String getName() {
        return "内置功能";
    }
}
