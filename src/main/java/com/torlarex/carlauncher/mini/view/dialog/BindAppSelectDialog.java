/*
 * Lets the user pick an installed app from a list, or clear the binding, and reports the choice
 * through an AppSelectListener set with setListener. Before each show, the list is refilled from
 * AppIconLoader's app list. Tapping a row dismisses the dialog and passes that row's AppInfo. The
 * unbind button dismisses and calls onCancel instead.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import android.widget.ImageView;

import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.R;

public class BindAppSelectDialog extends BaseDialog {

    @BindView(R.id.lv_list2)
    ListView lv_list;

    private AppSelectListener listener;

    public BindAppSelectDialog(Activity context) {
        super(context, "选择一个应用");
        widthScale(0.5f);
        heightScale(0.8f);
    }

    @Override
    public void setUiBeforShow() {
        // A fresh adapter is built on every call, so the list reflects whatever AppIconLoader
        // returns at that moment.
        AppListAdapter adapter = new AppListAdapter(getMyActivity());
        adapter.addAll(AppIconLoader.getInstance().getApps());
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener((p, v, i, l) -> {
            dismiss();
            if (listener != null) {
                // The adapter is captured by the lambda, so i indexes the same list the tapped row
                // was drawn from.
                AppInfo appInfo = adapter.getItem(i);
                listener.onAppSelected(appInfo);
            }
        });
    }

    @OnClick({R.id.btn_unbind})
    public void clickEvent(View v) {
        // With no listener set, the unbind button does nothing at all, not even dismissing the
        // dialog.
        if (v.getId() == R.id.btn_unbind) {
            if (listener != null) {
                dismiss();
                listener.onCancel();
            }
        }
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.bind_app_select_dialog, R.layout.bind_app_select_dialog_2};
    }

    public void setListener(AppSelectListener listener) {
        this.listener = listener;
    }

    public interface AppSelectListener {
        void onCancel();

        void onAppSelected(AppInfo appInfo);
    }

    static class AppListAdapter extends BaseListAdapter<AppInfo> {

        AppListAdapter(Activity context) {
            // Row layout follows screen size: large screens use the first item layout, all others
            // the second.
            super(context, DeviceUtils.isLargeScreen(context) ? R.layout.bind_app_select_dialog_item : R.layout.bind_app_select_dialog_item_2);
        }

        @Override
        public void onBindItem(ViewHolder holder, AppInfo item, int position) {
            holder.setText(R.id.title, item.name);
            ((ImageView) holder.findView(R.id.icon)).setImageDrawable(AppIconLoader.getInstance().getIcon(item.clazz, false));
        }
    }
}
