/*
 * Dialog that lets the user choose which built-in entries are shown, each kept as one boolean
 * setting. setUiBeforShow reads eleven flags into selectedPackages, fills the list with the apps
 * from AppIconLoader except the go_app action, and lets taps toggle membership. clickEvent, on the
 * confirm button, writes every flag back from that same list, reloads the icon loader and closes.
 * setUiBeforShow must run before clickEvent, since it is what creates selectedPackages.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.R;

import java.util.ArrayList;
import java.util.List;

public class NeizhiAppManageDialog extends BaseDialog {

    /**
     * The size is given as scale factors, 0.5 for width and 0.75 for height, through BaseDialog's
     * helpers.
     */
    public NeizhiAppManageDialog(Activity activity) {
        super(activity, "内置应用显示管理");
        widthScale(0.5f);
        heightScale(0.75f);
    }

    @BindView(R.id.lv_list)
    ListView  lv_list;
    /**
     * Names currently ticked; a setting ends up true exactly when its name is in this list. It is
     * rebuilt on each setUiBeforShow, so toggles that were never confirmed are dropped when the
     * dialog is shown again.
     */
    private List<String> selectedPackages;

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.member_order_pay_dialog_2, R.layout.hide_app_manage_dialog};
    }

    /**
     * Each key is written from list membership, so an entry the user never touched keeps the value
     * it was loaded with; AppIconLoader is reloaded only after all eleven keys are written.
     */
    @OnClick(R.id.btn_sure)
    public void clickEvent(View view) {
        SettingsUtils.putBoolean2("SDATA_NEIZHI_SET", selectedPackages.contains("com.torlarex.carlauncher.setting"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_STORE", selectedPackages.contains("com.torlarex.carlauncher.store"));
        SettingsUtils.putBoolean2("SDATA_SKIN_CENTER", selectedPackages.contains("com.torlarex.carlauncher.skin"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_DOWNLOAD", selectedPackages.contains("com.torlarex.carlauncher.download"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_ALLAPP", selectedPackages.contains("com.torlarex.carlauncher.allapp"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_TUIJIAN_TRIP", selectedPackages.contains("com.torlarex.carlauncher.action.tuijian"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_CHANGE_THEME", selectedPackages.contains("com.torlarex.carlauncher.action.change_theme"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_CONSOLE", selectedPackages.contains("com.torlarex.carlauncher.action.open_console"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_RESTART_APP", selectedPackages.contains("com.torlarex.carlauncher.action.restart_app"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_FK", selectedPackages.contains("com.torlarex.carlauncher.action.fk_open"));
        SettingsUtils.putBoolean2("SDATA_NEIZHI_DRIVING", selectedPackages.contains("com.torlarex.carlauncher.driving"));

        AppIconLoader.getInstance().reload();
        dismiss();
    }

    @Override
    public void setUiBeforShow() {
        selectedPackages = new ArrayList<>();
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_SET", true)) {
            selectedPackages.add("com.torlarex.carlauncher.setting");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_STORE", true)) {
            selectedPackages.add("com.torlarex.carlauncher.store");
        }
        if (SettingsUtils.getBoolean2("SDATA_SKIN_CENTER", true)) {
            selectedPackages.add("com.torlarex.carlauncher.skin");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_DOWNLOAD", true)) {
            selectedPackages.add("com.torlarex.carlauncher.download");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_ALLAPP", false)) {
            selectedPackages.add("com.torlarex.carlauncher.allapp");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_TUIJIAN_TRIP", true)) {
            selectedPackages.add("com.torlarex.carlauncher.action.tuijian");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_CHANGE_THEME", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.change_theme");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_CONSOLE", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.open_console");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_RESTART_APP", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.restart_app");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_FK", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.fk_open");
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_DRIVING", false)) {
            selectedPackages.add("com.torlarex.carlauncher.driving");
        }
        // Tablets and other devices get different row layouts, chosen by DeviceUtils.isTablet.
        BaseListAdapter<AppInfo> adapter = new BaseListAdapter<AppInfo>(getContext(), DeviceUtils.isTablet((Context) getMyActivity()) ? R.layout.hide_app_manage_dialog_item : R.layout.hide_app_manage_dialog_item_2) {
            @Override
            public void onBindItem(ViewHolder holder, AppInfo data, int position) {
                // Icons are looked up by clazz, the same value that serves as the selection key.
                holder.setText(R.id.name, data.name);
                ((ImageView) holder.findView(R.id.icon)).setImageDrawable(AppIconLoader.getInstance().getIcon(data.clazz, false));
                holder.setVisibility(R.id.icon, View.VISIBLE);
            }

            // Runs on each refresh, so the check mark is recomputed from selectedPackages rather
            // than kept in the row.
            @Override
            public void onItemChanged(ViewHolder holder, AppInfo data, int position) {
                if (selectedPackages.contains(data.clazz)) {
                    holder.setVisibility(R.id.iv_selected, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_selected, View.GONE);
                }
            }
        };
        List<AppInfo> list = AppIconLoader.getInstance().getAllApps();
        // The go_app action entry is left out of the list
        AppInfo goApp = null;
        // The loop stops at the first entry whose clazz matches, so only that one entry is taken
        // out of the list.
        for (AppInfo appInfo : list) {
            if (ObjectUtils.equal(appInfo.clazz, "com.torlarex.carlauncher.action.go_app")) {
                goApp = appInfo;
                break;
            }
        }
        if (goApp != null) {
            list.remove(goApp);
        }
        adapter.addAll(list);
        lv_list.setAdapter(adapter);
        // A tap toggles the package in or out of the selection. notifyDataSetChanged reruns
        // onItemChanged so the mark follows the change.
        lv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            // Toggling edits only selectedPackages; nothing is saved until the confirm button runs
            // clickEvent.
            AppInfo info = (AppInfo) adapter.getItem(i);
            if (selectedPackages.contains(info.clazz)) {
                selectedPackages.remove(info.clazz);
            } else {
                selectedPackages.add(info.clazz);
            }
            adapter.notifyDataSetChanged();
        });
    }
}
