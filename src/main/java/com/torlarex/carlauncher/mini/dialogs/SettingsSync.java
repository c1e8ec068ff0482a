/*
 * Backs up launcher settings and two database tables to a remote user service, and restores them
 * from it. uploadSettings reads each setting from SettingsUtils, or from the currently selected
 * value of a type such as the skin or navigation type. It adds the PlanEntity and
 * UserFangkongAction rows as JSON strings and sends one JSON object through
 * UserService.updateCarSet. restoreSettings fetches that object with UserService.getCarSet, writes
 * each key back through applySetting with a type code, and replaces both tables. It then refreshes
 * loaders, managers and event listeners so the running launcher uses the new values, and both
 * methods report the outcome through Callback.
 */
package com.torlarex.carlauncher.mini.dialogs;

import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.type.ListType;
import com.torlarex.carlauncher.mini.common.type.MapType;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.common.speed.SpeedCompensation;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.event.Settings2;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.speed.SpeedMode;
import com.torlarex.carlauncher.mini.ex.console.type.ConsoleType;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.music.MusicAppType;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.navigation.NavType;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.protocol3.WheelPosition;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.repertory.server.UserService;
import com.torlarex.carlauncher.mini.view.activity.launcher.HomeItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.ItemTransition;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherLayout;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherSize;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.EventMarkerF;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.EventMarkerH;
import com.torlarex.carlauncher.mini.view.activity.set.event.SetRefreshEvent;
import com.torlarex.carlauncher.mini.view.popup.FloatingPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state. A setting only survives a round trip if uploadSettings puts its key and
 * restoreSettings applies the same key with a type code that matches the value's kind, so adding a
 * setting means editing both methods.
 */
public class SettingsSync {

    /**
     * Called with true on success and false otherwise; see each method for what counts as success.
     */
    public interface Callback {
        void onResult(boolean result);
    }

    /**
     * Replaces local settings with the server copy, then refreshes the app. The callback must not
     * be null, because it is invoked inside the response lambda on every path.
     */
    public static void restoreSettings(Callback callback) {
        UserService.getCarSet((code, msg, result) -> {
            boolean res = false;
            // A non-zero code or an empty body skips the whole restore. Local settings and tables
            // are then left untouched and the callback gets false.
            if (code == 0 && ObjectUtils.isNotEmpty(result)) {
                try {
                    // Values come back untyped as Object. Gson reads an untyped JSON number as a
                    // Double by default, so an int uploaded as 3 can arrive as 3.0. applySetting
                    // handles that case through its Number branch.
                    Map<String, Object> map = JsonUtils.getGson().fromJson(result, new MapType(String.class, Object.class));
                    // A body that parses to null writes nothing and leaves res false.
                    if (map != null) {
                        // applySetting catches its own errors, so one malformed value only drops
                        // that key and the later keys still apply. Code 1 here matches the integer
                        // id that uploadSettings stores for the current skin.
                        applySetting(1, "SDATA_APP_SKIN", map);
                        applySetting(4, "SDATA_APP_SKIN_DAY", map);
                        applySetting(4, "SDATA_APP_SKIN_NIGHT", map);
                        applySetting(2, "SDATA_APP_SKIN_MANUAL_STATE", map);
                        applySetting(1, "SDATA_FM_CONTROLLER", map);
                        applySetting(1, "SDATA_MUSIC_CONTROLLER", map);
                        applySetting(1, "SDATA_FANGKONG_CONTROLLER", map);
                        applySetting(1, "SDATA_TY_CONTROLLER", map);
                        applySetting(1, "SDATA_NAV_TYPE", map);
                        applySetting(4, "DOCK1_BEAN", map);
                        applySetting(4, "DOCK2_BEAN", map);
                        applySetting(4, "DOCK3_BEAN", map);
                        applySetting(4, "DOCK4_BEAN", map);
                        applySetting(4, "DOCK5_BEAN", map);
                        applySetting(2, "SDATA_LAUNCHER_DOCK_LABEL_SHOW", map);
                        applySetting(4, "SDATA_HIDE_APPS", map);
                        applySetting(1, "SDATA_CONSOLE_MARK", map);
                        applySetting(4, "SDATA_WEATHER_DISTRICT", map);
                        applySetting(4, "SDATA_WEATHER_SHI", map);
                        applySetting(2, "SDATA_ALLOW_DEBUG_APP_MARK_1", map);
                        // Restore walks every LauncherItem value, while upload walks
                        // LauncherItem.loadItems(). An item whose keys are absent from the backup
                        // is simply skipped.
                        for (LauncherItem launcherItem : LauncherItem.values()) {
                            // Each launcher item has its own visibility flag and sort position,
                            // keyed by the item id appended to a fixed prefix, for example
                            // SDATA_LAUNCHER_ITEM_SORT_ followed by the id.
                            applySetting(2, "SDATA_LAUNCHER_ITEM_OPEN_" + launcherItem.getId(), map);
                            applySetting(1, "SDATA_LAUNCHER_ITEM_SORT_" + launcherItem.getId(), map);
                        }
                        applySetting(1, "SDATA_LAUNCHER_ITEM_TRAN", map);
                        applySetting(1, "SDATA_LAUNCHER_LAYOUT", map);
                        applySetting(1, "SDATA_LAUNCHER_ITEM_INTERVAL", map);
                        applySetting(1, "SDATA_LAUNCHER_ITEM_NUM", map);
                        applySetting(2, "SDATA_LAUNCHER_PROMPT_SHOW", map);
                        applySetting(2, "SDATA_LAUNCHER_DOCK_SHOW", map);
                        applySetting(2, "SDATA_LAUNCHER_POSTION_SHOW", map);
                        applySetting(2, "SDATA_HOME_FULL", map);
                        applySetting(2, "SDATA_SHOW_USB_MOUNT", map);
                        applySetting(1, "SDATA_DRIVING_VIEW", map);
                        applySetting(2, "SDATA_KUWO_MUSIC_AUTO_RUN", map);
                        applySetting(1, "SDATA_QQ_MUSIC_REG_DELAY", map);
                        applySetting(2, "SDATA_LOAD_CHECK_QUANXIAN", map);
                        applySetting(2, "SDATA_AUTO_OPEN_DUDU_MUSIC", map);
                        applySetting(2, "SDATA_AUTO_OPEN_DUDU_FM", map);
                        applySetting(4, "SDATA_DATE_FROMAT", map);
                        applySetting(2, "SDATA_USE_SYS_WALLPAPER", map);
                        applySetting(2, "SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", map);
                        applySetting(1, "SDATA_OBD_TP_LF", map);
                        applySetting(1, "SDATA_OBD_TP_RF", map);
                        applySetting(1, "SDATA_OBD_TP_LB", map);
                        applySetting(1, "SDATA_OBD_TP_RB", map);
                        applySetting(2, "SDATA_AMAP_OPEN_LUKUANG", map);
                        applySetting(2, "SDATA_AMAP_OPEN_CHEDAO", map);
                        applySetting(1, "SDATA_AMAP_NAV_MIN_TIME", map);
                        applySetting(2, "SDATA_USE_NAVI_XUNHYANG", map);
                        applySetting(2, "SDATA_AMAP_CHEDAO_QINGXIE", map);
                        applySetting(2, "SDATA_AMAP_SYNC_SKIN", map);
                        applySetting(2, "SDATA_MUSIC_INSIDE_COVER", map);
                        applySetting(2, "SDATA_MUSIC_USE_LRC", map);
                        applySetting(1, "SDATA_MUSIC_LRC_LINES", map);
                        applySetting(2, "SDATA_MUSIC_DIC_USE", map);
                        applySetting(2, "SDATA_LAUNCHER_AUTO_OPEN", map);
                        applySetting(2, "SDATA_LAUNCHER_OPEN_CHECK_UPDATE", map);
                        applySetting(2, "SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", map);
                        applySetting(2, "SDATA_LAUNCHER_OLD_TO_HOME_TYPE", map);
                        applySetting(2, "SDATA_LAUNCHER_PROMPT_SHOW_PERSON", map);
                        applySetting(2, "SDATA_NEIZHI_DOWNLOAD", map);
                        applySetting(2, "SDATA_NEIZHI_SET", map);
                        applySetting(2, "SDATA_NEIZHI_CHANGE_THEME", map);
                        applySetting(2, "SDATA_NEIZHI_STORE", map);
                        applySetting(2, "SDATA_NEIZHI_DRIVING", map);
                        applySetting(2, "SDATA_SKIN_CENTER", map);
                        applySetting(2, "SDATA_NEIZHI_CONSOLE", map);
                        // These two thresholds are uploaded as floats, so they use code 5. A
                        // stored 3.5 comes back as the text "3.5" and parses to 3.5f.
                        applySetting(5, "SDATA_TY_WARN_NUM_MAX", map);
                        applySetting(5, "SDATA_TY_WARN_NUM_MIN", map);
                        applySetting(1, "SDATA_TY_WARN_YOULIANG", map);
                        applySetting(2, "SDATA_LAUNCHER_WARN_TY", map);
                        applySetting(2, "SDATA_LAUNCHER_WARN_YL", map);
                        applySetting(2, "SDATA_LAUNCHER_WARN_CS", map);
                        applySetting(2, "SDATA_WIFI_TIME_CHECK_OPEN", map);
                        applySetting(4, "SDATA_WIFI_TIME_CHECK_SSID", map);
                        applySetting(4, "SDATA_WIFI_TIME_CHECK_PASSWORD", map);
                        applySetting(1, "SDATA_WIFI_TIME_CHECK_TYPE", map);
                        applySetting(1, "SDATA_WIFI_TIME_CHECK_JIANGE", map);
                        applySetting(2, "SDATA_APP_SLOW", map);
                        applySetting(2, "SDATA_MUSIC_CLOSE_LRC", map);
                        applySetting(2, "SDATA_USE_EX_SERVICE", map);
                        applySetting(1, "SDATA_BAIDIAN_POPUP_X", map);
                        applySetting(1, "SDATA_BAIDIAN_POPUP_Y", map);
                        applySetting(1, "SDATA_BAIDIAN_POPUP_ZOOM", map);
                        applySetting(2, "SDATA_BAIDIAN_POPUP_OPEN", map);
                        applySetting(1, "SDATA_BAIDIAN_POPUP_ALPHA", map);
                        applySetting(1, "SDATA_BAIDIAN_POPUP_CLICK", map);
                        applySetting(1, "SDATA_BAIDIAN_POPUP_LONG_CLICK", map);
                        applySetting(1, "SDATA_SPEED_RECEIVE_TYPE", map);
                        applySetting(1, "SDATA_LAUNCHER_APP_NUM", map);
                        applySetting(2, "SDATA_SHOW_LAUNCHER_APP", map);
                        applySetting(1, "SDATA_SPEED_JIZHENG", map);
                        applySetting(2, "SDATA_ALLOW_UPLOAD_CAR_INFO", map);
                        applySetting(2, "SDATA_MUSIC_CLOSE_COVER", map);
                        // The plan rows are carried as one JSON string under a single key, not as
                        // a nested array, so they must be parsed a second time below.
                        final Object settings = map.get("BACK_PLAN_ITEM");
                        // The table is cleared before the null check, so a backup without this key
                        // leaves the table empty. That matches uploadSettings, which omits the key
                        // when the table has no rows.
                        DbManage.self().deleteAll(PlanEntity.class);
                        if (settings != null) {
                            try {
                                // A ListType of PlanEntity tells Gson the element class, so each
                                // entry becomes a PlanEntity and not a generic map.
                                final List<PlanEntity> planEntities = JsonUtils.getGson().fromJson(settings.toString(), new ListType(PlanEntity.class));
                                for (PlanEntity planEntity : planEntities) {
                                    // Each row is inserted with its id set to null, so the id it
                                    // carried in the backup is not reused for the new row.
                                    DbManage.self().insert(planEntity.setId(null));
                                }
                            } catch (Exception ignore) {
                            }

                        }
                        // Follows the same replace-all pattern as the plan rows above.
                        final Object settings1 = map.get("BACK_FK_STUDY_ITEM");
                        // Cleared even when the key is absent, for the same reason as PlanEntity.
                        DbManage.self().deleteAll(UserFangkongAction.class);
                        if (settings1 != null) {
                            try {
                                final List<UserFangkongAction> userFangkongActions = JsonUtils.getGson().fromJson(settings1.toString(), new ListType(UserFangkongAction.class));
                                for (UserFangkongAction planEntity : userFangkongActions) {
                                    DbManage.self().insert(planEntity.setId(null));
                                }
                            } catch (Exception ignore) {
                            }
                        }

                        // These refreshes run only after every setting and table write, so each
                        // reload and each event listener reads the restored values rather than the
                        // old ones.
                        AppIconLoader.self().refresh();
                        EventBus.getDefault().post(new EventMarkerH());
                        EventBus.getDefault().post(new EventMarkerF());
                        EventBus.getDefault().post(new Settings2());
                        EventBus.getDefault().post(new SetRefreshEvent());
                        MusicController.getInstance().refreshProtocol();
                        ProtocolManager.getInstance().refreshProtocol();
                        // Two different classes are named ProtocolManager. The protocol3 one is
                        // imported above, so this one is written with its full package name, and
                        // both are refreshed.
                        com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager.getInstance().refreshProtocol();
                        ActionDispatcher.getInstance().reloadActions();
                        NavigationManager.getInstance().refreshProtocol();
                        // Reached only when the map was non-null and no Throwable escaped the
                        // steps above.
                        res = true;
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps the callback from being skipped. Settings already
                    // written before the error stay written, even though the callback then gets
                    // false.
                    e.printStackTrace();
                }
            }
            // Runs exactly once per server response, with res false unless the full restore path
            // finished.
            callback.onResult(res);
        });
    }

    // type: 1 int, 2 boolean, 3 long, 4 string, 5 float
    private static void applySetting(int type, String key, Map<String, Object> map) {
        // The code tells how to turn the untyped JSON value into the stored type. A missing key
        // (null) is skipped, so the existing local value is kept rather than reset.
        try {
            switch (type) {
                case 1:
                    Object integer = map.get(key);
                    if (integer != null) {
                        // Accepts either a Number or numeric text. A Double 5.0 becomes 5 through
                        // intValue, and the text "5" goes through parseInt. Text such as "5.0"
                        // makes parseInt throw, and the key is dropped by the catch below.
                        SettingsUtils.putInt2(key, integer instanceof Number ? ((Number) integer).intValue() : Integer.parseInt(integer.toString()));
                    }
                    break;
                case 2:
                    Object bool = map.get(key);
                    if (bool != null) {
                        // Boolean.parseBoolean is true only for "true" in any letter case. Any
                        // other text, such as "1", is stored as false instead of failing.
                        SettingsUtils.putBoolean2(key, Boolean.parseBoolean(bool.toString()));
                    }
                    break;
                case 3:
                    Object long2 = map.get(key);
                    if (long2 != null) {
                        SettingsUtils.putLong2(key, Long.parseLong(long2.toString()));
                    }
                    break;
                case 4:
                    Object value = map.get(key);
                    if (value != null) {
                        // Any value is stored as its toString text. This fits the dock bean and
                        // other string settings that uploadSettings sends as JSON strings.
                        SettingsUtils.putString2(key, value.toString());
                    }
                    break;
                case 5:
                    Object float2 = map.get(key);
                    if (float2 != null) {
                        // Parses the text form of the value. A number such as 2.0 read by Gson
                        // prints as "2.0" and parses back to 2.0f.
                        SettingsUtils.putFloat2(key, Float.parseFloat(float2.toString()));
                    }
                    break;
            }

        } catch (Exception ignored) {
            // Errors are printed and swallowed so that restoreSettings can continue with the next
            // key.
            ignored.printStackTrace();
        }
    }

    /**
     * Builds one map of every synced setting plus the two tables and sends it as a single JSON
     * object. The callback gets true only when the server answers with code 0; msg and the
     * response body are ignored.
     */
    public static void uploadSettings(Callback callback) {
        final Map<String, Object> map = new HashMap<>();
        // For typed choices such as the skin, the id is taken from the type's current selection
        // and not from a raw settings key, so the uploaded value is whatever that type resolves
        // to, including its own default.
        map.put("SDATA_APP_SKIN", SkinTheme.getCurrent().getId());
        map.put("SDATA_APP_SKIN_DAY", SettingsUtils.getString3("SDATA_APP_SKIN_DAY"));
        map.put("SDATA_APP_SKIN_NIGHT", SettingsUtils.getString3("SDATA_APP_SKIN_NIGHT"));
        // The second argument is the fallback used when the key was never saved. The uploaded
        // value therefore always holds an explicit true or false, even for untouched settings.
        map.put("SDATA_APP_SKIN_MANUAL_STATE", SettingsUtils.getBoolean2("SDATA_APP_SKIN_MANUAL_STATE", true));
        map.put("SDATA_MUSIC_CONTROLLER", MusicAppType.getCurrent().getId());
        map.put("SDATA_FM_CONTROLLER", FmType.loadSaved().getId());
        map.put("SDATA_FANGKONG_CONTROLLER", FangkongType.loadSelected().getId());
        map.put("SDATA_TY_CONTROLLER", ControllerType.loadSaved().getId());
        map.put("SDATA_NAV_TYPE", NavType.loadFromSettings().getId());
        // getString3 gives no fallback here. If it returns null, Gson's default serialization
        // drops the key from the JSON, and restoreSettings then skips it.
        map.put("DOCK1_BEAN", SettingsUtils.getString3("DOCK1_BEAN"));
        map.put("DOCK2_BEAN", SettingsUtils.getString3("DOCK2_BEAN"));
        map.put("DOCK3_BEAN", SettingsUtils.getString3("DOCK3_BEAN"));
        map.put("DOCK4_BEAN", SettingsUtils.getString3("DOCK4_BEAN"));
        map.put("DOCK5_BEAN", SettingsUtils.getString3("DOCK5_BEAN"));
        map.put("SDATA_LAUNCHER_DOCK_LABEL_SHOW", SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));
        map.put("SDATA_HIDE_APPS", SettingsUtils.getString3("SDATA_HIDE_APPS"));
        map.put("SDATA_CONSOLE_MARK", ConsoleType.getCurrent().getId());
        map.put("SDATA_WEATHER_DISTRICT", SettingsUtils.getString3("SDATA_WEATHER_DISTRICT"));
        map.put("SDATA_WEATHER_SHI", SettingsUtils.getString3("SDATA_WEATHER_SHI"));
        map.put("SDATA_ALLOW_DEBUG_APP_MARK_1", SettingsUtils.getBoolean2("SDATA_ALLOW_DEBUG_APP_MARK_1", false));
        // Only the items returned by loadItems are uploaded. Each item's own open flag and sort
        // position serve as defaults when nothing was saved for that id.
        for (HomeItem homeItem : LauncherItem.loadItems()) {
            map.put("SDATA_LAUNCHER_ITEM_OPEN_" + homeItem.item.getId(), SettingsUtils.getBoolean2("SDATA_LAUNCHER_ITEM_OPEN_" + homeItem.item.getId(), homeItem.open));
            map.put("SDATA_LAUNCHER_ITEM_SORT_" + homeItem.item.getId(), SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_SORT_" + homeItem.item.getId(), homeItem.sort));
        }
        // Integer settings fall back to an enum id or a literal, so the JSON holds a plain number
        // that applySetting code 1 converts back.
        map.put("SDATA_LAUNCHER_ITEM_TRAN", SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_TRAN", ItemTransition.None.getId()));
        map.put("SDATA_LAUNCHER_LAYOUT", LauncherLayout.getCurrent().getId());
        map.put("SDATA_LAUNCHER_ITEM_INTERVAL", SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_INTERVAL", LauncherSize.XIAO.getId()));
        map.put("SDATA_LAUNCHER_ITEM_NUM", SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_NUM", 3));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW", SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW", true));
        map.put("SDATA_LAUNCHER_DOCK_SHOW", SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_SHOW", true));
        map.put("SDATA_LAUNCHER_POSTION_SHOW", SettingsUtils.getBoolean2("SDATA_LAUNCHER_POSTION_SHOW", true));
        map.put("SDATA_HOME_FULL", SettingsUtils.getBoolean2("SDATA_HOME_FULL", true));
        map.put("SDATA_SHOW_USB_MOUNT", SettingsUtils.getBoolean2("SDATA_SHOW_USB_MOUNT", false));
        map.put("SDATA_DRIVING_VIEW", DashboardStyle.loadSaved().getId());
        map.put("SDATA_KUWO_MUSIC_AUTO_RUN", SettingsUtils.getBoolean2("SDATA_KUWO_MUSIC_AUTO_RUN", false));
        map.put("SDATA_QQ_MUSIC_REG_DELAY", SettingsUtils.getInt2("SDATA_QQ_MUSIC_REG_DELAY", 5));
        map.put("SDATA_LOAD_CHECK_QUANXIAN", SettingsUtils.getBoolean2("SDATA_LOAD_CHECK_QUANXIAN", true));
        map.put("SDATA_AUTO_OPEN_DUDU_MUSIC", SettingsUtils.getBoolean2("SDATA_AUTO_OPEN_DUDU_MUSIC", true));
        map.put("SDATA_AUTO_OPEN_DUDU_FM", SettingsUtils.getBoolean2("SDATA_AUTO_OPEN_DUDU_FM", true));
        // The fallback pattern text is uploaded unchanged and is restored with code 4 as a string.
        map.put("SDATA_DATE_FROMAT", SettingsUtils.getString2("SDATA_DATE_FROMAT", "yyyy年MMMd日 农历年 农历月 EEEE HH:mm"));
        map.put("SDATA_USE_SYS_WALLPAPER", SettingsUtils.getBoolean2("SDATA_USE_SYS_WALLPAPER", false));
        map.put("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", SettingsUtils.getBoolean2("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", true));
        // Each wheel slot defaults to the id of its own WheelPosition, so an unchanged mapping
        // uploads as LF, RF, LB and RB in order.
        map.put("SDATA_OBD_TP_LF", SettingsUtils.getInt2("SDATA_OBD_TP_LF", WheelPosition.LF.getId()));
        map.put("SDATA_OBD_TP_RF", SettingsUtils.getInt2("SDATA_OBD_TP_RF", WheelPosition.RF.getId()));
        map.put("SDATA_OBD_TP_LB", SettingsUtils.getInt2("SDATA_OBD_TP_LB", WheelPosition.LB.getId()));
        map.put("SDATA_OBD_TP_RB", SettingsUtils.getInt2("SDATA_OBD_TP_RB", WheelPosition.RB.getId()));
        map.put("SDATA_AMAP_OPEN_LUKUANG", SettingsUtils.getBoolean2("SDATA_AMAP_OPEN_LUKUANG", true));
        map.put("SDATA_AMAP_OPEN_CHEDAO", SettingsUtils.getBoolean2("SDATA_AMAP_OPEN_CHEDAO", true));
        map.put("SDATA_AMAP_NAV_MIN_TIME", SettingsUtils.getInt2("SDATA_AMAP_NAV_MIN_TIME", 0));
        map.put("SDATA_USE_NAVI_XUNHYANG", SettingsUtils.getBoolean2("SDATA_USE_NAVI_XUNHYANG", true));
        map.put("SDATA_AMAP_CHEDAO_QINGXIE", SettingsUtils.getBoolean2("SDATA_AMAP_CHEDAO_QINGXIE", true));
        map.put("SDATA_AMAP_SYNC_SKIN", SettingsUtils.getBoolean2("SDATA_AMAP_SYNC_SKIN", false));
        map.put("SDATA_MUSIC_INSIDE_COVER", SettingsUtils.getBoolean2("SDATA_MUSIC_INSIDE_COVER", true));
        map.put("SDATA_MUSIC_USE_LRC", SettingsUtils.getBoolean2("SDATA_MUSIC_USE_LRC", false));
        map.put("SDATA_MUSIC_LRC_LINES", SettingsUtils.getInt2("SDATA_MUSIC_LRC_LINES", 10));
        map.put("SDATA_MUSIC_DIC_USE", SettingsUtils.getBoolean2("SDATA_MUSIC_DIC_USE", true));
        map.put("SDATA_LAUNCHER_AUTO_OPEN", SettingsUtils.getBoolean2("SDATA_LAUNCHER_AUTO_OPEN", true));
        map.put("SDATA_LAUNCHER_OPEN_CHECK_UPDATE", SettingsUtils.getBoolean2("SDATA_LAUNCHER_OPEN_CHECK_UPDATE", true));
        map.put("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", true));
        map.put("SDATA_LAUNCHER_OLD_TO_HOME_TYPE", SettingsUtils.getBoolean2("SDATA_LAUNCHER_OLD_TO_HOME_TYPE", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false));
        map.put("SDATA_NEIZHI_DOWNLOAD", SettingsUtils.getBoolean2("SDATA_NEIZHI_DOWNLOAD", false));
        map.put("SDATA_NEIZHI_SET", SettingsUtils.getBoolean2("SDATA_NEIZHI_SET", true));
        map.put("SDATA_NEIZHI_CONSOLE", SettingsUtils.getBoolean2("SDATA_NEIZHI_CONSOLE", false));
        map.put("SDATA_NEIZHI_CHANGE_THEME", SettingsUtils.getBoolean2("SDATA_NEIZHI_CHANGE_THEME", false));
        map.put("SDATA_NEIZHI_STORE", SettingsUtils.getBoolean2("SDATA_NEIZHI_STORE", false));
        map.put("SDATA_NEIZHI_DRIVING", SettingsUtils.getBoolean2("SDATA_NEIZHI_DRIVING", false));
        map.put("SDATA_SKIN_CENTER", SettingsUtils.getBoolean2("SDATA_SKIN_CENTER", false));
        // Stored as floats, which is why restoreSettings applies these two keys with code 5.
        map.put("SDATA_TY_WARN_NUM_MAX", SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MAX", 3.5F));
        map.put("SDATA_TY_WARN_NUM_MIN", SettingsUtils.getFloat2("SDATA_TY_WARN_NUM_MIN", 2.0F));
        map.put("SDATA_TY_WARN_YOULIANG", SettingsUtils.getInt2("SDATA_TY_WARN_YOULIANG", 10));
        map.put("SDATA_LAUNCHER_WARN_TY", SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_TY", false));
        map.put("SDATA_LAUNCHER_WARN_YL", SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_YL", false));
        map.put("SDATA_LAUNCHER_WARN_CS", SettingsUtils.getBoolean2("SDATA_LAUNCHER_WARN_CS", false));
        map.put("SDATA_WIFI_TIME_CHECK_OPEN", SettingsUtils.getBoolean2("SDATA_WIFI_TIME_CHECK_OPEN", false));
        map.put("SDATA_WIFI_TIME_CHECK_SSID", SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_SSID"));
        map.put("SDATA_WIFI_TIME_CHECK_PASSWORD", SettingsUtils.getString3("SDATA_WIFI_TIME_CHECK_PASSWORD"));
        // The default comes from AppConfig.wifiCipher, so a device that never saved this key
        // uploads that cipher's id.
        map.put("SDATA_WIFI_TIME_CHECK_TYPE", SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_TYPE", AppConfig.wifiCipher.getId()));
        map.put("SDATA_WIFI_TIME_CHECK_JIANGE", SettingsUtils.getInt2("SDATA_WIFI_TIME_CHECK_JIANGE", 60));
        map.put("SDATA_APP_SLOW", SettingsUtils.getBoolean2("SDATA_APP_SLOW", false));
        map.put("SDATA_MUSIC_CLOSE_LRC", SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_LRC", false));
        map.put("SDATA_USE_EX_SERVICE", SettingsUtils.getBoolean2("SDATA_USE_EX_SERVICE", true));
        map.put("SDATA_BAIDIAN_POPUP_X", SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_X", 0));
        map.put("SDATA_BAIDIAN_POPUP_Y", SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_Y", 0));
        map.put("SDATA_BAIDIAN_POPUP_ZOOM", SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ZOOM", 5));
        map.put("SDATA_BAIDIAN_POPUP_OPEN", SettingsUtils.getBoolean2("SDATA_BAIDIAN_POPUP_OPEN", false));
        map.put("SDATA_BAIDIAN_POPUP_ALPHA", SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ALPHA", 6));
        // Both popup actions default to the id returned by the matching load method on
        // FloatingPopup.PopupAction.
        map.put("SDATA_BAIDIAN_POPUP_CLICK", SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_CLICK", FloatingPopup.PopupAction.loadClickAction().getId()));
        map.put("SDATA_BAIDIAN_POPUP_LONG_CLICK", SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_LONG_CLICK", FloatingPopup.PopupAction.loadLongClickAction().getId()));
        // The speed receive mode and speed compensation are uploaded from their loaded selections,
        // in the same way as the other typed choices.
        map.put("SDATA_SPEED_RECEIVE_TYPE", SpeedMode.loadSaved().getId());
        map.put("SDATA_LAUNCHER_APP_NUM", SettingsUtils.getInt2("SDATA_LAUNCHER_APP_NUM", 3));
        map.put("SDATA_SHOW_LAUNCHER_APP", SettingsUtils.getBoolean2("SDATA_SHOW_LAUNCHER_APP", true));
        map.put("SDATA_SPEED_JIZHENG", SpeedCompensation.loadSaved().getId());
        map.put("SDATA_ALLOW_UPLOAD_CAR_INFO", SettingsUtils.getBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false));
        map.put("SDATA_MUSIC_CLOSE_COVER", SettingsUtils.getBoolean2("SDATA_MUSIC_CLOSE_COVER", false));
        // All rows are serialized to one JSON string, which becomes a string value inside the
        // outer JSON object.
        final List<PlanEntity> all = DbManage.self().getAll(PlanEntity.class);
        // An empty table adds no key. On restore the missing key still clears the table, so the
        // empty state carries over.
        if (all.size() > 0) {
            map.put("BACK_PLAN_ITEM", JsonUtils.getGson().toJson(all));
        }
        // Handled the same way as the plan rows, under its own key.
        final List<UserFangkongAction> all1 = DbManage.self().getAll(UserFangkongAction.class);
        if (all1.size() > 0) {
            map.put("BACK_FK_STUDY_ITEM", JsonUtils.getGson().toJson(all1));
        }
        // The map is serialized once and sent as the whole backup. Success means only that the
        // server returned code 0.
        UserService.updateCarSet(JsonUtils.getGson().toJson(map), (code, msg, r) ->
                callback.onResult(code == 0));
    }

}
