/*
 * Top-level home settings page. initView turns each bound SetView row into an action: opening the
 * launcher sort screen, choosing a SkinTheme, opening one of four sub-pages through SubPageOpener,
 * or opening the app-icon config page. The rows are fields filled by the view binding, so they
 * must be set before initView runs. A theme choice goes straight to SkinTheme.setCurrent and
 * updates the row's summary.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.transforms.TransformsHelper;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.module.skin.SkinTheme;
import com.torlarex.carlauncher.mini.feature.launcher.LauncherSortNavigator;
import com.torlarex.carlauncher.mini.view.activity.set.BaseSetPage;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SingleChoiceListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SubPageOpener;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.SHomeItemView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.SHomeLayoutView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.SHomeOtherView;
import com.torlarex.carlauncher.mini.view.activity.set.setComponent.home.SHomeWarnView;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SHomeView extends BaseSetPage {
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

    @BindView(R.id.sv_app_icon_config)
    SetView sv_app_icon_config;


    public SHomeView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.__set_item_launcher;
    }

    @Override
    public String getName() {
        return "首页设置";
    }

    @Override
    protected void initView() {

        TransformsHelper.init();
        sv_launcher_item_sort.setOnClickListener(view -> LauncherSortNavigator.open(getActivity()));

        // The summary shows the theme current when the page is built, and onSelect keeps it in
        // step afterwards.
        sv_plugin_theme.setSummary(SkinTheme.getCurrent().getName());

        sv_plugin_theme.setOnClickListener(new SingleChoiceListener<SkinTheme>(getActivity(), "请选择皮肤模式") {

            @Override
            public Collection<SkinTheme> getAll() {
                // Offers every SkinTheme constant in declaration order.
                return Arrays.asList(SkinTheme.values());
            }

            @Override
            public boolean onSelect(SkinTheme object) {
                // The theme is applied as soon as it is selected, with no confirmation step.
                SkinTheme.setCurrent(object);
                sv_plugin_theme.setSummary(object.getName());
                return true;
            }

            @Override
            public SkinTheme getCurr() {
                return SkinTheme.getCurrent();
            }
        });


        // Each opener's createPage builds a new sub-page for the given activity, so every tap gets
        // a fresh page.
        sv_other.setOnClickListener(new SubPageOpener(getActivity()) {
            @Override
            public BaseSetPage createPage(SetActivity activity) {
                return new SHomeOtherView(activity);
            }
        });

        sv_item.setOnClickListener(new SubPageOpener(getActivity()) {
            @Override
            public BaseSetPage createPage(SetActivity activity) {
                return new SHomeItemView(activity);
            }
        });


        sv_warn.setOnClickListener(new SubPageOpener(getActivity()) {
            @Override
            public BaseSetPage createPage(SetActivity activity) {
                return new SHomeWarnView(activity);
            }
        });

        sv_layout.setOnClickListener(new SubPageOpener(getActivity()) {
            @Override
            public BaseSetPage createPage(SetActivity activity) {
                return new SHomeLayoutView(activity);
            }
        });
        // Unlike the other rows, one SAppIconConfig is created here and serves as the listener.
        // Its onClick opens that same instance, so every tap reuses one page object.
        sv_app_icon_config.setOnClickListener(new SAppIconConfig(getActivity()));
    }
}
