package com.torlarex.carlauncher.mini.common.view.dragListView;

/**
 * Implemented by the adapter of a DragListView: moves the item at from to position to and
 * refreshes the list.
 */
public interface DragSortListener {

    void onItemMove(int from, int to);
}
