/*
 * Presents a list of items in a dialog at half the width scale, marks one position with a check
 * icon and reports the tapped item to a listener. The base dialog picks one of the two layouts
 * from getLayoutIds and binds lv_list. setUiBeforShow then fills an adapter from items, showing
 * each item through bindItem and toggling iv_select by comparing the row position with
 * selectedPosition. A tap dismisses the dialog and only then calls the listener, if one was given.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

import java.util.List;

public class ListSelectDialog<T> extends BaseDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;

    private List<T> items;
    private int selectedPosition;
    private ItemSelectListener<T> listener;

    public ListSelectDialog(Activity activity, String title, List<T> items, ItemSelectListener<T> listener) {
        // Passes -1 as selectedPosition; no row position is ever -1, so no check icon is shown.
        this(activity, title, -1, items, listener);
    }

    public ListSelectDialog(Activity activity, String title, int selectedPosition, List<T> items, ItemSelectListener<T> listener) {
        super(activity, title);
        widthScale(0.5f);

        this.selectedPosition = selectedPosition;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{
                R.layout.dialog_list_select,
                R.layout.dialog_list_select_2};
    }

    /**
     * Shows the item's toString in text1; a null item clears the text instead of failing.
     * Subclasses can override this to show something else.
     */
    protected void bindItem(BaseListAdapter.ViewHolder<T> holder, T item) {
        if (item != null) {
            holder.setText(R.id.text1, item.toString());
        } else {
            holder.setText(R.id.text1, (CharSequence) null);
        }
    }

    @Override
    public void setUiBeforShow() {
        // Landscape uses the full selected-row layout, other orientations the simple one.
        BaseListAdapter<T> adapter = new BaseListAdapter<T>(getContext(), DeviceUtils.isLandscape(getMyActivity()) ?
                R.layout.list_item_main_choice_selected : R.layout.list_item_main_choice_selected_simple) {
            @Override
            public void onBindItem(ViewHolder holder, T item, int position) {
                ListSelectDialog.this.bindItem(holder, item);
                if (position == ListSelectDialog.this.selectedPosition) {
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_select, View.GONE);
                }
            }
        };
        adapter.addAll(items);
        lv_list.setAdapter(adapter);
        // The clicked item is read from the adapter, so the listener gets the same object that was
        // passed in items at that position.
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelected(adapter.getItem(position));
            }
        });
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(T item);
    }
}
