/*
 * Defines a settings page with one switch for the stored boolean SDATA_FYD_AUTO_CHANGE_MEDIA.
 * getContent picks a tablet or phone layout. After that layout is bound, initData initializes
 * ThemeManager, wires the switch, loads its state and finally runs AppCheck12.check().
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;

@SuppressLint("ViewConstructor")
public class SItemConsoleView extends SetPageView {
    public SItemConsoleView(SetActivity setActivity) {
        super(setActivity);
    }

    @BindView(R.id.sv_fyt_auto_change_media)
    SetView sv_fyt_auto_change_media;

    @Override
    protected void initData() {
        ThemeManager.init();
        // The listener and the read on the next line use the same key, so the value a toggle
        // writes is the one the page shows when it opens again.
        sv_fyt_auto_change_media.setOnValueChangeListener(new BooleanSettingListener("SDATA_FYD_AUTO_CHANGE_MEDIA"));
        // With no stored value the switch starts off, because the default passed is false.
        sv_fyt_auto_change_media.setChecked(SettingsUtils.getBoolean2("SDATA_FYD_AUTO_CHANGE_MEDIA", false));

        // 应用检测
        AppCheck12.check();
    }

    @Override
    public String getName() {
        return "底层插件设置";
    }

    @Override
    protected int getContent() {
        // Both the tablet and phone layouts must contain view R.id.sv_fyt_auto_change_media, because the binding
        // class throws if it is missing.
        if (DeviceUtils.isTablet((Context) getActivity())) {
            return R.layout.s_item_console_view;
        }
        return R.layout.s_item_console_view_2;
    }
}
