/*
 * Edits the list of plugin items: rows can be dragged to reorder them and checked to enable them.
 * The adapter loads the items from PluginItemStore in ascending order when the dialog is
 * constructed. Each drag renumbers every item's order, and each checkbox writes enabled back to
 * its item. Reload passes the adapter's list to PluginItemStore.saveItems and restore calls
 * resetItems; both then hand a PluginItemRefreshEvent to the default EventBus, while cancel closes
 * without saving.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.plugin.PluginItemStore;
import com.torlarex.carlauncher.mini.common.util.ScreenUtil;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragListAdapter;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragListView;
import com.torlarex.carlauncher.mini.theme.ThemeUtil;
import com.torlarex.carlauncher.mini.view.activity.launcher.PluginItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.PluginItemRefreshEvent;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.carlauncher.mini.view.base.BaseViewDialog;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PluginItemSetDialog extends BaseViewDialog {

    @BindView(R.id.lv_list)
    DragListView lv_list;

    private PluginAdapter adapter;
    private Activity activity;

    public PluginItemSetDialog(Activity context) {
        super(context);
        widthScale(0.7f);
        heightScale(0.8f);
        setCanceledOnTouchOutside(false);

        activity = context;
        // Built here, so the items are read from the store once for each dialog instance rather
        // than on each show.
        adapter = new PluginAdapter(activity);
    }

    @Override
    public View onCreateView() {
        // The layout is one of four, chosen first by orientation and then by dark or light theme.
        View view = LayoutInflater.from(activity).inflate( ScreenUtil.isPortrait() ? (ThemeUtil.isDarkTheme(activity) ? R.layout.plugin_item_set_dialog : R.layout.plugin_item_set_dialog_2)
            : (ThemeUtil.isDarkTheme(activity) ? R.layout.plugin_item_set_dialog_3 : R.layout.plugin_item_set_dialog_4), null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_restore, R.id.tv_reload, R.id.tv_cancel})
    public void clickEvent(View v) {
        // All three buttons reach this method through the ButterKnife binding, and the view id
        // picks the action.
        switch (v.getId()) {
            case R.id.tv_restore:
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("外设状态插件将恢复默认状态")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // Both dialogs are dismissed before the store changes, and the refresh
                        // event is sent last, after the reset.
                        dismiss();
                        sweetAlertDialog.dismiss();
                        PluginItemStore.resetItems();
                        EventBus.getDefault().b(new PluginItemRefreshEvent());

                    }).show();
                break;
            case R.id.tv_reload:
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("外设状态插件将重新加载")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        dismiss();
                        sweetAlertDialog.dismiss();
                        // Saves the adapter's current list with the order and enabled values
                        // edited in this dialog.
                        PluginItemStore.saveItems(adapter.getDataList());
                        EventBus.getDefault().b(new PluginItemRefreshEvent());
                    }).show();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void setUiBeforShow() {
        lv_list.setAdapter(adapter);
        lv_list.setDragger(R.id.iv_sort);
        lv_list.setItemFloatColor("#00000000");
        lv_list.setItemFloatAlpha(1);
        // The divider uses the night color resource in the dark theme and the day resource
        // otherwise.
        lv_list.setDividerColor(ContextCompat.a(ThemeUtil.isDarkTheme(activity) ? activity : getContext(), ThemeUtil.isDarkTheme(activity) ? R.color.list_divider_night : R.color.list_divider_day));
        // Store the new display order (1-based) after an item was dragged
        lv_list.setMyDragListener((s, e) -> {
            // The move positions are ignored and every item is renumbered from its list position;
            // e.g. dragging the third of A, B, C to the top gives C=1, A=2, B=3.
            final int N = adapter.getCount();
            for (int i = 0; i < N; i++) {
                adapter.getItem(i).order = i + 1;
            }
        });
    }

    /**
     * Holds the plugin items in display order and supplies the move callback that DragListAdapter
     * defines.
     */
    private static class PluginAdapter extends BaseListAdapter<PluginItem> implements DragListAdapter {

        PluginAdapter(Activity context) {
            super(context, ScreenUtil.isPortrait() ? (ThemeUtil.isDarkTheme(context) ? R.layout.plugin_item_set_dialog_item : R.layout.plugin_item_set_dialog_item_2)
                : (ThemeUtil.isDarkTheme(context) ? R.layout.plugin_item_set_dialog_item_3 : R.layout.plugin_item_set_dialog_item_4));
            loadItems();
        }

        private void loadItems() {
            List<PluginItem> items = PluginItemStore.getItems();
            // Sorts ascending by order; e.g. orders 3, 1, 2 load as 1, 2, 3.
            Collections.sort(items, (o1, o2) -> o1.order - o2.order);
            dataList.addAll(items);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            // Stable ids come from the plugin's id, so each plugin needs a distinct id.
            return getItem(position).plugin.getId();
        }

        @Override
        public void onItemMoved(int start, int end) {
            // Removing and then inserting shifts the items between the two positions; e.g. start 0
            // and end 2 on A, B, C gives B, C, A.
            PluginItem item = getDataList().get(start);
            getDataList().remove(start);
            getDataList().add(end, item);
            notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder holder, PluginItem item, int position) {
            CheckBox checkBox = (CheckBox)holder.getView(R.id.cb_check);
            // The listener is attached before setChecked. If this checkbox still carries a
            // listener from an earlier item, setChecked then updates this item and not that one.
            checkBox.setOnCheckedChangeListener((it, pb) -> item.enabled = pb);
            holder.setText(R.id.tv_item_name, item.plugin.getName());
            checkBox.setChecked(item.enabled);
        }

    }
}
