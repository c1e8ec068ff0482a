/*
 * Shows a single-choice list of installed applications, titled and preselected by the caller,
 * where each row displays the label the PackageManager reports for that application; the chosen
 * ApplicationInfo goes to the listener through ListSelectDialog.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.quickapp;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.view.dialog.ListSelectDialog;

import java.util.List;

/**
 * Lists installed applications by their label for the quick-app page.
 */
public class AppSelectDialog extends ListSelectDialog<ApplicationInfo> {

    private final PackageManager packageManager;

    public AppSelectDialog(SQuickAppAddView view, Activity activity, String title, int selectedPosition, List<ApplicationInfo> apps,
                           ItemSelectListener<ApplicationInfo> listener, PackageManager packageManager) {
        super(activity, title, selectedPosition, apps, listener);
        this.packageManager = packageManager;
    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder<ApplicationInfo> holder, ApplicationInfo item) {
        // Called once per row; the label is looked up on every bind, so a row shows the label
        // current at the moment it is bound.
        holder.setText(R.id.text1, packageManager.getApplicationLabel(item));
    }
}
