/*
 * Builds the system settings page, where initView wires every SetView row bound from the layout
 * named by getContent. The fields must already be bound when initView runs, since it uses each of
 * them directly. Boolean rows pair a BooleanSettingListener keyed by an SDATA_ string with a
 * setChecked call that reads the same key and a default. List rows show the saved enum as their
 * summary and rewrite it after a selection is saved. Other rows open a sub-page, start the system
 * home-app chooser, ask the server for a newer version and queue its download, or store the hidden
 * apps as one string that getCurr parses back.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.SignatureGuard;
import com.torlarex.carlauncher.mini.event.Settings2;
import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.speed.SpeedCompensation;
import com.torlarex.carlauncher.mini.common.util.AppUtils;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.core.monitor.AppSlowManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedMode;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.server.AppEntityService;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.repertory.web.qqmusic.AppCheck13;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ActivityOpenListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SetMultipleSelectView;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Lint's ViewConstructor warning is suppressed because the only constructor takes a SetActivity
 * rather than the standard View constructor signatures, so this page can only be created in code.
 */
@SuppressLint("ViewConstructor")
public class SSystemView extends SetPageView {

    /**
     * Each annotated field is filled through its resource id by SSystemView_ViewBinding; it is
     * null before binding and after unbind.
     */
    @BindView(R.id.sv_update)
    SetView sv_update;
    @BindView(R.id.sv_show_mount)
    SetView sv_show_mount;
    @BindView(R.id.sv_load_check_quanxian)
    SetView sv_load_check_quanxian;
    @BindView(R.id.sv_moren_launcher)
    SetView sv_moren_launcher;
    @BindView(R.id.sv_check_quanxian)
    SetView sv_check_quanxian;
    @BindView(R.id.sv_about)
    SetView sv_about;
    @BindView(R.id.sv_apps_hides)
    SetView sv_apps_hides;
    @BindView(R.id.sv_auto_open)
    SetView sv_auto_open;
    @BindView(R.id.sv_open_check_update)
    SetView sv_open_check_update;
    @BindView(R.id.sv_old_to_home_type)
    SetView sv_old_to_home_type;
    @BindView(R.id.sv_use_old_image_select)
    SetView sv_use_old_image_select;
    @BindView(R.id.sv_time_slow)
    SetView sv_time_slow;
    @BindView(R.id.sv_ex_service)
    SetView sv_ex_service;
    @BindView(R.id.sv_speed_receive_type)
    SetView sv_speed_receive_type;
    @BindView(R.id.sv_device_info)
    SetView sv_device_info;
    @BindView(R.id.sv_speed_jiuzheng)
    SetView sv_speed_jiuzheng;
    @BindView(R.id.sv_login_wx)
    SetView sv_login_wx;

    public SSystemView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.s_system_view;
    }

    @Override
    protected void initView() {
        AppCheck13.check();
        // The listener is given the same key that getBoolean2 reads back, so the switch starts
        // from the stored value, or false when nothing is stored yet.
        sv_use_old_image_select.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_OLD_IMAGE_SELECT"));
        sv_use_old_image_select.setChecked(SettingsUtils.getBoolean2("SDATA_USE_OLD_IMAGE_SELECT", false));

        sv_login_wx.setOnValueChangeListener(new BooleanSettingListener("SDATA_LOGIN_WX_OPEN"));
        // Unlike the row above, this setting counts as on when it has never been stored.
        sv_login_wx.setChecked(SettingsUtils.getBoolean2("SDATA_LOGIN_WX_OPEN", true));
        // The summary is computed once here from the saved value; after that only onSelected
        // refreshes it.
        sv_speed_jiuzheng.setSummary("当前速度矫正：" + SpeedCompensation.loadSaved().getName());
        sv_speed_jiuzheng.setOnClickListener(new ListSelectView<SpeedCompensation>(getActivity(), "请选择速度矫正") {
            @Override
            public Collection<SpeedCompensation> getAll() {
                return Arrays.asList(SpeedCompensation.values());
            }

            @Override
            public boolean onSelected(SpeedCompensation i) {
                // The choice is saved first and the summary is rebuilt from the chosen value, so
                // both show the same name; the boolean result is handed back to ListSelectView.
                SpeedCompensation.save(i);
                sv_speed_jiuzheng.setSummary("当前速度矫正：" + i.getName());
                return true;
            }

            @Override
            public SpeedCompensation getCurr() {
                return SpeedCompensation.loadSaved();
            }

        });

        sv_device_info.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activity) {
                return new SDeviceInfoView(activity);
            }
        });

        // This summary shows only the mode name, without the prefix that the speed correction row
        // uses.
        sv_speed_receive_type.setSummary(SpeedMode.loadSaved().getName());
        sv_speed_receive_type.setOnClickListener(new ListSelectView<SpeedMode>(getActivity(), "请选择速度采集源") {
            @Override
            public Collection<SpeedMode> getAll() {
                return Arrays.asList(SpeedMode.values());
            }

            @Override
            public boolean onSelected(SpeedMode i) {
                SpeedMode.save(i);
                sv_speed_receive_type.setSummary(i.getName());
                return true;
            }

            @Override
            public SpeedMode getCurr() {
                return SpeedMode.loadSaved();
            }

        });
        sv_ex_service.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_EX_SERVICE"));
        sv_ex_service.setChecked(SettingsUtils.getBoolean2("SDATA_USE_EX_SERVICE", true));

        // setPersisted is overridden so that the new value goes to AppSlowManager.setSlow; the
        // checked state below is still read from SDATA_APP_SLOW.
        sv_time_slow.setOnValueChangeListener(new BooleanSettingListener("SDATA_APP_SLOW") {
            @Override
            public void setPersisted(boolean persisted) {
                AppSlowManager.getInstance().setSlow(persisted);
            }
        });
        sv_time_slow.setChecked(SettingsUtils.getBoolean2("SDATA_APP_SLOW", false));

        sv_old_to_home_type.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_OLD_TO_HOME_TYPE"));
        sv_old_to_home_type.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_OLD_TO_HOME_TYPE", true));

        SignatureGuard.verifyIntegrity();
        sv_open_check_update.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_OPEN_CHECK_UPDATE"));
        sv_open_check_update.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_OPEN_CHECK_UPDATE", true));

        sv_auto_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_AUTO_OPEN"));
        sv_auto_open.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_AUTO_OPEN", true));

        sv_check_quanxian.setOnClickListener(v -> getActivity().checkPermissions());
        // The default-launcher summary is decided once when the page is built and is not
        // re-evaluated after the chooser closes.
        sv_moren_launcher.setSummary(AppUtils.isDefaultLauncher(getActivity()) ? "当前是默认桌面" : "点击设置默认桌面");
        sv_moren_launcher.setOnClickListener(v -> {
            // 跳转到默认桌面设置界面
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The platform ResolverActivity is named explicitly so that the system shows its
                // chooser for HOME apps; if a system lacks that component, startActivity throws
                // and the catch below shows a toast instead.
                intent.setClassName("android", "com.android.internal.app.ResolverActivity");
                getActivity().startActivity(intent);
            } catch (Exception e) {
                MessageHelper.getInstance().showToast("车机系统的这项功能被删掉了!!!");
            }
        });

        sv_load_check_quanxian.setOnValueChangeListener(new BooleanSettingListener("SDATA_LOAD_CHECK_QUANXIAN"));
        sv_load_check_quanxian.setChecked(SettingsUtils.getBoolean2("SDATA_LOAD_CHECK_QUANXIAN", true));


        // This override writes the key itself and then posts a Settings2 event on the default
        // EventBus, so subscribers learn about the change right after it is stored.
        sv_show_mount.setOnValueChangeListener(new BooleanSettingListener("SDATA_SHOW_USB_MOUNT") {
            @Override
            public void setPersisted(boolean persisted) {
                SettingsUtils.putBoolean2("SDATA_SHOW_USB_MOUNT", persisted);
                EventBus.getDefault().post(new Settings2());
            }
        });
        sv_show_mount.setChecked(SettingsUtils.getBoolean2("SDATA_SHOW_USB_MOUNT", false));
        IntegrityChecker.verifyIntegrity();
        sv_update.setOnClickListener(v -> {
            // The loading indicator is shown before the request and hidden first thing in the
            // callback, whatever the result.
            getActivity().showLoading("请求中");
            CommonService.getUpdate(AppConfig.getDebugMark(), 3, (code, message, data) -> {
                getActivity().hideLoading();
                // Only code 0 with non-null data is treated as a usable answer; any other code, or
                // missing data, falls through to the "no new version" dialog.
                if (code == 0 && data != null) {
                    // A strictly higher server version is required: with 25 installed, 26 opens
                    // the update dialog, while 25 or 24 falls through.
                    if (AppUtils.getVersionCode(getContext()) < data.getVersion()) {
                        // The update dialog is built inside runOnMain, while hideLoading and the
                        // no-update dialog below are called directly from the callback.
                        AppExecutor.getInstance().runOnMain(() -> new SweetAlertDialog(getContext()
                                , SweetAlertDialog.WARNING_TYPE).setTitleText("发现新版本")
                                .setContentText(data.getAbout())
                                .setCancelText("不更新").setConfirmText("立即更新")
                                .setConfirmClickListener(sweetAlertDialog1 -> {
                                    // On confirm the dialog is closed, a download is counted, the
                                    // file is queued through DownloadHelper with the application
                                    // context, and a success dialog tells the user that it was
                                    // queued.
                                    sweetAlertDialog1.dismiss();
                                    AppEntityService.addDownCount(101L);
                                    DownloadHelper.enqueueDownload(getContext().getApplicationContext(),
                                            "", "嘟嘟桌面MINI版", data.getVersion(), DownloadItem.TYPE_APP, data.getUrl());
                                    MessageHelper.getInstance().showDialog(getActivity(), "更新文件已经添加到下载列表",
                                            SweetAlertDialog.SUCCESS_TYPE);
                                }).show());
                        // The return skips the "no new version" dialog once an update was offered.
                        return;
                    }
                }
                MessageHelper.getInstance().showDialog(getActivity(), "没有新版本", SweetAlertDialog.SUCCESS_TYPE);
            });
        });

        sv_apps_hides.setOnClickListener(new SetMultipleSelectView<SetAppInfo>(getActivity(), "选择要隐藏的APP") {
            @Override
            public boolean onSelected(Collection<SetAppInfo> all) {
                // Each chosen app's clazz is wrapped in brackets, and the entries are joined by
                // ';' with the trailing separator removed; for example, a.A and b.B become
                // "[a.A];[b.B]", and an empty selection stores "".
                String s = "";
                ArrayList<SetAppInfo> tempAll = new ArrayList<>(all);
                for (SetAppInfo appInfo : tempAll) {
                    s += "[" + appInfo.getAppInfo().clazz + "];";
                }
                if (s.endsWith(";")) {
                    s = s.substring(0, s.length() - 1);
                }
                SettingsUtils.putString2("SDATA_HIDE_APPS", s);
                // The icon loader is reloaded so that the new hidden list takes effect in the app
                // list.
                AppIconLoader.getInstance().reload();
                return true;
            }

            @Override
            public Collection<SetAppInfo> getAll() {
                Collection<SetAppInfo> all = new ArrayList<>();
                // getAll iterates over a copy of the loaded apps and wraps every one of them,
                // hidden or not, so all of them can be offered for selection.
                ArrayList<AppInfo> temp = new ArrayList<>(AppIconLoader.getInstance().getApps());
                for (AppInfo info : temp) {
                    all.add(new SetAppInfo(info));
                }
                return all;
            }

            @Override
            public Collection<SetAppInfo> getCurr() {
                ArrayList<SetAppInfo> curr = new ArrayList<>();
                // getCurr reverses the format written by onSelected: "[a.A];[b.B]" splits into
                // "[a.A]" and "[b.B]", the brackets are stripped, and each class name is looked up
                // again.
                String s = SettingsUtils.getString3("SDATA_HIDE_APPS");
                String[] sClass = s.split(";");
                if (sClass.length > 0) {
                    for (String c : sClass) {
                        AppInfo e = AppIconLoader.getInstance().findApp(c.replace("[", "").replace("]", ""));
                        // Names that findApp no longer resolves, such as apps that have been
                        // removed, are dropped from the current selection without changing the
                        // stored string.
                        if (e != null) {
                            curr.add(new SetAppInfo(e));
                        }
                    }
                }
                return curr;
            }
        });
        IntegrityChecker.verifyIntegrity();
        try {
            // The version name comes from this app's own PackageInfo with no flags; if the lookup
            // fails, the trace is printed and the summary keeps whatever the layout gave it.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            sv_about.setSummary("当前版本:" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The about row only shows a fixed success-type dialog and stores nothing.
        sv_about.setOnClickListener(v -> new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("关于嘟嘟车机桌面")
                .setContentText("嘟嘟桌面MINI版是免费为广大车友提供的车机桌面,力争为车友提供最友好的桌面服务!"
                        + "\nCopyright © 2019 张明华 版权所有"
                        + "\n保留一切权利")
                .show());

    }

    @Override
    public String getName() {
        // This is the title that identifies this page.
        return "系统设置";
    }

}
