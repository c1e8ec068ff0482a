/*
 * Edits the home screen's item list. Each row has a checkbox for whether the item is open and a
 * handle for dragging it to a new place. The adapter holds HomeItem objects read from
 * LauncherItem, and drags and checkbox taps change those objects in place. Confirming sure hands
 * the edited list to LauncherItem.onItemsLoaded, while restore calls LauncherItem.resetSettings
 * instead. Both then reload the home screen, either directly on a LauncherActivity or through a
 * HomeSetEvent on EventBus.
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
import com.torlarex.carlauncher.mini.common.view.dragListView.DragListView;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragSortListener;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.view.activity.launcher.HomeItem;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;
import com.torlarex.libs.flycodialog.animation.BaseAnimator;
import com.torlarex.libs.flycodialog.animation.dismiss.DismissAnimator;
import com.torlarex.libs.flycodialog.animation.show.ShowAnimator;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeItemSetDialog extends BaseDialog<HomeItemSetDialog> {

    @BindView(R.id.lv_list2)
    DragListView lv_list;

    private Activity activity;
    private HomeItemAdapter adapter;

    public HomeItemSetDialog(Activity activity) {
        super(activity);
        widthScale(0.7f);
        BaseAnimator in = new ShowAnimator();
        in.setDuration(250L);
        showAnim(in);
        BaseAnimator out = new DismissAnimator();
        out.setDuration(250L);
        dismissAnim(out);
        // With outside touches ignored, pending reorders are not dropped by a tap beside the
        // dialog.
        setCanceledOnTouchOutside(false);
        heightScale(0.8f);
        setStyle(DialogStyle.DEFAULT);
        this.activity = activity;
        // The adapter loads items from LauncherItem once, when the dialog is built.
        this.adapter = new HomeItemAdapter(this.activity);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(DeviceUtils.isLargeScreen(activity) ? R.layout.home_item_set_dialog : R.layout.home_item_set_dialog_2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        lv_list.setAdapter(adapter);
        lv_list.setDragger(R.id.drag_handle);
        lv_list.setItemFloatColor("#00000000");
        lv_list.setItemFloatAlpha(1f);
        lv_list.setItemBackgroundColor(ContextCompat.getColor(getContext(), DeviceUtils.isLargeScreen(activity) ? R.color.list_divider_night : R.color.list_divider_day));
        // after a drag, renumber the items in their new order, starting at 1
        lv_list.setMyDragListener((from, to) -> {
            // Each drag renumbers the whole list, so sort matches position after any move. With no
            // drag, items keep the sort values they were loaded with.
            for (int i = 0; i < adapter.getCount(); i++) {
                HomeItem x = adapter.getItem(i);
                x.sort = i + 1;
            }
        });
    }

    @OnClick({R.id.btn_restore, R.id.btn_sure, R.id.btn_exit})
    public void clickEvent(View v) {
        // Exit only dismisses, with no call into LauncherItem to store the edits.
        if (v.getId() == R.id.btn_exit) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("首页即将重新加载")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(s -> {
                        dismiss();
                        s.dismiss();
                        // Passes the adapter's own list, in dragged order and with the updated
                        // sort and open values.
                        LauncherItem.onItemsLoaded(adapter.getItems());
                        // Inside the launcher the reload is called directly; from any other
                        // activity, a HomeSetEvent is posted on the default EventBus instead.
                        if (activity instanceof LauncherActivity) {
                            LauncherActivity a = (LauncherActivity) this.activity;
                            a.reloadItems();
                        } else {
                            EventBus.getDefault().post(new HomeSetEvent());
                        }
                    }).show();

        } else if (v.getId() == R.id.btn_restore) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告!")
                    .setContentText("首页即将恢复默认状态")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(s -> {
                        dismiss();
                        s.dismiss();
                        // Restore does not touch the adapter; it resets the stored settings, and
                        // the reload that follows shows the result.
                        LauncherItem.resetSettings();
                        if (activity instanceof LauncherActivity) {
                            LauncherActivity a = (LauncherActivity) this.activity;
                            a.reloadItems();
                        } else {
                            EventBus.getDefault().post(new HomeSetEvent());
                        }
                    }).show();
        }
    }

    private class HomeItemAdapter extends BaseListAdapter<HomeItem> implements DragSortListener {

        HomeItemAdapter(Activity context) {
            super(context, DeviceUtils.isLargeScreen(context) ? R.layout.home_item_set_dialog_item : R.layout.home_item_set_dialog_item_2);
            loadItems();
        }

        private void loadItems() {
            List<HomeItem> list = LauncherItem.loadItems();
            // Sorts ascending by order. The sort is stable, so items with equal sort keep their
            // stored relative order.
            Collections.sort(list, (first, second) -> first.sort - second.sort);
            items.addAll(list);
        }

        @Override
        public long getItemId(int p) {
            // Ids come from the wrapped item's getId and are reported as stable, so each HomeItem
            // needs a distinct id for the list to track rows across moves.
            HomeItem item = getItem(p);
            return item.item.getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onItemMove(int from, int to) {
            // Removes first and then inserts at to, so to indexes the shortened list. Moving from
            // 0 to 2 in [A,B,C,D] gives [B,C,D], then [B,C,A,D].
            HomeItem fromItem = getItems().get(from);
            getItems().remove(from);
            getItems().add(to, fromItem);
            notifyDataSetChanged();
        }

        @Override
        public void onBindItem(ViewHolder holder, HomeItem item, int position) {
            // The listener is replaced before setChecked because a recycled row still holds the
            // previous item's listener. Otherwise setChecked would fire that old listener and
            // write this row's state into the other item.
            CheckBox checkBox = (CheckBox) holder.findView(R.id.checkBox);
            checkBox.setOnCheckedChangeListener((b, p) -> item.open = p);
            holder.setText(R.id.tv_item_name, item.item.getName());
            checkBox.setChecked(item.open);
        }
    }
}
