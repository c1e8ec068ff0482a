/*
 * Theme-aware view that carries a LauncherItem. setItem returns this for chaining, and getItemEnum
 * returns null until an item is set.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.content.Context;

public abstract class BaseItemView extends BaseThemeView {

    public BaseItemView(Context context) {
        super(context);
    }

    private LauncherItem itemType;

    public BaseItemView setItem(LauncherItem itemType) {
        this.itemType = itemType;
        return this;
    }

    public LauncherItem getItemEnum() {
        return itemType;
    }
}
