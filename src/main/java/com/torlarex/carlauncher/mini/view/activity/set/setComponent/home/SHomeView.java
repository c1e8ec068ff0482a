/*
 * Builds the home-settings page by binding eight SetView rows and giving each one a click action.
 * Five rows open a sub-page through ActivityOpenListener, one opens a skin picker, one calls
 * HomeSettings, and one hands the click to SHomeAppIconConfig. The skin choice is read from and
 * written to SkinTheme's current value, and the row summary follows it. getContent names the
 * layout the rows are bound from, and getName gives the page title.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.dialogs.HomeSettings;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ActivityOpenListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;

import java.util.Arrays;
import java.util.Collection;

/**
 * The page takes only the SetActivity and passes it up to SetPageView; the lint suppression covers
 * the lack of the standard View constructors.
 */
@SuppressLint("ViewConstructor")
public class SHomeView extends SetPageView {

    /**
     * SHomeView_ViewBinding fills these fields from the ids in the getContent layout, so each id
     * must exist there with type SetView or binding fails.
     */
    @BindView(R.id.sv_launcher_item_sort)
    SetView sv_launcher_item_sort;

    @BindView(R.id.sv_plugin_theme)
    SetView sv_plugin_theme;

    @BindView(R.id.sv_layout)
    SetView sv_layout;

    @BindView(R.id.sv_warn)
    SetView sv_warn;

    @BindView(R.id.sv_item)
    SetView sv_item;

    @BindView(R.id.sv_other)
    SetView sv_other;

    @BindView(R.id.sv_wallpaper)
    SetView sv_wallpaper;

    @BindView(R.id.sv_app_icon_config)
    SetView sv_app_icon_config;

    public SHomeView(SetActivity activityIn) {
        super(activityIn);
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        sv_launcher_item_sort.setOnClickListener(v -> HomeSettings.showHomeSettings(getActivity()));
        // The summary is set once here from the current skin, before any pick; after that,
        // onSelected keeps it up to date.
        sv_plugin_theme.setSummary(SkinTheme.getCurrent().getName());
        sv_plugin_theme.setOnClickListener(new ListSelectView<SkinTheme>(getActivity(), "请选择皮肤模式") {
            @Override
            public Collection<SkinTheme> getAll() {
                // Offers every SkinTheme constant in declaration order; a new constant appears
                // here with no further change.
                return Arrays.asList(SkinTheme.values());
            }

            @Override
            public boolean onSelected(SkinTheme item) {
                // The current skin is stored before the summary changes, so the row text always
                // names the skin now in effect.
                SkinTheme.setCurrent(item);
                sv_plugin_theme.setSummary(item.getName());
                return true;
            }

            @Override
            public SkinTheme getCurr() {
                // The current skin is read fresh on every call rather than captured when the
                // picker is built.
                return SkinTheme.getCurrent();
            }
        });
        // Each sub-page row builds its page only inside createTargetView, which is where it
        // receives the activity.
        sv_other.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activityIn) {
                return new SHomeOtherView(activityIn);
            }
        });
        sv_item.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activityIn) {
                return new SHomeItemView(activityIn);
            }
        });
        sv_warn.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activityIn) {
                return new SHomeWarnView(activityIn);
            }
        });
        sv_layout.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activityIn) {
                return new SHomeLayoutView(activityIn);
            }
        });
        sv_wallpaper.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activityIn) {
                return new SHomeWallpaperView(activityIn);
            }
        });
        // The icon-config row uses an SHomeAppIconConfig built here with the activity as its
        // listener directly, with no createTargetView step.
        sv_app_icon_config.setOnClickListener(new SHomeAppIconConfig(getActivity()));
    }

    @Override
    protected int getContent() {
        return R.layout.activity_set_home_page;
    }

    @Override
    public String getName() {
        return "首页设置";
    }
}
