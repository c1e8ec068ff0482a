package com.torlarex.carlauncher.mini.view.activity.set.model;

import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * An entry of a grid picker: its name with a day and a dark icon (drawable resource ids).
 */
public interface SelectItem extends NamedItem {
    int getIcon();

    int getDarkIcon();
}
