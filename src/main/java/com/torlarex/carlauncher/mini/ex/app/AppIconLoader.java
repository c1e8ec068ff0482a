package com.torlarex.carlauncher.mini.ex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.driving.DrivingActivity;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.view.activity.AllAppsActivity;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.skin.SkinActivity;
import com.torlarex.carlauncher.mini.view.activity.store.StoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The app list: installed launchable apps (appMark 1, clazz = package, flags = version code) and
 * the launcher's own entries (appMark 2), each shown when its SDATA_NEIZHI_* setting is on.
 * Apps named in SDATA_HIDE_APPS ("[pkg];[pkg]") are left out of getApps but kept in getAllApps.
 * An app is opened by its key "appMark:clazz" or by its package name.
 */
public class AppIconLoader {

    public static final int MARK_APP = 1;
    public static final int MARK_INNER = 2;

    public static AppIconLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AppIconLoader self() {
        return getInstance();
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AppIconLoader INSTANCE = new AppIconLoader();
    }

    private Context context;
    private volatile List<AppInfo> allApps = new ArrayList<>();
    private volatile List<AppInfo> apps = new ArrayList<>();

    private AppIconLoader() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        long time = System.currentTimeMillis();
        reload();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    private static ActivityAppInfo inner(String name, String clazz, Class<? extends Activity> activity) {
        return new ActivityAppInfo(name, clazz, MARK_INNER, activity);
    }

    /**
     * The launcher's own entries with the setting that shows each and its default.
     */
    private List<AppInfo> innerApps() {
        List<AppInfo> list = new ArrayList<>();
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_SET", true)) {
            list.add(inner("设置", "com.torlarex.carlauncher.setting", SetActivity.class));
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_STORE", false)) {
            list.add(inner("应用商店", "com.torlarex.carlauncher.store", StoreActivity.class));
        }
        if (SettingsUtils.getBoolean2("SDATA_SKIN_CENTER", false)) {
            list.add(inner("皮肤中心", "com.torlarex.carlauncher.skin", SkinActivity.class));
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_DOWNLOAD", false)) {
            list.add(inner("下载管理", "com.torlarex.carlauncher.download", DownloadManagerActivity.class));
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_ALLAPP", false)) {
            list.add(inner("全部应用", "com.torlarex.carlauncher.allapp", AllAppsActivity.class));
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_DRIVING", false)) {
            list.add(inner("驾驶模式", "com.torlarex.carlauncher.driving", DrivingActivity.class));
        }
        if (SettingsUtils.getBoolean2("SDATA_NEIZHI_CHANGE_THEME", false)) {
            list.add(new AppInfo("切换主题", "com.torlarex.carlauncher.action.change_theme", MARK_INNER));
        }
        return list;
    }

    /**
     * Rebuilds both lists and tells subscribers the whole list changed.
     */
    public synchronized void reload() {
        List<AppInfo> all = innerApps();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (seen.contains(pkg) || ObjectUtils.equal(pkg, context.getPackageName())) {
                continue;
            }
            seen.add(pkg);
            all.add(new AppInfo(info.loadLabel(pm), pkg, MARK_APP, versionCode(pkg)));
        }
        String hidden = SettingsUtils.getString2("SDATA_HIDE_APPS", "");
        List<AppInfo> visible = new ArrayList<>();
        for (AppInfo info : all) {
            if (info.appMark != MARK_APP || !hidden.contains("[" + info.clazz + "]")) {
                visible.add(info);
            }
        }
        allApps = all;
        apps = visible;
        EventBus.getDefault().post(new AppChangedEvent(null));
    }

    public void refresh() {
        reload();
    }

    private int versionCode(String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public List<AppInfo> getAppList() {
        return apps;
    }

    public List<AppInfo> getAllApps() {
        return allApps;
    }

    /**
     * Finds an entry by clazz (package) or by its "appMark:clazz" key; null when unknown.
     */
    public AppInfo findApp(String key) {
        if (key == null) {
            return null;
        }
        String clazz = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        for (AppInfo info : allApps) {
            if (ObjectUtils.equal(info.clazz, clazz)) {
                return info;
            }
        }
        return null;
    }

    public AppInfo findByClazz(String clazz) {
        return findApp(clazz);
    }

    public AppInfo getAppInfo(String packageName) {
        return findApp(packageName);
    }

    /**
     * Asks the package manager, so apps installed since the last reload count too.
     */
    public boolean isInstalled(String packageName) {
        if (ObjectUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean hasApp(String packageName) {
        return isInstalled(packageName);
    }

    public boolean isAppInstalled(String packageName) {
        return isInstalled(packageName);
    }

    /**
     * Opens an own entry in a new task, or an app through its launch intent. An unknown or
     * missing app shows a toast.
     */
    public void openApp(String key) {
        if (ObjectUtils.isEmpty(key)) {
            return;
        }
        AppInfo info = findApp(key);
        String clazz = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        if (info instanceof ActivityAppInfo) {
            Intent intent = new Intent(context, ((ActivityAppInfo) info).activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (ObjectUtils.equal(clazz, "com.torlarex.carlauncher.action.change_theme")) {
            SkinManager.getInstance().switchSkin();
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(clazz);
        if (intent == null) {
            MessageHelper.getInstance().showToast("应用未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void launch(String key) {
        openApp(key);
    }

    public void launchApp(String key) {
        openApp(key);
    }

    public void install(String packageName) {
        openApp(packageName);
    }

    /**
     * A picture stored on the custom icon page comes first (under the night skin its "NIGHT:"
     * config before the day one); else the launcher's own entries use their shortcut icons and
     * apps their package icon. Null when there is none.
     */
    public Drawable getIcon(String clazz, boolean useSkin) {
        AppIconConfig config = SkinManager.getInstance().isNight()
                ? DbManage.self().get(AppIconConfig.class, AppIconConfig.NIGHT_START_MAERK + clazz) : null;
        if (config == null) {
            config = DbManage.self().get(AppIconConfig.class, clazz);
        }
        Drawable custom = config == null ? null : Drawable.createFromPath(config.getIconpath());
        if (custom != null) {
            return custom;
        }
        Integer iconId = ShortcutIcons.ICON_MAP.get(clazz);
        if (iconId != null) {
            return useSkin ? SkinManager.getInstance().getDrawable(iconId) : ContextCompat.getDrawable(context, iconId);
        }
        try {
            return context.getPackageManager().getApplicationIcon(clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows an entry's name and its (skinned) icon in the given views.
     */
    public static void load(AppInfo info, ImageView iconView, TextView titleView) {
        titleView.setText(info.name);
        getInstance().loadIcon(iconView, info.clazz);
    }

    /**
     * Loads the icon off the main thread and sets it on the main thread.
     */
    public void loadIcon(ImageView imageView, String clazz) {
        AppExecutor.getInstance().execute(() -> {
            Drawable icon = getIcon(clazz, true);
            AppExecutor.getInstance().runOnMain(() -> imageView.setImageDrawable(icon));
        });
    }
}
