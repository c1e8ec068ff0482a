/*
 * Lists every app from AppIconLoader and marks those whose clazz appears in the saved
 * SDATA_HIDE_APPS list. Tapping a row toggles its mark, and the confirm button writes the list
 * back and reloads AppIconLoader. setUiBeforShow rebuilds hiddenPackages from the setting each
 * time the dialog is prepared. The adapter, the row click handler and clickEvent all share that
 * field. The setting stores each name in square brackets, joined by semicolons.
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
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.R;

import java.util.ArrayList;
import java.util.List;

public class HideAppManageDialog extends BaseDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * A working copy of the saved clazz values. Changes reach the setting only when the confirm
     * button is pressed.
     */
    private List<String> hiddenPackages;

    public HideAppManageDialog(Activity context) {
        super(context, "管理隐藏应用");
        widthScale(0.5f);
        heightScale(0.75f);
    }

    @OnClick(R.id.btn_sure)
    public void clickEvent(View v) {
        // Example: ["a.b", "c.d"] builds "[a.b];[c.d];", and the trailing semicolon is cut off, so
        // "[a.b];[c.d]" is saved. An empty list saves an empty string.
        String setting = "";
        for (String pack : hiddenPackages) {
            setting += "[" + pack + "]" + ";";
        }
        SettingsUtils.putString2("SDATA_HIDE_APPS", setting.endsWith(";") ? setting.substring(0, setting.length() - 1) : setting);
        // The setting is written before reload runs.
        AppIconLoader.getInstance().reload();
        dismiss();
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.member_order_pay_dialog_2, R.layout.hide_app_manage_dialog};
    }

    @Override
    public void setUiBeforShow() {
        hiddenPackages = new ArrayList<>();
        // Reverses the stored format: split on semicolons, then remove every bracket. An empty
        // setting splits into one empty string, so hiddenPackages then holds a single "" entry.
        String[] apps = SettingsUtils.getString2("SDATA_HIDE_APPS", "").split(";");
        if (apps.length > 0) {
            for (String app : apps) {
                hiddenPackages.add(app.replace("[", "").replace("]", ""));
            }
        }
        // The row layout follows the day or night theme that is active when the dialog is
        // prepared.
        BaseListAdapter<AppInfo> adapter = new BaseListAdapter<AppInfo>(getContext(), DeviceUtils.isDayTheme((Context) getMyActivity()) ? R.layout.hide_app_manage_dialog_item : R.layout.hide_app_manage_dialog_item_2) {
            @Override
            public void onBindItem(ViewHolder holder, AppInfo item, int position) {
                holder.setText(R.id.name, item.name);
                ((ImageView) holder.findView(R.id.icon)).setImageDrawable(AppIconLoader.getInstance().getIcon(item.clazz, false));
                holder.setVisibility(R.id.icon, View.VISIBLE);
            }

            @Override
            public void onItemChanged(ViewHolder holder, AppInfo item, int position) {
                // The check mark mirrors membership in hiddenPackages, so it follows each toggle
                // once the list redraws.
                if (hiddenPackages.contains(item.clazz)) {
                    holder.setVisibility(R.id.iv_selected, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_selected, View.GONE);
                }
            }
        };
        // getAllApps keeps the hidden apps, so they can be shown again.
        adapter.addAll(AppIconLoader.getInstance().getAllApps());

        lv_list.setAdapter(adapter);
        // A tap toggles the app's clazz in the working list and redraws the rows; nothing is saved
        // here.
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            AppInfo item = (AppInfo) adapter.getItem(position);
            if (hiddenPackages.contains(item.clazz)) {
                hiddenPackages.remove(item.clazz);
            } else {
                hiddenPackages.add(item.clazz);
            }
            adapter.notifyDataSetChanged();
        });
    }
}
