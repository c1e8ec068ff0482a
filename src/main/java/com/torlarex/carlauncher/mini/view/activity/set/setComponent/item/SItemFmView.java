/*
 * Settings page with a single switch that reads and writes the boolean setting
 * SDATA_FM_CLOSE_COVER. initView uses sv_fm_cover_open, so SItemFmView_ViewBinding must fill that
 * field before initView runs.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.common.startup.AntiTamper;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;

@SuppressLint("ViewConstructor")
public class SItemFmView extends SetPageView {
    public SItemFmView(SetActivity activity) {
        super(activity);
    }

    @BindView(R.id.sv_fm_cover_open)
    SetView sv_fm_cover_open;

    @Override
    protected void initView() {
        AntiTamper.verifySignature();
        // The default is false, so the switch shows off until a value is stored under the key.
        sv_fm_cover_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_FM_CLOSE_COVER"));
        sv_fm_cover_open.setChecked(SettingsUtils.getBoolean2("SDATA_FM_CLOSE_COVER", false));
    }

    @Override
    protected int getContent() {
        return R.layout.view_set_plugin_fm;
    }

    @Override
    public String getName() {
        // The title is Chinese text for "FM plugin settings".
        return "FM插件设置";
    }
}
