package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.storage.SettingStore;
import com.torlarex.carlauncher.mini.common.transforms.Transforms;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceInfo;
import com.torlarex.carlauncher.mini.ex.module.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.AppInfoManager;
import com.torlarex.carlauncher.mini.view.activity.set.BaseSetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SetMultipleSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SettingSwitchListener;
import com.torlarex.carlauncher.mini.view.activity.set.items.AppSelectItem;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SHomeAppListView extends BaseSetView {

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
        // Landscape devices get a separate layout. Both layouts must define the three ids bound
        // here, or binding fails.
        return DeviceInfo.isLandscape(getActivity()) ? R.layout.v_set_component_home_landscape_applist : R.layout.v_set_component_home_applist;
    }

    @Override
    protected void initView() {

        Transforms.init();

        sv_apps_hides.setOnClickListener(new SetMultipleSelectView<AppSelectItem>(getActivity(), "选择要隐藏的APP") {

            // Hidden apps are stored as "[packageName];[packageName]"
            @Override
            public boolean onSelect(Collection<AppSelectItem> appInfoBeans) {
                // Selected packages are joined as "[pkg]" entries separated by ";". For example,
                // apps a and b give "[a];[b]", and an empty selection saves an empty string.
                List<AppSelectItem> beans = new ArrayList<>(appInfoBeans);
                StringBuilder str = new StringBuilder();
                for (AppSelectItem bean : beans) {
                    str.append("[").append(bean.getAppInfo().packageName).append("];");
                }
                String string = str.toString();
                // This drops the separator left after the last entry, so "[a];[b];" becomes
                // "[a];[b]".
                if (string.endsWith(";")) {
                    string = string.substring(0, string.length() - 1);
                }
                SettingStore.saveString("SDATA_HIDE_APPS", string);
                // The visible app list is rebuilt right away, so the new hidden set applies
                // without a restart.
                AppInfoManager.getInstance().refreshVisibleApps();
                return true;
            }

            @Override
            public Collection<AppSelectItem> getAll() {
                Collection<AppSelectItem> tars = new ArrayList<>();
                List<AppInfo> apps = new ArrayList<>(AppInfoManager.getInstance().getAllApps());
                for (AppInfo bean : apps) {
                    tars.add(new AppSelectItem(bean));
                }
                return tars;
            }

            @Override
            public Collection<AppSelectItem> getCurr() {
                List<AppSelectItem> tars = new ArrayList<>();
                String[] hideApps = SettingStore.getString("SDATA_HIDE_APPS").split(";");
                if (hideApps.length > 0) {
                    for (String packageName : hideApps) {
                        // The brackets are stripped so that "[a]" looks up package a. Entries that
                        // AppInfoManager no longer knows are skipped rather than shown.
                        AppInfo bean = AppInfoManager.getInstance().getApp(packageName.replace("[", "").replace("]", ""));
                        if (bean != null) {
                            tars.add(new AppSelectItem(bean));
                        }
                    }
                }
                return tars;
            }
        });

        sv_delay_refresh.setOnValueChangeListener(new SettingSwitchListener("SDATA_DELAY_REFRESH_APPINFO"));
        sv_delay_refresh.setChecked(SettingStore.getBoolean("SDATA_DELAY_REFRESH_APPINFO", false));
        sv_sanfangapp.setOnValueChangeListener(new SettingSwitchListener("SDATA_CHECK_TRIPARTITE_APP") {
            @Override
            public void onValueChanged(boolean v) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(getContext(), 3);
                alertDialog.setTitleText("提示");
                alertDialog.setContentText("是否立即重新扫描已安装APP?");
                alertDialog.setCancelText("取消");
                alertDialog.setConfirmText("确认");
                alertDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    AppInfoManager.getInstance().rescanInstalledApps();
                });
                alertDialog.show();
            }
        });
        sv_sanfangapp.setChecked(SettingStore.getBoolean("SDATA_CHECK_TRIPARTITE_APP", false));
    }
}
