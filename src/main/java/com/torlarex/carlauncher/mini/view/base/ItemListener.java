/*
 * Callbacks for list items: binding an item's data to a view holder, clicks on its views, and
 * changes to an item.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.view.View;

public interface ItemListener<T> {
    void onBindItem(BaseListAdapter.ViewHolder viewHolder, T item, int position);

    void onViewClick(View view);

    void onItemChanged(BaseListAdapter.ViewHolder holder, T item, int position);
}
