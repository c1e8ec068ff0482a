/*
 * Builds two home-screen configuration dialogs. In showHomeSettings, a MaterialDialog wraps a
 * HomeItemSetView, and each of its two buttons opens a confirmation dialog. On confirm, the
 * positive button stores the view adapter's items through LauncherItem.onItemsLoaded, and the
 * negative button calls LauncherItem.resetSettings; both then refresh the home screen.
 * showHomeLayoutPicker delegates to ProtocolPickerDialogs, saves the chosen LauncherLayout as
 * current, posts LayoutSetEvent on the default EventBus and passes the choice to an optional
 * callback.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;

import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherLayout;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.LayoutSetEvent;
import com.torlarex.carlauncher.mini.view.activity.view.HomeItemSetView;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class HomeSettings {
    public static void showHomeSettings(Activity activity) {
        // The view is created once per call and captured by the positive lambda, so the items
        // applied are whatever the user edited in this dialog when confirming.
        HomeItemSetView view = new HomeItemSetView(activity);
        new MaterialDialog.Builder(activity)
                .customView(view, false)
                .title("首页插件修改")
                .positiveText("确认调整")
                .onPositive((dialog, which) ->
                        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("警告!")
                                .setContentText("首页即将重新加载")
                                .setCancelText("取消")
                                .setConfirmText("确认")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    // The edited list reaches LauncherItem before the refresh, so
                                    // reloadItems or the HomeSetEvent receiver sees the new items;
                                    // reversing the two steps would reload the old list.
                                    LauncherItem.onItemsLoaded(view.getAdapter().getItems());
                                    // A launcher host reloads directly; any other host broadcasts
                                    // HomeSetEvent so the launcher can reload itself.
                                    if (activity instanceof LauncherActivity) {
                                        ((LauncherActivity) activity).reloadItems();
                                    } else {
                                        EventBus.getDefault().post(new HomeSetEvent());
                                    }
                                }).show()
                ).negativeText("恢复默认")
                .onNegative((dialog, which) ->
                        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("警告!")
                                .setContentText("首页即将恢复默认状态")
                                .setCancelText("取消")
                                .setConfirmText("确认")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    // The reset also runs before the refresh. Cancelling either
                                    // confirmation changes nothing, because all work sits inside
                                    // the confirm listener.
                                    LauncherItem.resetSettings();
                                    if (activity instanceof LauncherActivity) {
                                        ((LauncherActivity) activity).reloadItems();
                                    } else {
                                        EventBus.getDefault().post(new HomeSetEvent());
                                    }
                                }).show()
                ).show();
    }

    public static void showHomeLayoutPicker(Activity activity, ProtocolPickerDialogs.SelectCallback<LauncherLayout> callback) {
        // The picker receives every LauncherLayout value, with the current layout passed as the
        // preselection.
        ProtocolPickerDialogs.showProtocolPicker(activity, layout -> {
            // The layout is stored before the event is posted, so subscribers that call
            // LauncherLayout.getCurrent() see the new value; a null callback just skips the final
            // step.
            LauncherLayout.setCurrent(layout);
            EventBus.getDefault().post(new LayoutSetEvent());
            if (callback != null) {
                callback.onSelected(layout);
            }
        }, LauncherLayout.values(), LauncherLayout.getCurrent(), "选择首页布局");
    }
}
