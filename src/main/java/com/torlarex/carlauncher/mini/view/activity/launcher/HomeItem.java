package com.torlarex.carlauncher.mini.view.activity.launcher;

/**
 * One home card with its saved sort position and open flag (keys SDATA_LAUNCHER_ITEM_SORT_/OPEN_
 * plus the item's id).
 */
public class HomeItem {
    public LauncherItem item;
    public int sort;
    public boolean open;

    public HomeItem(LauncherItem item, int sort, boolean open) {
        this.item = item;
        this.sort = sort;
        this.open = open;
    }
}
