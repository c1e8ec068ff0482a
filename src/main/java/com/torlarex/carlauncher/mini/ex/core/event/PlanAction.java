/*
 * Catalogue of actions a plan can run. Each action carries a display label, a category string that
 * serves as its grouping key, and the integer id stored in a plan's action column.
 * PlanManager.executePlan resolves that id with fromId and switches on the result, so a new
 * constant does nothing until a case is added there.
 */
package com.torlarex.carlauncher.mini.ex.core.event;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.KeyedItem;

/**
 * Ids are not contiguous and cluster by area (1 to 10 for app, warning and Wi-Fi actions, 100s for
 * media, 200s for screens, 300s for Bluetooth and volume); they are persisted, so renumbering
 * changes what saved plans do.
 */
public enum PlanAction implements KeyedItem {
    OPEN_APP("打开APP", "APP相关", 1),
    CLOSE_OPEN_APP("先关闭,再打开APP(请自行下载安装:嘟嘟桌面扩展APP)", "APP相关", 2),
    BACK_DUDU("返回嘟嘟桌面", "APP相关", 3),
    OPEN_SYSTEM_LAUNCHER("打开原系统桌面", "APP相关", 4),
    CLOSE_APP("关闭APP(请自行下载安装:嘟嘟桌面扩展APP)", "APP相关", 10),


    SHOW_MESSAGE("展示警告", "系统", 5),

    HIDE_MESSAGE("关闭警告", "系统", 6),

    CLOSE_WIFI("关闭WIFI", "系统", 7),

    OPEN_WIFI("打开WIFI", "系统", 8),

    REOPEN_WIFI("重新打开WIFI", "系统", 9),

    REOPEN_BLUETOOTH("请求重启蓝牙(3秒内)", "系统", 300),

    INCREASE_VOLUME("增大音量(需要底层插件支持,掌讯需要给权限)", "系统", 301),
    REDUCE_VOLUME("减小音量(需要底层插件支持,掌讯需要给权限)", "系统", 302),

    INCREASE_VOLUME2("增大音量两次(需要底层插件支持,掌讯需要给权限)", "系统", 303),
    REDUCE_VOLUME2("减小音量两次(需要底层插件支持,掌讯需要给权限)", "系统", 304),

    DO_MUSIC_PLAY("调用音乐插件播放功能", "媒体", 100),

    DO_MUSIC_STOP("调用音乐插件暂停功能", "媒体", 101),

    DO_FM_PLAY("调用FM插件播放功能", "媒体", 110),

    DO_FM_STOP("调用FM插件暂停功能", "媒体", 111),

    DO_LAST_ACTION("调用最后一次活动(音乐或者是FM的播放功能)", "媒体", 120),
    DO_STOP_FM_AND_MUSIC("调用音乐和FM插件的暂停功能", "媒体", 121),


    OPEN_DRIVING("打开驾驶界面", "界面", 200),
    CLOSE_DRIVING("关闭驾驶界面(仅支持内置驾驶界面)", "界面", 201),
    OPEN_CONSOLE("打开控制窗口", "界面", 202),
    ;

    private String label;

    private String category;

    private Integer id;

    PlanAction(String label, String category, Integer id) {
        this.label = label;
        this.id = id;
        this.category = category;
    }

    @Override
    public String getKey() {
        return category;
    }

    public Integer getActionId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }

    /**
     * An unknown id resolves to OPEN_APP, so a plan with a stale action id tries to open whatever
     * its action value names.
     */
    public static PlanAction fromId(Integer id) {
        for (PlanAction item : values()) {
            if (ObjectUtils.equal(id, item.id)) {
                return item;
            }
        }
        return OPEN_APP;
    }

}
