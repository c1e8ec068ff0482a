/*
 * Shows a draggable list for choosing which launcher home items are enabled and in what order. Its
 * adapter loads the items once, sorted by their sort field, and binds each row with the item's
 * name and an enable checkbox. When a row is dragged, the adapter reorders its backing list. The
 * view then rewrites every item's sort to its 1-based position, so order and enabled state live on
 * the HomeItem objects, which callers read back through getAdapter.
 */
package com.torlarex.carlauncher.mini.view.activity.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragListView;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragSortListener;
import com.torlarex.carlauncher.mini.view.activity.launcher.HomeItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

import java.util.Collections;
import java.util.List;

public class HomeItemSetView extends DragListView {

    private ItemAdapter adapter;

    public HomeItemSetView(Context context) {
        this(context, null);
    }

    public HomeItemSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is accepted but not passed on; the two-argument super constructor is used.
     */
    public HomeItemSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        adapter = new ItemAdapter(getContext());
        setDividerHeight(1);
        setDivider(new ColorDrawable(getResources().getColor(R.color.white_10a)));
        setAdapter(adapter);
        // Rows can be dragged only by the view with this id inside each row layout.
        setDragger(R.id.iv_drag_handler);
        // A transparent float color with full alpha leaves the dragged row's look unchanged.
        setItemFloatColor("#00000000");
        setItemFloatAlpha(1f);
        // after a drag, renumber the items in their new list order
        setMyDragListener((from, to) -> {
            // Example: after the third of four items is dragged to the top, positions 0 to 3 get
            // sort 1 to 4, so the moved item now has sort 1.
            for (int i = 0; i < getCount(); i++) {
                HomeItem item = adapter.getItem(i);
                item.sort = i + 1;
            }
        });
    }

    @Override
    public ItemAdapter getAdapter() {
        return adapter;
    }

    public class ItemAdapter extends BaseListAdapter<HomeItem> implements DragSortListener {

        ItemAdapter(Context context) {
            super(context, R.layout.item_home_item_set);
            loadItems();
        }

        private void loadItems() {
            List<HomeItem> items = LauncherItem.loadItems();
            // Ascending by sort, e.g. items with sort 3, 1, 2 end up in the order 1, 2, 3.
            Collections.sort(items, (o1, o2) -> o1.sort - o2.sort);
            this.items.addAll(items);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the wrapped item rather than the position, so together with
            // hasStableIds the list can follow rows as they move.
            return getItem(position).item.getId();
        }

        @Override
        public void onItemMove(int from, int to) {
            // Remove, then insert at to: with [A, B, C], from 0 and to 2 gives [B, C, A], since to
            // counts positions in the shortened list.
            HomeItem homeItem = getItems().get(from);
            getItems().remove(from);
            getItems().add(to, homeItem);
            notifyDataSetChanged();
        }

        @Override
        public void onBindItem(ViewHolder holder, HomeItem homeItem, int position) {
            CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_home_enable);
            // The listener is replaced before setChecked, so setChecked on a recycled row fires
            // this item's listener and not the previous item's, whose open flag would otherwise be
            // overwritten.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                homeItem.open = isChecked;
            });
            holder.setText(R.id.title, homeItem.item.getName());
            checkBox.setChecked(homeItem.open);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
