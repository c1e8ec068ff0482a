/*
 * Builds the home-layout settings page: four switches choose which parts of the home screen are
 * shown, and one row picks the overall layout. Each switch gets a BooleanSettingListener tied to a
 * settings key and is then checked from the value stored under that same key, which defaults to
 * true. Its setPersisted override tells the launcher through EventBus. The layout row shows the
 * current LauncherLayout name and hands selection to HomeSettings, whose callback updates the
 * summary.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.dialogs.HomeSettings;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherLayout;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherRefreshEvent;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.event.ValueFlag;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeLayoutView extends SetPageView {
    @BindView(R.id.sv_home_layout)
    SetView sv_home_layout;

    @BindView(R.id.sv_prompt_show)
    SetView sv_prompt_show;

    @BindView(R.id.sv_dock_show)
    SetView sv_dock_show;

    @BindView(R.id.sv_allapp_show)
    SetView sv_allapp_show;

    @BindView(R.id.sv_postion_show)
    SetView sv_postion_show;

    public SHomeLayoutView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        ThemeManager.init();

        // The key given here must match the one setChecked reads below, or the switch would show
        // one setting and change another.
        sv_allapp_show.setOnValueChangeListener(new BooleanSettingListener("SDATA_SHOW_LAUNCHER_APP") {
            @Override
            public void setPersisted(boolean value) {
                // The dialog uses the activity as its context; only confirming dismisses it and
                // posts LauncherRefreshEvent, while cancelling leaves the change for a later
                // restart.
                SweetAlertDialog pDialog = new SweetAlertDialog(SHomeLayoutView.this.getActivity(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("警告!").setContentText("首页即将重新加载").setCancelText("等待重启生效").setConfirmText("直接生效").setConfirmClickListener(sweetAlertDialog -> {
                    pDialog.dismiss();
                    EventBus.getDefault().post(new LauncherRefreshEvent());
                }).show();
            }
        });
        sv_allapp_show.setChecked(SettingsUtils.getBoolean2("SDATA_SHOW_LAUNCHER_APP", true));

        // The ValueFlag numbers tell the receivers which switch changed: 3 for position, 2 for
        // prompt and 1 for dock. They must stay in step with whatever reads them.
        sv_postion_show.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_POSTION_SHOW") {
            @Override
            public void setPersisted(boolean value) {
                EventBus.getDefault().post(new ValueFlag(3, value));
            }
        });
        sv_postion_show.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_POSTION_SHOW", true));

        sv_prompt_show.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_PROMPT_SHOW") {
            @Override
            public void setPersisted(boolean value) {
                EventBus.getDefault().post(new ValueFlag(2, value));
            }
        });
        sv_prompt_show.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW", true));


        sv_dock_show.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_DOCK_SHOW") {
            @Override
            public void setPersisted(boolean value) {
                EventBus.getDefault().post(new ValueFlag(1, value));
                // After the dock event, AppIconLoader's shared instance is also asked to refresh.
                AppIconLoader.getInstance().refresh();
            }
        });
        sv_dock_show.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_SHOW", true));

        sv_home_layout.setSummary(LauncherLayout.getCurrent().getName());
        sv_home_layout.setOnClickListener(view -> {
            // The summary changes only through this callback, with the layout the picker returns.
            HomeSettings.showHomeLayoutPicker(getActivity(), launcherLayout -> sv_home_layout.setSummary(launcherLayout.getName()));
        });
    }

    @Override
    protected int getContent() {
        return R.layout.s_home_layout;
    }

    @Override
    public String getName() {
        return "首页布局";
    }
}
