/*
 * Defines the cards a car-launcher home screen can show, each with a label, a numeric id, a kind
 * and a default position. createView builds a new view for one card and binds it to that constant.
 * Each card's position and visibility are stored through SettingsUtils under keys built from its
 * id, not its ordinal, so changing an id leaves the old stored values behind. loadItems and
 * loadOpenItems read those keys, onItemsLoaded writes a list back, and resetSettings restores
 * every default.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.content.Context;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDuduFmMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDuduFmView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LMusicMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LMusicView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavExView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LNavView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPersionMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPersionView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTaiyaMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTaiyaView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTimeMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTimeView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LTimeWeatherView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherExView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherMiniView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWeatherView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LWidgetView;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum LauncherItem implements NamedItem {
    /**
     * Declaration order sets the order of values(), which loadItems returns unchanged and which
     * decides ties after the stable sort in loadOpenItems.
     */
    NAV("导航", 1, 2, 1),

    NAV_EX("新版导航(带动画)", 11, 2, 2),

    NAV_MINI("迷你导航", 108, 1, 3),

    MUSIC("音乐", 2, 2, 4),

    MUSIC_MINI("迷你音乐", 101, 1, 5),

    WEATHER("天气", 3, 2, 6),

    WEATHER_EX("新版天气(带动画)", 9, 2, 7),

    WEATHER_MINI("迷你天气", 107, 1, 8),

    TAIYA("胎压", 4, 2, 9),

    TAIYA_MINI("迷你胎压", 106, 1, 10),

    TIME("时间", 6, 2, 13),

    TIME_MINI("迷你时间", 102, 1, 14),

    DUDUFM("收音机", 7, 2, 15),

    DUDUFM_MINI("迷你收音机", 103, 1, 16),

    PERSION("个人中心", 8, 2, 19),

    PERSION_MINI("迷你个人中心", 104, 1, 20),

    TIME_WEATHER("时间和天气", 12, 2, 21),

    WIDGET1("自定义插件1(实验功能,使用系统组件)", 20, 2, 22),

    WIDGET2("自定义插件2(实验功能,使用系统组件)", 21, 2, 23),

    WIDGET1_MINI("自定义迷你插件1(实验功能,使用系统组件)", 22, 1, 24),

    WIDGET2_MINI("自定义迷你插件2(实验功能,使用系统组件)", 23, 1, 25);

    /**
     * Shown to the user through getName.
     */
    private String label;
    /**
     * Suffix of both stored keys, e.g. NAV_MINI with id 108 uses "SDATA_LAUNCHER_ITEM_SORT_108"
     * and "SDATA_LAUNCHER_ITEM_OPEN_108"; ids must stay unique or two cards share settings.
     */
    private int id = 0;
    /**
     * Every constant whose name ends in _MINI has kind 1, and all others have kind 2; init returns
     * it.
     */
    private int kind = 0;
    /**
     * Position used when nothing is stored or after resetSettings; lower values come first in
     * loadOpenItems.
     */
    private int defaultSort = 0;

    LauncherItem(String label, int id, int kind, int defaultSort){
        this.label = label;
        this.id = id;
        this.kind = kind;
        this.defaultSort = defaultSort;
    }

    /**
     * Every current constant has its own case, so the fallback is reached only by a constant added
     * without one; a null argument makes the switch throw NullPointerException.
     */
    public static BaseItemView createView(Context context, LauncherItem launcherItem) {
        switch (launcherItem){
            case NAV:
                return new LNavView(context).setItem(NAV);
            case MUSIC:
                return new LMusicView(context).setItem(MUSIC);
            case WEATHER:
                return new LWeatherView(context).setItem(WEATHER);
            case TIME:
                return new LTimeView(context).setItem(TIME);
            case TAIYA:
                return new LTaiyaView(context).setItem(TAIYA);
            case DUDUFM:
                return new LDuduFmView(context).setItem(DUDUFM);
            case WEATHER_EX:
                return new LWeatherExView(context).setItem(WEATHER_EX);
            case NAV_EX:
                return new LNavExView(context).setItem(NAV_EX);

            // The four widget constants share LWidgetView and differ only in the item passed to
            // setItem.
            case WIDGET1:
                return new LWidgetView(context).setItem(WIDGET1);
            case WIDGET2:
                return new LWidgetView(context).setItem(WIDGET2);

            case WIDGET1_MINI:
                return new LWidgetView(context).setItem(WIDGET1_MINI);
            case WIDGET2_MINI:
                return new LWidgetView(context).setItem(WIDGET2_MINI);

            case MUSIC_MINI:
                return new LMusicMiniView(context).setItem(MUSIC_MINI);
            case TIME_MINI:
                return new LTimeMiniView(context).setItem(TIME_MINI);
            case DUDUFM_MINI:
                return new LDuduFmMiniView(context).setItem(DUDUFM_MINI);
            case PERSION_MINI:
                return new LPersionMiniView(context).setItem(PERSION_MINI);
            case TAIYA_MINI:
                return new LTaiyaMiniView(context).setItem(TAIYA_MINI);
            case WEATHER_MINI:
                return new LWeatherMiniView(context).setItem(WEATHER_MINI);
            case NAV_MINI:
                return new LNavMiniView(context).setItem(NAV_MINI);

            case TIME_WEATHER:
                return new LTimeWeatherView(context).setItem(TIME_WEATHER);

            case PERSION:
                return new LPersionView(context).setItem(PERSION);
        }

        // 默认
        return new LPersionView(context).setItem(PERSION);
    }

    /**
     * Returns one HomeItem for every constant, in declaration order and unsorted, hidden cards
     * included, with defaultSort and isOpenByDefault passed as the fallback arguments.
     */
    static public List<HomeItem> loadItems(){
        List<HomeItem>  homeItems = new ArrayList<>();
        for (LauncherItem item : values()) {
            homeItems.add(new HomeItem(item, SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultSort), SettingsUtils.getBoolean2("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isOpenByDefault(item))));
        }
        return homeItems;
    }

    /**
     * Keeps only cards whose open flag reads true, then orders them by stored position.
     */
    static public List<HomeItem> loadOpenItems(){
        List<HomeItem>  homeItems = new ArrayList<>();
        for (LauncherItem item : values()) {
            if(SettingsUtils.getBoolean2("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isOpenByDefault(item))) {
                // The open flag is read a second time here, so the HomeItem's open field repeats
                // the value just tested.
                homeItems.add(new HomeItem(item, SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultSort), SettingsUtils.getBoolean2("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isOpenByDefault(item))));
            }
        }
        // With default settings this yields NAV (1), MUSIC (4), WEATHER (6), TIME (13), DUDUFM
        // (15), PERSION (19); equal positions keep declaration order because Collections.sort is
        // stable.
        Collections.sort(homeItems, (p1, p2) ->p1.sort - p2.sort);
        return homeItems;
    }

    /**
     * Writes the default position and visibility for every constant, so the next loadOpenItems
     * returns the six default-open cards.
     */
    static public void resetSettings(){
        for (LauncherItem item : values()) {
            SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultSort);
            SettingsUtils.putBoolean2("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isOpenByDefault(item));
        }
    }

    public int init() {
        return kind;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }

    /**
     * Stores sort and open for each item in the list; cards missing from the list keep whatever
     * values they already had.
     */
    public static void onItemsLoaded(List<HomeItem>  homeItems){
        for (HomeItem homeItem : homeItems) {
            SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_SORT_" + homeItem.item.getId(), homeItem.sort);
            SettingsUtils.putBoolean2("SDATA_LAUNCHER_ITEM_OPEN_" + homeItem.item.getId(), homeItem.open);
        }
    }

    /**
     * Six constants are open by default; enum equals compares identity, so this matches only those
     * exact constants.
     */
    private static boolean isOpenByDefault(LauncherItem item){
        return item.equals(LauncherItem.NAV) ||
                item.equals(LauncherItem.MUSIC) ||
                item.equals(LauncherItem.WEATHER) ||
                item.equals(LauncherItem.DUDUFM) ||
                item.equals(LauncherItem.PERSION) ||
                item.equals(LauncherItem.TIME);
    }

}
