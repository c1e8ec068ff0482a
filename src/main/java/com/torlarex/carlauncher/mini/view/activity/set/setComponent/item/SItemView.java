/*
 * Top-level page of the plugin settings. Three rows open the nav, music and FM detail pages
 * through ActivityOpenListener. Three more rows show the current FM, navigation and music protocol
 * and open a ProtocolPickerDialogs picker whose callback rewrites the summary. The console row
 * offers every ConsoleType through ListSelectView, saves the choice and reloads ConsoleManager.
 * The weather row only shows stored values and a toast.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.ProtocolPickerDialogs;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleManager;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleType;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ActivityOpenListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.common.startup.AntiTamper;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;

import java.util.Arrays;
import java.util.Collection;

/**
 * 插件设置
 */
@SuppressLint("ViewConstructor")
public class SItemView extends SetPageView {
    public SItemView(SetActivity activity) {
        super(activity);
    }

    @BindView(R.id.sv_plugin_nav_info)
    SetView sv_plugin_nav_info;
    @BindView(R.id.sv_plugin_music_info)
    SetView sv_plugin_music_info;
    @BindView(R.id.sv_plugin_fm_info)
    SetView sv_plugin_fm_info;
    @BindView(R.id.sv_plugin_fm_select)
    SetView sv_plugin_fm_select;
    @BindView(R.id.sv_plugin_nav_select)
    SetView sv_plugin_nav_select;
    @BindView(R.id.sv_plugin_music_select)
    SetView sv_plugin_music_select;
    @BindView(R.id.tianqi_city)
    SetView tianqi_city;
    @BindView(R.id.sv_console)
    SetView sv_console;


    @Override
    protected void initView() {
        AntiTamper.verifySignature();
        // Each createTargetView call returns a new page instance built for the given activity, not
        // a shared one.
        sv_plugin_nav_info.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activity) {
                return new SItemNavView(activity);
            }
        });
        sv_plugin_music_info.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activity) {
                return new SItemMusicView(activity);
            }
        });
        sv_plugin_fm_info.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activity) {
                return new SItemFmView(activity);
            }
        });

        // Each of the three summaries reads the saved protocol when the page opens, through
        // FmType.loadSaved, NavType.loadFromSettings and MusicAppType.getCurrent in turn. Each
        // picker callback gets the chosen value and, in this class, only rewrites the summary
        // text.
        sv_plugin_fm_select.setSummary(FmType.loadSaved().getName());
        sv_plugin_fm_select.setOnClickListener(view -> ProtocolPickerDialogs.showFmProtocolPicker(
                getActivity(), fm -> sv_plugin_fm_select.setSummary(fm.getName())));

        sv_plugin_nav_select.setSummary(NavType.loadFromSettings().getName());
        sv_plugin_nav_select.setOnClickListener(view -> ProtocolPickerDialogs.showNavProtocolPicker(
                getActivity(), nav -> sv_plugin_nav_select.setSummary(nav.getName())));

        sv_plugin_music_select.setSummary(MusicAppType.getCurrent().getName());
        sv_plugin_music_select.setOnClickListener(view -> ProtocolPickerDialogs.showMusicProtocolPicker(
                getActivity(), app -> sv_plugin_music_select.setSummary(app.getName())));

        AppCheck12.check();
        // Clicking the weather row only shows a toast, Chinese for "temporarily unavailable", and
        // opens no picker.
        tianqi_city.setOnClickListener(view -> MessageHelper.getInstance().showToast("暂时不可用!"));
        // The city is shown only when SDATA_WEATHER_DISTRICT is not empty. For example, city A and
        // district B show as "A-B", and otherwise the Chinese text for not selected appears.
        if (ObjectUtils.isNotEmpty(SettingsUtils.getString3("SDATA_WEATHER_DISTRICT"))) {
            tianqi_city.setSummary(SettingsUtils.getString3("SDATA_WEATHER_SHI") + "-" + SettingsUtils.getString3("SDATA_WEATHER_DISTRICT"));
        } else {
            tianqi_city.setSummary("没有选择");
        }

        // The prefix is Chinese for "control protocol". onSelected builds the same prefix, so the
        // label keeps its form after a change.
        sv_console.setSummary("控制协议：" + ConsoleType.getCurrent().getName());
        sv_console.setOnClickListener(new ListSelectView<ConsoleType>(getActivity(), "请选择系统控制协议") {

            @Override
            public Collection<ConsoleType> getAll() {
                // This offers every ConsoleType constant in declaration order.
                return Arrays.asList(ConsoleType.values());
            }

            @Override
            public boolean onSelected(ConsoleType selected) {
                // The type is set before reload is called, so anything reload reads through
                // ConsoleType.getCurrent sees the new choice. The method returns true every time.
                ConsoleType.setCurrent(selected);
                sv_console.setSummary("控制协议：" + selected.getName());
                ConsoleManager.getInstance().reload();
                return true;
            }

            @Override
            public ConsoleType getCurr() {
                // This returns the same current type that the summary shows when the page opens.
                return ConsoleType.getCurrent();
            }
        });
    }


    @Override
    protected int getContent() {
        return R.layout.view_set_plugin;
    }

    @Override
    public String getName() {
        // The title is Chinese text for "plugin settings".
        return "插件设置";
    }
}
