/*
 * Two static entry points take an ItemListener, one for a new view and one for a bound list item;
 * neither body does any work.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.view.View;

public final class AdapterBinder {

    public static void bindView(ItemListener callback, View newView) {
    }

    public static void bindItem(ItemListener callback, BaseListAdapter.ViewHolder viewHolder,
                                Object item, int position) {
    }
}
