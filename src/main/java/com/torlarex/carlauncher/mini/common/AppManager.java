/*
 * Holds the process-wide launcher state in a lazily created singleton: the Application, the
 * logged-in user and a driving start timestamp. init2 runs once per process. It sets up analytics,
 * the default event bus and settings, then initialises each subsystem singleton in a fixed order.
 * After that it schedules periodic tick events, registers screen and storage receivers, and hands
 * background work to AppExecutor to restore a saved login and resume unfinished downloads. login
 * and logout keep the connection credentials, the posted BooleanFlag, the saved settings keys and
 * the analytics profile in step, so a session change should go through them rather than the field.
 */
package com.torlarex.carlauncher.mini.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Base64;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.torlarex.carlauncher.mini.CarLauncherApplication;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.AppUtils;
import com.torlarex.carlauncher.mini.common.util.DownloadHelper;
import com.torlarex.carlauncher.mini.common.util.HomeUtils;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.event.Flag;
import com.torlarex.carlauncher.mini.ex.core.WidgetManager;
import com.torlarex.carlauncher.mini.ex.event.GpsEvent;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.event.SpeedEvent;
import com.torlarex.carlauncher.mini.ex.event.TimerEvent;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;
import com.torlarex.carlauncher.mini.ex.core.download.DownloadCenter;
import com.torlarex.carlauncher.mini.ex.core.event.PlanAction;
import com.torlarex.carlauncher.mini.ex.core.event.PlanManager;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.ex.location.LocationService;
import com.torlarex.carlauncher.mini.ex.core.monitor.AppSlowManager;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.speed.SpeedManager;
import com.torlarex.carlauncher.mini.ex.trip.TripRecorder;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.ex.wifi.WifiChecker;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleManager;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleType;
import com.torlarex.carlauncher.mini.ex.fm.ControllerHub;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.mini.service.exclusive.ExAC822XService;
import com.torlarex.carlauncher.mini.service.exclusive.ExZotyeM12Service;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherLayout;
import com.torlarex.carlauncher.mini.view.popup.ConsoleWin;
import com.torlarex.carlauncher.mini.view.popup.FloatingPopup;
import com.torlarex.carlauncher.mini.view.popup.NaviWin;
import com.torlarex.carlauncher.mini.view.popup.PlanMessageWin;
import com.torlarex.carlauncher.mini.view.popup.WarningPopup;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import com.torlarex.libs.downloader.DownloadManager;

public class AppManager {
    /**
     * Set once by init2 and never cleared; a non-null value is what makes any later init2 call
     * return at once.
     */
    private CarLauncherApplication application;
    /**
     * Null while logged out. login replaces it and logout clears it; the token-login callback in
     * init2 also reads it for the welcome toast.
     */
    private LocalUser localUser;

    /**
     * Returns the one instance built when SingletonHolder is first loaded; class initialisation
     * guarantees it is created only once, even if the first calls race.
     */
    public static AppManager getInstance() {
        return AppManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * The instance holds the Application, whose lifetime matches the process, so this static
         * reference does not outlive what it points to.
         */
        @SuppressLint("StaticFieldLeak")
        private static AppManager instance = new AppManager();
    }

    /**
     * -1 means no driving start has been marked since start or since the last reset.
     */
    private long drivingStartTime = -1L;

    /**
     * After this, getDrivingStartTime reports -1 until markDrivingStart is called again.
     */
    public void resetDrivingStart() {
        drivingStartTime = -1L;
    }

    public LocalUser getLocalUser() {
        return localUser;
    }

    /**
     * Wall-clock milliseconds from System.currentTimeMillis at the last mark, or -1 when unmarked.
     */
    public long getDrivingStartTime() {
        return drivingStartTime;
    }

    /**
     * Mirrors login: it drops the user and clears the connection credentials (null token and
     * address, port 0). It then posts a disabled BooleanFlag and resets the saved id to -1 and the
     * info to empty. The startup restore in init2 requires an id above 0, so the next launch skips
     * auto-login.
     */
    public void logout() {
        localUser = null;
        ConnectionManager.getInstance().configure(null, null, 0);
        BooleanFlag booleanFlag = new BooleanFlag();
        booleanFlag.setEnabled(false);
        EventBus.getDefault().post(booleanFlag);
        SettingsUtils.putLong2("LOGIN_USER_ID", -1L);
        SettingsUtils.putString2("LOGIN_USER_INFO", "");
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Overwrites any earlier mark; calling it twice keeps only the later time.
     */
    public void markDrivingStart() {
        drivingStartTime = System.currentTimeMillis();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private AppManager() {
    }

    /**
     * user must not be null, since its getters are called before anything else. The connection is
     * configured before the field is set, then the login is announced with an enabled BooleanFlag.
     * Both the id and the whole user as JSON are persisted; init2 reads these two keys back on the
     * next start. Calling it again, as the token refresh does, just replaces the previous user.
     */
    public void login(LocalUser user) {
        ConnectionManager.getInstance().configure(user.getToken(), user.getSip(), user.getSport());
        this.localUser = user;
        BooleanFlag booleanFlag = new BooleanFlag();
        booleanFlag.setEnabled(true);
        EventBus.getDefault().post(booleanFlag);
        SettingsUtils.putLong2("LOGIN_USER_ID", user.getUserId());
        SettingsUtils.putString2("LOGIN_USER_INFO", JsonUtils.getGson().toJson(user));
        MobclickAgent.onProfileSignIn("USER_ID:" + user.getUserId());
    }

    public CarLauncherApplication getApplication() {
        return application;
    }

    /**
     * Only the first Application passed in is kept; later calls do nothing. Every step runs
     * synchronously on the calling thread except the blocks handed to AppExecutor.
     */
    public void init2(CarLauncherApplication application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        // Used only to compute the init time logged once synchronous setup ends.
        long startTime = System.currentTimeMillis();
        // 友盟
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "dudu-mini", 2, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 事件分发
        EventBusBuilder builder = EventBus.builder();
        // The generated subscriber index is added before installing, so the default bus is built
        // with it.
        builder.addIndex(new EventBusSubscriberIndex());
        builder.logNoSubscriberMessages(false);
        try {
            builder.installDefaultEventBus();
        } catch (EventBusException e) {
            // The default bus already exists in this JVM (a second Application, e.g. under
            // Robolectric); it keeps the index it was built with.
            Logger.log(this, e.getMessage());
        }

        // 基础
        SettingsUtils.init(application);

        // Seeds both skin keys with the same default when they are empty. These writes run before
        // SkinManager is initialised below and before reportConfigEvents reports the two keys.
        if (ObjectUtils.isEmpty(SettingsUtils.getString3("SDATA_APP_SKIN_DAY"))) {
            SettingsUtils.putString2("SDATA_APP_SKIN_DAY", "com.torlarex.carlauncher.theme");
        }
        if (ObjectUtils.isEmpty(SettingsUtils.getString3("SDATA_APP_SKIN_NIGHT"))) {
            SettingsUtils.putString2("SDATA_APP_SKIN_NIGHT", "com.torlarex.carlauncher.theme");
        }

        // AppExecutor and DbManage are initialised here, ahead of the later code in this method
        // that schedules on the executor, inserts plans and queries downloads.
        DownloadCenter.getInstance().init(application);
        AppExecutor.getInstance().init();
        DbManage.self().init(application);
        SkinManager.getInstance().init(application);
        WidgetManager.getInstance().init(application);

        MessageHelper.getInstance().init(application);

        AppSlowManager.getInstance().init(application);
        LocationService.getInstance().start(application);
        WeatherManager.getInstance().init(application);

        AppIconLoader.getInstance().init(application);

        ControllerHub.getInstance().init(application);
        NavigationManager.getInstance().init(application);

        MusicController.getInstance().init(application);

        ProtocolManager.getInstance().init(application);
        com.torlarex.carlauncher.mini.ex.protocol3.ProtocolManager.getInstance().init(application);

        ConsoleManager.getInstance().init(application);
        SpeedManager.getInstance().init(application);

        NaviWin.getInstance().attach(application);
        ConsoleWin.getInstance().attach(application);
        WarningPopup.getInstance().init(application);

        TripRecorder.getInstance().init(application);

        WifiChecker.getInstance().init(application);

        // 连接管理
        ConnectionManager.getInstance().initialize(application);

        // The floating popup is initialised and shown only when this setting is on; otherwise its
        // init is never called here.
        if (SettingsUtils.getBoolean2("SDATA_BAIDIAN_POPUP_OPEN", false)) {
            FloatingPopup.getInstance().init(application);
            FloatingPopup.getInstance().show();
        }

        PlanMessageWin.getInstance().init(application);
        PlanManager.getInstance().init(application);

        // Registered after every subsystem above is initialised, so lifecycle callbacks start only
        // once setup is complete.
        application.registerActivityLifecycleCallbacks(new ActivityWatcher());

        // Ticks the subscribers count on: SpeedEvent every second (Neutron's progress moves 1 s a
        // tick, SpeedManager's 20 s stale check, the widget-reading music plugins, the top bar),
        // NetworkEvent every 3 s (WifiChecker adds 3 s per tick, the launcher's idle count and
        // clocks follow it), GpsEvent and TimerEvent every minute.
        AppExecutor.getInstance().scheduleAtFixedRate(() -> EventBus.getDefault().post(new SpeedEvent()), 1000, 1000);
        AppExecutor.getInstance().scheduleAtFixedRate(() -> EventBus.getDefault().post(new NetworkEvent()), 3 * 1000, 3 * 1000);
        AppExecutor.getInstance().scheduleAtFixedRate(() -> {
            EventBus.getDefault().post(new GpsEvent());
            EventBus.getDefault().post(new TimerEvent());
        }, 60 * 1000, 60 * 1000);

        // Runs after all subsystems are up. On the CHANGAN model it also schedules a switch to the
        // system desktop and back.
        startExService(application);

        // 验证签名
        try {
            // The same reflective check as AppSignatureGuard.verifyAppSignature, inlined here. The
            // process is killed if the looked-up field holds a java.lang.reflect.Proxy, if the
            // first signature's hash matches neither accepted value, or if any step throws.
            Class<?> reflectedClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Object currentInstance = reflectedClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field declaredField = reflectedClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            declaredField.setAccessible(true);
            // On a proxy the process is killed and init2 returns before the boot plans, music and
            // FM services, receivers and background work below.
            if (declaredField.get(currentInstance) instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is compared; matching either of the two values lets startup
            // continue.
            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }

        // A one-shot flag. Two boot plans are stored, opening the system launcher with delay 5 and
        // returning with delay 8. The flag is then cleared, so the plans are inserted only once.
        if (SettingsUtils.getBoolean2("SDATA_OPEN_SYSTEM_LAUNCHER", false)) {
            PlanEntity plan1 = new PlanEntity()
                    .setTrigger(PlanTrigger.DUDU_BOOT.getId())
                    .setAction(PlanAction.OPEN_SYSTEM_LAUNCHER.getActionId())
                    .setDelay(5);
            DbManage.self().insert(plan1);

            PlanEntity plan2 = new PlanEntity()
                    .setTrigger(PlanTrigger.DUDU_BOOT.getId())
                    .setAction(PlanAction.BACK_DUDU.getActionId())
                    .setDelay(8);
            DbManage.self().insert(plan2);

            SettingsUtils.putBoolean2("SDATA_OPEN_SYSTEM_LAUNCHER", false);
        }

        // If both music apps are installed, music2's service is started; the plain one's
        // MainService runs only when music2 is absent.
        if (SettingsUtils.getBoolean2("SDATA_AUTO_OPEN_DUDU_MUSIC", true)
                && (AppIconLoader.getInstance().hasApp("com.torlarex.dudu.music") || AppIconLoader.getInstance().hasApp("com.torlarex.dudu.music2"))) {
            boolean music2 = AppIconLoader.getInstance().hasApp("com.torlarex.dudu.music2");
            try {
                if (music2) {
                    Intent i = new Intent();
                    i.setComponent(new ComponentName("com.torlarex.dudu.music2", "com.torlarex.dudu.music2.service.music.MusicService"));
                    application.startService(i);
                } else {
                    Intent i = new Intent();
                    i.setComponent(new ComponentName("com.torlarex.dudu.music", "com.torlarex.dudu.music.service.MainService"));
                    application.startService(i);
                }
            } catch (Exception ignored) {
            }
        }

        if (SettingsUtils.getBoolean2("SDATA_AUTO_OPEN_DUDU_FM", true) && AppIconLoader.getInstance().hasApp("com.torlarex.dudu.fm")) {
            try {
                Intent i = new Intent();
                i.setComponent(new ComponentName("com.torlarex.dudu.fm", "com.torlarex.dudu.fm.service.MainService"));
                application.startService(i);
            } catch (Exception ignored) {
            }
        }

        // Announces the boot trigger once synchronous setup and the plan inserts above are done.
        // The screen receiver posts the same event type with other triggers.
        EventBus.getDefault().post(new LayoutConfig(PlanTrigger.DUDU_BOOT));

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        application.registerReceiver(screenReceiver, filter);

        // Storage mounted or removed reaches the top bar's USB icon as a Flag.
        IntentFilter mountFilter = new IntentFilter();
        mountFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mountFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mountFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mountFilter.addDataScheme("file");
        application.registerReceiver(mountReceiver, mountFilter);

        Logger.log(this, "APP初始化完毕 开始异步登陆流程" + " init time:" + (System.currentTimeMillis() - startTime));

        // 异步
        AppExecutor.getInstance().execute(() -> {
            // Runs on the executor. A saved id above 0 with a non-empty token is applied via
            // login(user) at once from cached data, before the server answers.
            long localUserId = SettingsUtils.getLong2("LOGIN_USER_ID", -1L);
            if (localUserId > 0) {
                LocalUser user = JsonUtils.getGson().fromJson(SettingsUtils.getString3("LOGIN_USER_INFO"), LocalUser.class);
                if (user != null && ObjectUtils.isNotEmpty(user.getToken())) {
                    AppManager.getInstance().login(user);
                    CommonService.loginByToken(user.getToken(), (code, msg, data) -> {
                        // -1000 and -1001 keep the cached login unchanged. 0 replaces it with
                        // fresh response data, and any other code logs out.
                        if (code == -1000 || code == -1001 || code == 0) {
                            // 正常状态
                            if (code == 0) {
                                // localUser here is the cached user just set by login(user) above.
                                MessageHelper.getInstance().showToast("欢迎回来:" + localUser.getNickname());
                                LoginResponse lr = data;
                                LocalUser newUser = new LocalUser()
                                        .setUserId(lr.getId())
                                        .setToken(lr.getToken())
                                        .setUserPic(lr.getUserPic())
                                        .setNickname(lr.getNickName())
                                        .setEmail(lr.getEmail())
                                        .setRemark(lr.getRemark())
                                        .setCanUseNio(lr.getCanUseNio())
                                        .setSip(lr.getSip())
                                        .setSport(lr.getSport());
                                // Re-persists the session, so the next start restores the
                                // refreshed token and fields.
                                AppManager.getInstance().login(newUser);
                            }
                        } else {
                            logout();
                        }
                    });
                }
            }
            // Sent whether or not a user was restored, with the device model, the Android ID, the
            // fixed value 3 and the app version code.
            CommonService.action(Build.MODEL, Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID), 3, AppUtils.getVersionCode(application));
        });

        AppExecutor.getInstance().execute(() -> {
            // 处理未下载完成的
            List<DownloadItem> downloadItems = DbManage.self().getSession().queryBuilder(DownloadItem.class)
                    .where(DownloadItemDao.Properties.State.in(DownloadItem.STATE_RUN, DownloadItem.STATE_STOP))
                    .build()
                    .list();
            // DownloadManager is started only when at least one item needs resuming.
            if (downloadItems.size() > 0) {
                DownloadManager.start(application);
            }
            for (DownloadItem downloadItem : downloadItems) {
                // STATE_RUN items are moved to STATE_STOP before restarting. If the partial file is
                // gone, the loaded size is reset to 0 so the download starts over.
                if (ObjectUtils.equal(downloadItem.getState(), DownloadItem.STATE_RUN)) {
                    downloadItem.setState(DownloadItem.STATE_STOP);
                    // Path and name are concatenated directly, so the stored path must end with a
                    // separator for this to find the partial file.
                    File file = new File(downloadItem.getFilePath() + downloadItem.getFileName());
                    if (!file.exists()) {
                        downloadItem.setLoadedSize(0L);
                    }
                    DbManage.self().update(downloadItem);
                }
                // STATE_STOP items from the query are restarted unchanged; both kinds pass false.
                DownloadHelper.startDownload(downloadItem, false);
            }
        });

        // 10秒后上报统计

        AppExecutor.getInstance().schedule(() -> reportConfigEvents(application), 10 * 1000);
    }

    /**
     * Scheduled by init2 to run once, 10 s after startup, on the executor. Each setting is sent as
     * one event with its current value as a string; booleans and ints are turned into strings by
     * appending "".
     */
    private void reportConfigEvents(Context context) {
        // 配置列表
        MobclickAgent.onEvent(context, "skin-change-model", SkinTheme.getCurrent().getKey());
        MobclickAgent.onEvent(context, "skin-day", SettingsUtils.getString3("SDATA_APP_SKIN_DAY"));
        MobclickAgent.onEvent(context, "skin-night", SettingsUtils.getString3("SDATA_APP_SKIN_NIGHT"));

        MobclickAgent.onEvent(context, "protocl_music", MusicAppType.getCurrent().getKey());
        MobclickAgent.onEvent(context, "protocl_fm", FmType.loadSaved().getKey());
        MobclickAgent.onEvent(context, "protocl_fk", FangkongType.loadSelected().getCode());
        MobclickAgent.onEvent(context, "protocl_ty", ControllerType.loadSaved().getKey());
        MobclickAgent.onEvent(context, "protocl_nav", NavType.loadFromSettings().getPackageName());
        MobclickAgent.onEvent(context, "dock_label_show", SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true) + "");
        MobclickAgent.onEvent(context, "protocl_console", ConsoleType.getCurrent().getKey());

        MobclickAgent.onEvent(context, "allow_debug_update", SettingsUtils.getBoolean2("SDATA_ALLOW_DEBUG_APP_MARK_1", false) + "");

        // 启动器设置
        MobclickAgent.onEvent(context, "launcher_layout", LauncherLayout.getCurrent().getKey());
        MobclickAgent.onEvent(context, "launcher_item_num", SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_NUM", 3) + "");
        MobclickAgent.onEvent(context, "launcher_prompt_show", SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW", true) + "");
        MobclickAgent.onEvent(context, "launcher_dock_show", SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_SHOW", true) + "");
        MobclickAgent.onEvent(context, "launcher_postion_show", SettingsUtils.getBoolean2("SDATA_LAUNCHER_POSTION_SHOW", true) + "");
        MobclickAgent.onEvent(context, "app_full", SettingsUtils.getBoolean2("SDATA_HOME_FULL", true) + "");

        // 减速仪表设置
        MobclickAgent.onEvent(context, "driving-view-type", DashboardStyle.loadSaved().getKey());

        MobclickAgent.onEvent(context, "xiaobaidian", SettingsUtils.getBoolean2("SDATA_BAIDIAN_POPUP_OPEN", false) + "");

        // A widget counts as used when its saved id is above 0, and -1 is the default when none is
        // stored. Example: ids -1 and 5 report "true", and -1 and -1 report "false".
        boolean widget1 = SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_ID", -1) > 0;
        boolean widget2 = SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_ID", -1) > 0;

        MobclickAgent.onEvent(context, "item_widget_use", (widget1 || widget2) ? "true" : "false");
    }

    /**
     * 启动插件
     */
    private void startExService(Context context) {
        // On unless the setting is turned off. A model matches only when "[" + MODEL + "]" occurs
        // in the bracketed literal, which means an exact name. "AC822X" matches, while "AC822"
        // gives "[AC822]", which is not found in "[AC822X]".
        if (SettingsUtils.getBoolean2("SDATA_USE_EX_SERVICE", true)) {
            if ("[ZOTYE-M12]".contains("[" + Build.MODEL + "]")) {
                context.startService(new Intent(context, ExZotyeM12Service.class));
            } else if ("[AC822X]".contains("[" + Build.MODEL + "]")) {
                context.startService(new Intent(context, ExAC822XService.class));
            } else if ("[CHANGAN]".contains("[" + Build.MODEL + "]")) {
                // Opens the system desktop now and returns to the launcher 4 s later, both on the
                // executor.
                AppExecutor.getInstance().execute(() -> HomeUtils.launchSystemDesktop(context));
                AppExecutor.getInstance().schedule(() -> HomeUtils.returnToLauncher(context), 4 * 1000);
            }
        }
    }

    /**
     * Posts a Flag that is enabled only for MEDIA_MOUNTED; unmounted and removed both post a
     * disabled Flag.
     */
    private BroadcastReceiver mountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new Flag().setEnabled(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())));
        }
    };

    /**
     * Registered in init2 for only the two screen actions, and lives as long as this singleton.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each screen broadcast becomes a plan trigger event carrying the matching plan trigger.
            // Other actions are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                LayoutConfig model = new LayoutConfig(PlanTrigger.SCREEN_ON);
                EventBus.getDefault().post(model);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                LayoutConfig model = new LayoutConfig(PlanTrigger.SCREEN_OFF);
                EventBus.getDefault().post(model);
            }
        }
    };
}
