/*
 * Shows a dialog that lists selectable items under group headers, three items to a row, and
 * reports the item the user taps. The constructor keeps the items, the current selection and the
 * listener. setUiBeforShow groups the items into Row objects, sorts the rows by group id, and
 * binds them through a list adapter that puts a header above the first row of each group and
 * highlights the selected item. Each filled slot carries its item as the view tag, and onClick
 * reads that tag back, closes the dialog and hands the item to the listener.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.StringUtils;
import com.torlarex.carlauncher.mini.utils.DeviceUtils;
import com.torlarex.carlauncher.mini.view.activity.set.model.ItemGroup;
import com.torlarex.carlauncher.mini.view.activity.set.model.SelectableItem;
import com.torlarex.carlauncher.mini.view.activity.set.model.SelectableItem2;
import com.torlarex.carlauncher.mini.view.activity.set.model.SubtitledItem;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is bounded to items whose group is an ItemGroup, so each item's group can supply the id that
 * orders the rows.
 */
public class GroupListSelectExDialog<T extends SelectableItem2<? extends ItemGroup>> extends BaseDialog implements View.OnClickListener {

    /**
     * Item to highlight and scroll to; rows and slots are compared with it through
     * StringUtils.equals.
     */
    private final T selected;
    private final List<T> items;
    private final ItemSelectListener<T> listener;

    public GroupListSelectExDialog(Activity activity, String title, T selected, List<T> items, ItemSelectListener<T> listener) {
        super(activity, title);
        this.widthScale(0.7f);
        this.heightScale(0.8f);
        this.activity = activity;
        this.selected = selected;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int[] getLayoutIds() {
        // Both entries name the same layout, so the dialog looks the same whichever entry
        // BaseDialog picks.
        return new int[] { R.layout.group_list_select_ex_dialog, R.layout.group_list_select_ex_dialog };
    }

    @BindView(R.id.lv_list)
    ListView lv_list;

    @Override
    public void onClick(View v) {
        // Only filled slots carry an item as tag; convert clears the tag of empty slots, so a tap
        // on one just closes the dialog.
        Object o = v.getTag();
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        if (listener != null && o != null) {
            // The unchecked cast holds because every tag set in convert is either null or an item
            // from items.
            listener.onItemSelected((T) o);
        }
    }

    @Override
    public void setUiBeforShow() {
        // Each group's list keeps the input order of its items; the groups are keyed by the group
        // object's own equals and hashCode.
        Map<ItemGroup, List<T>> groups = new HashMap<>();
        for (T t : items) {
            List<T> t1 = groups.get(t.getGroup());
            if (t1 == null) {
                t1 = new ArrayList<>();
                groups.put(t.getGroup(), t1);
            }
            t1.add(t);
        }
        List<T> tmp = new ArrayList<>();
        // HashMap gives no defined group order here; the later sort by group id is what fixes the
        // order of the rows.
        for (List<T> list : groups.values()) {
            tmp.addAll(list);
        }
        // Split each group's items into rows of at most three
        List<Row<T>> data = new ArrayList<>();
        Row<T> row = null;
        // Example: one group with a1, a2, a3, a4 gives rows [a1,a2,a3] and [a4]; filling the third
        // slot resets row to null, so a4 opens a new row.
        for (T item : tmp) {
            // Items of one group are contiguous in tmp, so a new row starts on each change of
            // group and no row mixes two groups.
            if (row == null || !StringUtils.equals(row.group, item.getGroup())) {
                row = null;
            }
            if (row == null) {
                row = new Row<>();
                row.group = item.getGroup();
                row.id = ((ItemGroup)row.group).getId();
                data.add(row);
                row.first = item;
            } else if (row.second == null) {
                row.second = item;
            } else {
                row.third = item;
                row = null;
            }
        }
        // Rows sort ascending by group id, and Collections.sort is stable, so rows of one group
        // keep their order; A (id 2) rows [a1,a2,a3],[a4] and B (id 1) row [b1] end as
        // [b1],[a1,a2,a3],[a4].
        Collections.sort(data, (o1, o2) -> o1.id - o2.id);
        // Stays -1 when no row holds the selected item; otherwise it is the position of the first
        // row that does.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            Row<T> _r = data.get(i);
            if (StringUtils.equals(_r.first, selected) || StringUtils.equals(_r.second, selected) || StringUtils.equals(_r.third, selected)) {
                index = i;
                break;
            }
        }
        // The theme is read once here and captured by the adapter, so it decides the row layout,
        // the backgrounds and the text colors for every row bound.
        boolean isDark = DeviceUtils.isDarkTheme(activity);
        BaseListAdapter<Row<T>> mAdapter = new BaseListAdapter<Row<T>>(this.getContext(), isDark ? R.layout.s_quick_app_add_view_2 : R.layout.s_quick_app_add_view) {
            @Override
            public void convert(ViewHolder<Row<T>> holder, Row<T> model, int pos) {
                // The header is hidden first because the branches below only ever turn it on. It
                // shows at position 0 and wherever the previous row's group differs: with rows
                // [b1],[a1,a2,a3],[a4] the headers appear at 0 for B and at 1 for A, but not at 2.
                holder.setVisibility(R.id.fl_check, View.GONE);
                if (pos == 0) {
                    holder.setVisibility(R.id.fl_check, View.VISIBLE);
                    holder.setText(R.id.tv_group, model.group.getName());
                } else {
                    int index = pos - 1;
                    // dataList is the adapter's list filled by setData below; the bounds check
                    // keeps index inside it.
                    if (index >= 0 && index < dataList.size() && !StringUtils.equals(dataList.get(index).group, model.group)) {
                        holder.setVisibility(R.id.fl_check, View.VISIBLE);
                        holder.setText(R.id.tv_group, model.group.getName());
                    }
                }
                // Every slot is reset to a plain background, this dialog as listener, a null tag,
                // visible and default colors before it is filled, so a view bound earlier carries
                // no highlight or stale item into this row.
                holder.setBackgroundResource(R.id.iv_icon, isDark ? R.drawable.bg_list_item_checked : R.drawable.bg_list_item);
                holder.setBackgroundResource(R.id.iv_icon2, isDark ? R.drawable.bg_list_item_checked : R.drawable.bg_list_item);
                holder.setBackgroundResource(R.id.iv_icon3, isDark ? R.drawable.bg_list_item_checked : R.drawable.bg_list_item);
                holder.getView(R.id.iv_icon).setOnClickListener(GroupListSelectExDialog.this);
                holder.getView(R.id.iv_icon2).setOnClickListener(GroupListSelectExDialog.this);
                holder.getView(R.id.iv_icon3).setOnClickListener(GroupListSelectExDialog.this);
                holder.getView(R.id.iv_icon).setTag(null);
                holder.getView(R.id.iv_icon2).setTag(null);
                holder.getView(R.id.iv_icon3).setTag(null);
                holder.setVisibility(R.id.iv_icon, View.VISIBLE);
                holder.setVisibility(R.id.iv_icon2, View.VISIBLE);
                holder.setVisibility(R.id.iv_icon3, View.VISIBLE);
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isDark ? R.color.list_title_night : R.color.list_title_day));
                holder.setTextColor(R.id.tv_name2, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isDark ? R.color.list_title_night : R.color.list_title_day));
                holder.setTextColor(R.id.tv_name3, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isDark ? R.color.list_title_night : R.color.list_title_day));
                holder.setTextColor(R.id.tv_sub, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isDark ? R.color.list_sub_night : R.color.list_sub_day));
                holder.setTextColor(R.id.tv_sub2, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isDark ? R.color.list_sub_night : R.color.list_sub_day));
                holder.setTextColor(R.id.tv_sub3, ContextCompat.getColor(GroupListSelectExDialog.this.getContext(), isDark ? R.color.list_sub_night : R.color.list_sub_day));
                if (model.first != null) {
                    holder.setText(R.id.tv_name, model.first.getName());
                    if (model.first instanceof SubtitledItem) {
                        holder.setText(R.id.tv_sub, ((SubtitledItem) model.first).getSubtitle());
                    } else {
                        holder.setText(R.id.tv_sub, "");
                    }
                    // The selected item gets the selected background and white texts, overriding
                    // the defaults set above.
                    if (StringUtils.equals(model.first, selected)) {
                        holder.setBackgroundResource(R.id.iv_icon, isDark ? R.drawable.bg_list_item_sel_dark : R.drawable.bg_list_item_sel);
                        holder.setTextColor(R.id.tv_name, Color.WHITE);
                        holder.setTextColor(R.id.tv_sub, Color.WHITE);
                    }
                    // This tag is what onClick passes to the listener.
                    holder.getView(R.id.iv_icon).setTag(model.first);
                } else {
                    holder.setText(R.id.tv_name, "");
                    holder.setText(R.id.tv_sub, "");
                    // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                    holder.setVisibility(R.id.iv_icon, View.INVISIBLE);
                }
                if (model.second != null) {
                    holder.setText(R.id.tv_name2, model.second.getName());
                    if (model.second instanceof SubtitledItem) {
                        holder.setText(R.id.tv_sub2, ((SubtitledItem) model.second).getSubtitle());
                    } else {
                        holder.setText(R.id.tv_sub2, "");
                    }
                    if (StringUtils.equals(model.second, selected)) {
                        holder.setBackgroundResource(R.id.iv_icon2, isDark ? R.drawable.bg_list_item_sel_dark : R.drawable.bg_list_item_sel);
                        holder.setTextColor(R.id.tv_name2, Color.WHITE);
                        holder.setTextColor(R.id.tv_sub2, Color.WHITE);
                    }
                    holder.getView(R.id.iv_icon2).setTag(model.second);
                } else {
                    // The slot's texts are cleared and its icon is hidden.
                    holder.setText(R.id.tv_name2, "");
                    holder.setText(R.id.tv_sub2, "");
                    holder.setVisibility(R.id.iv_icon2, View.INVISIBLE);
                }
                if (model.third != null) {
                    holder.setText(R.id.tv_name3, model.third.getName());
                    if (model.third instanceof SubtitledItem) {
                        holder.setText(R.id.tv_sub3, ((SubtitledItem) model.third).getSubtitle());
                    } else {
                        holder.setText(R.id.tv_sub3, "");
                    }
                    if (StringUtils.equals(model.third, selected)) {
                        holder.setBackgroundResource(R.id.iv_icon3, isDark ? R.drawable.bg_list_item_sel_dark : R.drawable.bg_list_item_sel);
                        holder.setTextColor(R.id.tv_name3, Color.WHITE);
                        holder.setTextColor(R.id.tv_sub3, Color.WHITE);
                    }
                    holder.getView(R.id.iv_icon3).setTag(model.third);
                } else {
                    holder.setText(R.id.tv_name3, "");
                    holder.setText(R.id.tv_sub3, "");
                    holder.setVisibility(R.id.iv_icon3, View.INVISIBLE);
                }
            }
        };
        // The list is filled before setSelection, so index refers to rows the adapter holds.
        mAdapter.setData(data);
        lv_list.setAdapter(mAdapter);
        lv_list.setSelection(index);
    }

    /**
     * One list row: the group it belongs to, that group's id for sorting, and up to three items,
     * with the later slots left null when the group runs out.
     */
    public static class Row<T> {
        SelectableItem group;
        int id;
        T first;
        T second;
        T third;
    }

    /**
     * Receives the item whose slot was tapped, after the dialog has been dismissed.
     */
    public interface ItemSelectListener<T> {
        void onItemSelected(T item);
    }
}
