/*
 * Provides the settings page for the home app list, with three rows: hidden apps, delayed refresh,
 * and the third-party app check. The hidden-apps row opens a multi-select dialog. That dialog
 * lists every app known to AppIconLoader, pre-selects those already stored under SDATA_HIDE_APPS,
 * and writes the new choice back as bracketed entries joined by ';'. After saving, it reloads
 * AppIconLoader. The two toggles are backed by BooleanSettingListener keys and start from their
 * stored values, defaulting to false. Changing the third-party check also offers an immediate
 * rescan of installed apps.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SetMultipleSelectView;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SHomeAppListView extends SetPageView {

    @BindView(R.id.sv_apps_hides)
    SetView sv_apps_hides;
    @BindView(R.id.sv_delay_refresh)
    SetView sv_delay_refresh;
    @BindView(R.id.sv_sanfangapp)
    SetView sv_sanfangapp;

    public SHomeAppListView(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "首页APP设置";
    }

    @Override
    protected int getContent() {
        // The layout is picked by the orientation at the time of the call: the landscape variant
        // when DeviceUtils reports landscape, the regular one otherwise.
        return DeviceUtils.isLandscape(getActivity()) ? R.layout.v_set_component_home_landscape_applist : R.layout.v_set_component_home_applist;
    }

    @Override
    protected void initView() {

        ThemeManager.init();

        // The anonymous SetMultipleSelectView acts as the row's click listener. getAll supplies
        // the choices, getCurr supplies the pre-selected items, and onSelected receives the final
        // selection.
        sv_apps_hides.setOnClickListener(new SetMultipleSelectView<SetAppInfo>(getActivity(), "选择要隐藏的APP") {

            // Hidden apps are stored as "[packageName];[packageName]"
            @Override
            public boolean onSelected(Collection<SetAppInfo> appInfoBeans) {
                List<SetAppInfo> beans = new ArrayList<>(appInfoBeans);
                StringBuilder str = new StringBuilder();
                for (SetAppInfo bean : beans) {
                    // Each entry is the app's clazz value in brackets followed by ';'. Selecting
                    // apps a and b builds "[a];[b];".
                    str.append("[").append(bean.getAppInfo().clazz).append("];");
                }
                String string = str.toString();
                // The trailing separator is cut, so "[a];[b];" is stored as "[a];[b]". An empty
                // selection stores an empty string.
                if (string.endsWith(";")) {
                    string = string.substring(0, string.length() - 1);
                }
                SettingsUtils.putString2("SDATA_HIDE_APPS", string);
                // Reloading the app list lets the new hidden set take effect right away.
                AppIconLoader.getInstance().reload();
                return true;
            }

            @Override
            public Collection<SetAppInfo> getAll() {
                Collection<SetAppInfo> tars = new ArrayList<>();
                // Iteration runs over a copy of getAllApps(), so each app becomes one SetAppInfo
                // choice.
                List<AppInfo> apps = new ArrayList<>(AppIconLoader.getInstance().getAllApps());
                for (AppInfo bean : apps) {
                    tars.add(new SetAppInfo(bean));
                }
                return tars;
            }

            @Override
            public Collection<SetAppInfo> getCurr() {
                List<SetAppInfo> tars = new ArrayList<>();
                // A stored value "[a];[b]" splits into "[a]" and "[b]", the form onSelected
                // writes.
                String[] hideApps = SettingsUtils.getString3("SDATA_HIDE_APPS").split(";");
                if (hideApps.length > 0) {
                    for (String packageName : hideApps) {
                        // The brackets are stripped so that "[a]" looks up package a. Entries that
                        // AppIconLoader no longer knows are skipped rather than shown.
                        AppInfo bean = AppIconLoader.getInstance().findApp(packageName.replace("[", "").replace("]", ""));
                        if (bean != null) {
                            tars.add(new SetAppInfo(bean));
                        }
                    }
                }
                return tars;
            }
        });

        // The listener stores the toggle under SDATA_DELAY_REFRESH_APPINFO. The same key with
        // default false sets the initial checked state on the next line.
        sv_delay_refresh.setOnValueChangeListener(new BooleanSettingListener("SDATA_DELAY_REFRESH_APPINFO"));
        sv_delay_refresh.setChecked(SettingsUtils.getBoolean2("SDATA_DELAY_REFRESH_APPINFO", false));
        // This override replaces setPersisted with a confirmation dialog asking whether to rescan
        // installed apps now. Confirming closes the dialog with its animation and then reloads
        // AppIconLoader.
        sv_sanfangapp.setOnValueChangeListener(new BooleanSettingListener("SDATA_CHECK_TRIPARTITE_APP") {
            @Override
            public void setPersisted(boolean v) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("提示");
                alertDialog.setContentText("是否立即重新扫描已安装APP?");
                alertDialog.setCancelText("取消");
                alertDialog.setConfirmText("确认");
                alertDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    AppIconLoader.getInstance().reload();
                });
                alertDialog.show();
            }
        });
        // The initial state is read from SDATA_CHECK_TRIPARTITE_APP, the key passed to the
        // listener, and is false when nothing is stored.
        sv_sanfangapp.setChecked(SettingsUtils.getBoolean2("SDATA_CHECK_TRIPARTITE_APP", false));
    }
}
