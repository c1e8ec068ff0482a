/*
 * Settings page for music plugins. initView ties each boolean row to a BooleanSettingListener on
 * its key and shows the stored value. It gives the lyric-lines row a slider and makes four widget
 * rows open DesktopWidgetHelper.pickWidget. The summaries of those four rows come from stored ints
 * when the page opens. After that, only onEvent changes them, when an AppChoice event arrives on
 * the main thread while this object is registered on the EventBus.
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
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingChangeEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ViewConstructor")
public class SItemMusicView extends SetPageView {
    public SItemMusicView(SetActivity activity) {
        super(activity);
    }

    /**
     * SItemMusicView_ViewBinding fills these twelve fields from the ids in their annotations. They
     * are null before binding and after unbind.
     */
    @BindView(R.id.sv_music_inside_cover)
    SetView sv_music_inside_cover;
    @BindView(R.id.sv_music_lrc)
    SetView sv_music_lrc;
    @BindView(R.id.sv_music_kw_auto_run)
    SetView sv_music_kw_auto_run;
    @BindView(R.id.sv_music_kugou_chajian)
    SetView sv_music_kugou_chajian;
    @BindView(R.id.sv_music_wy_chajian)
    SetView sv_music_wy_chajian;
    @BindView(R.id.sv_music_lrc_lines)
    SetView sv_music_lrc_lines;
    @BindView(R.id.sv_music_kw_auto_open)
    SetView sv_music_kw_auto_open;
    @BindView(R.id.sv_music_dic_use)
    SetView sv_music_dic_use;
    @BindView(R.id.sv_music_lrc_open)
    SetView sv_music_lrc_open;
    @BindView(R.id.sv_music_kugoum_chajian)
    SetView sv_music_kugoum_chajian;
    @BindView(R.id.sv_music_viper_chajian)
    SetView sv_music_viper_chajian;
    @BindView(R.id.sv_music_cover_open)
    SetView sv_music_cover_open;

    @Override
    protected void initView() {
        AntiTamper.verifySignature();
        sv_music_cover_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_MUSIC_CLOSE_COVER"));
        sv_music_cover_open.setChecked(SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_COVER", false));
        sv_music_lrc_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_MUSIC_CLOSE_LRC"));
        sv_music_lrc_open.setChecked(SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_LRC", false));
        // Adding "" turns the stored int into text. If nothing is stored, the summary shows 10.
        sv_music_lrc_lines.setSummary(SettingsUtils.getInt2("SDATA_MUSIC_LRC_LINES", 10) + "");
        // The title is Chinese for lyric line count and the unit is Chinese for lines. The last
        // two arguments, 5 and 15, bracket the default of 10 used for the summary above.
        sv_music_lrc_lines.setOnClickListener(new SeekBarSetView(getActivity(), "歌词行数", "行", 5, 15) {
            @Override
            public void onValueChanged(Integer value, String summary) {
                // Saves first, then refreshes the summary, then sends SettingChangeEvent, so
                // listeners read the new value.
                SettingsUtils.putInt2("SDATA_MUSIC_LRC_LINES", value);
                sv_music_lrc_lines.setSummary(summary);
                EventBus.getDefault().post(new SettingChangeEvent(null));
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_MUSIC_LRC_LINES", 10);
            }
        });
        sv_music_dic_use.setOnValueChangeListener(new BooleanSettingListener("SDATA_MUSIC_DIC_USE"));
        // This key, SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO and SDATA_MUSIC_INSIDE_COVER default to
        // true. The other four switch keys on this page default to false.
        sv_music_dic_use.setChecked(SettingsUtils.getBoolean2("SDATA_MUSIC_DIC_USE", true));
        sv_music_kw_auto_run.setOnValueChangeListener(new BooleanSettingListener("SDATA_KUWO_MUSIC_AUTO_RUN"));
        sv_music_kw_auto_run.setChecked(SettingsUtils.getBoolean2("SDATA_KUWO_MUSIC_AUTO_RUN", false));
        sv_music_kw_auto_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO"));
        sv_music_kw_auto_open.setChecked(SettingsUtils.getBoolean2("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", true));

        // A stored value above 0 counts as chosen and shows the Chinese text for selected. An
        // unset key (default 0) or a value of 0 or below shows the text for not selected. The
        // stored number itself is never shown.
        if (SettingsUtils.getInt2("SDATA_WY_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_wy_chajian.setSummary("已选择");
        } else {
            sv_music_wy_chajian.setSummary("未选择");
        }
        // The lambda ignores its view argument and passes 10006. The other widget rows pass 10005,
        // 10007 and 10008. None of these listeners changes a summary.
        sv_music_wy_chajian.setOnClickListener(view -> DesktopWidgetHelper.pickWidget(getActivity(), 10006));

        if (SettingsUtils.getInt2("SDATA_KUGOU_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_kugou_chajian.setSummary("已选择");
        } else {
            sv_music_kugou_chajian.setSummary("未选择");
        }
        sv_music_kugou_chajian.setOnClickListener(view -> DesktopWidgetHelper.pickWidget(getActivity(), 10005));

        if (SettingsUtils.getInt2("SDATA_KUGOUM_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_kugoum_chajian.setSummary("已选择");
        } else {
            sv_music_kugoum_chajian.setSummary("未选择");
        }
        sv_music_kugoum_chajian.setOnClickListener(view -> DesktopWidgetHelper.pickWidget(getActivity(), 10007));

        if (SettingsUtils.getInt2("SDATA_VIPER_ZHUOMIANCHAJIAN", 0) > 0) {
            sv_music_viper_chajian.setSummary("已选择");
        } else {
            sv_music_viper_chajian.setSummary("未选择");
        }
        sv_music_viper_chajian.setOnClickListener(view -> DesktopWidgetHelper.pickWidget(getActivity(), 10008));

        AppCheck12.check();
        sv_music_lrc.setOnValueChangeListener(new BooleanSettingListener("SDATA_MUSIC_USE_LRC"));
        sv_music_lrc.setChecked(SettingsUtils.getBoolean2("SDATA_MUSIC_USE_LRC", false));
        sv_music_inside_cover.setOnValueChangeListener(new BooleanSettingListener("SDATA_MUSIC_INSIDE_COVER"));
        sv_music_inside_cover.setChecked(SettingsUtils.getBoolean2("SDATA_MUSIC_INSIDE_COVER", true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice event) {
        switch (event.getApp()) {
            case WY:
                sv_music_wy_chajian.setSummary("已选择");
                break;
            case KUGOU:
                sv_music_kugou_chajian.setSummary("已选择");
                break;
            case KUGOUM:
                sv_music_kugoum_chajian.setSummary("已选择");
                break;
            case VIPER:
                sv_music_viper_chajian.setSummary("已选择");
                break;
            default:
                break;
        }
    }

    /**
     * The layout must contain all twelve ids bound above, or the binding constructor throws while
     * it looks them up.
     */
    @Override
    protected int getContent() {
        return R.layout.view_set_plugin_music;
    }

    @Override
    public String getName() {
        // The title is Chinese text for "music plugin settings".
        return "音乐插件设置";
    }
}
