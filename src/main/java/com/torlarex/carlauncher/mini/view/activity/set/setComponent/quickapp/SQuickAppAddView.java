/*
 * Settings page that builds a quick-launch shortcut from three inputs: a name from an input
 * dialog, an enabled installed app, and one of that app's exported activities. The app must be
 * chosen before the activity, and choosing another app resets the activity. isSelectable checks
 * the inputs in order and, if all pass, inserts a QuickApp row shown by default.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.quickapp;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.QuickApp;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.mini.view.dialog.ListSelectDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SQuickAppAddView extends SetPageView implements View.OnClickListener {

    /**
     * Bound by SQuickAppAddView_ViewBinding; summaries show the chosen app label and activity
     * name.
     */
    @BindView(R.id.sv_select_app)
    SetItemView sv_select_app;

    @BindView(R.id.sv_select_activity)
    SetItemView sv_select_activity;

    @BindView(R.id.sv_name)
    SetItemView sv_name;

    /**
     * All three are required by isSelectable. Choosing a new app clears activityName.
     */
    private String packageName;
    private String activityName;
    /**
     * Current shortcut name, passed to the input dialog as its starting text.
     */
    String name;

    public SQuickAppAddView(SetActivity activity) {
        super(activity);
    }

    /**
     * SetPageView inflates one layout: the first of this page's four (R.layout.s_quick_app_add_view .. s_quick_app_add_view_4).
     */
    @Override
    protected int getContent() {
        return R.layout.s_quick_app_add_view;
    }

    @Override
    protected void initView() {
        sv_name.setOnClickListener(v -> {
            // The hint asks for at most 6 characters, the same limit isSelectable enforces.
            InputDialog inputDialog = new InputDialog(getActivity(), "请输入名称", name, "请输入一个小于等于6个字的名称", new NameInputListener(SQuickAppAddView.this));
            inputDialog.show();
        });
        sv_select_app.setOnClickListener(v -> {
            final PackageManager packageManager = getActivity().getPackageManager();
            // Flag 0 requests the list without extra metadata.
            List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
            List<ApplicationInfo> validApps = new ArrayList<>();
            for (int i = 0; i < apps.size(); i++) {
                ApplicationInfo applicationInfo = apps.get(i);
                // Disabled apps are left out, so the index found below refers to positions in
                // validApps, not apps.
                if (applicationInfo.enabled) {
                    validApps.add(applicationInfo);
                }
            }
            // -1 when no app has been selected yet or it is no longer enabled
            int index = -1;
            for (int i = 0; i < validApps.size(); i++) {
                // Matches the stored package name. With none stored, the guard keeps index at -1
                // even if some entry's packageName compares equal.
                if (ObjectUtils.isNotEmpty(packageName) && ObjectUtils.equal(validApps.get(i).packageName, packageName)) {
                    index = i;
                    break;
                }
            }
            // On a pick the package and label are stored and the activity is reset, because the
            // old activity belongs to the previous app.
            new AppSelectDialog(SQuickAppAddView.this, getActivity(), "选择一个应用", index, validApps, applicationInfo -> {
                packageName = applicationInfo.packageName;
                sv_select_app.setShowSummary(packageManager.getApplicationLabel(applicationInfo) + "");
                activityName = null;
                sv_select_activity.setShowSummary("");
            }, packageManager).show();
        });
        ThemeManager.init();
        sv_select_activity.setOnClickListener(v -> {
            if (ObjectUtils.isNotEmpty(packageName)) {
                PackageManager packageManager = getActivity().getPackageManager();
                try {
                    // GET_ACTIVITIES fills packageInfo.activities. An uninstalled package throws,
                    // and that exception ends in the toast below.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    List<String> activities = new ArrayList<>();
                    for (ActivityInfo activityInfo : packageInfo.activities) {
                        // Only exported activities are listed, since Android lets other apps start
                        // only those.
                        if (activityInfo.exported) {
                            activities.add(activityInfo.name);
                        }
                    }
                    new ListSelectDialog<>(
                            getActivity(), "选择一个活动", activities.indexOf(activityName), activities, data -> {
                        activityName = data;
                        sv_select_activity.setShowSummary(activityName);
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading the package shows "unable to get app activity
                    // info".
                    MessageHelper.getInstance().showToast("无法获取APP活动信息~");
                }
            } else {
                // No app chosen yet, so the user is told to pick an app first.
                MessageHelper.getInstance().showToast("先选择一个APP~");
            }
        });
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    /**
     * Text shown as this page's summary: "confirm".
     */
    @Override
    public String getSummary() {
        return "确认";
    }

    /**
     * Checks run in the order name, app, activity; the first failing check shows its toast and
     * returns false. Example: a 7-character name fails at once, even with app and activity set.
     */
    @Override
    public boolean isSelectable() {
        if (ObjectUtils.isEmpty(name) || name.length() > 6) {
            MessageHelper.getInstance().showToast("名称需要小于等于6个字符！");
            return false;
        }
        if (ObjectUtils.isEmpty(packageName)) {
            MessageHelper.getInstance().showToast("请选择一个APP！");
            return false;
        }
        if (ObjectUtils.isEmpty(activityName)) {
            MessageHelper.getInstance().showToast("请选择一个活动！");
            return false;
        }
        // Each call that passes all checks inserts a new QuickApp with the show state, then
        // reports success with true.
        QuickApp quickApp = new QuickApp().setActivity(activityName).setApp(packageName).setName(name).setShow(QuickApp.STATE_SHOW);
        DbManage.self().insert(quickApp);
        return true;
    }

    @Override
    public String getName() {
        return "添加一个快捷方式";
    }

    /**
     * Clicking this view opens the page itself through the activity's showSetView.
     */
    @Override
    public void onClick(View v) {
        getActivity().showSetView(this);
    }

}
