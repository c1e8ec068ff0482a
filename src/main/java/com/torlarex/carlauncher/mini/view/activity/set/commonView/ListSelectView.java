/*
 * Single-choice list page. onClick fills the adapter from getAll, marks the rows that match
 * getCurr and shows the page, and each tap moves the selection mark. isSelectable then requires a
 * marked row and passes it to onSelected only when it differs from the current value. isSameItem
 * matches skins by mark, apps by class name and other items by equality.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.app.KeyedItem;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;

import java.util.Collection;

public abstract class ListSelectView<T extends NamedItem> extends SetPageView implements View.OnClickListener {

    /**
     * Created in initView, so onClick and isSelectable rely on initView having run first.
     */
    private ItemAdapter<T> adapter;

    private String name;

    public ListSelectView(SetActivity activity, String name) {
        super(activity);
        this.name = name;
    }

    public abstract T getCurr();

    public abstract Collection<T> getAll();

    public abstract boolean onSelected(T item);

    @Override
    protected void initView() {
        IntegrityGuard.checkIntegrity();
        final ListView listView = findViewById(R.id.lv_list);
        adapter = new ItemAdapter<>(getActivity());
        listView.setAdapter(adapter);
        // Clears every row and then toggles the tapped one, so exactly one row ends selected;
        // tapping the already selected row keeps it selected, because it was cleared just before
        // the toggle.
        listView.setOnItemClickListener((parent, view12, position, id) -> {
            if (position < adapter.getCount()) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).selected = false;
                }
                adapter.getItem(position).selected = !adapter.getItem(position).selected;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isSelectable() {
        T result = null;
        // Takes the first marked row. Taps leave only one marked, but onClick can mark several
        // rows when more than one item matches getCurr.
        for (int i = 0; i < adapter.getCount(); i++) {
            SelectItem<T> item = adapter.getItem(i);
            if (item.selected) {
                result = item.item;
                break;
            }
        }
        // With no row marked, a toast asks the user to pick an item and the page refuses to
        // confirm.
        if (result == null) {
            MessageHelper.getInstance().showToast("请选择一个项目!");
            return false;
        }
        // Picking the current value again returns true without calling onSelected; otherwise
        // onSelected's result decides.
        if (!isSameItem(result, getCurr())) {
            return onSelected(result);
        }
        return true;
    }

    @Override
    protected int getContent() {
        return R.layout.card_list;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onClick(View v) {
        // Rows are rebuilt on every open, so any change in getAll or getCurr since the last open
        // shows up.
        adapter.clear();
        // Read once before the loop; a null current value leaves every row unmarked.
        T curr = getCurr();
        for (T item : getAll()) {
            SelectItem<T> sitem = new SelectItem<>();
            sitem.item = item;
            sitem.selected = false;
            if (isSameItem(sitem.item, curr)) {
                sitem.selected = true;
            }
            adapter.addItem(sitem);
        }
        getActivity().showSetView(this);
    }

    /**
     * A null on either side never matches. A fresh SetAppInfo from getAll matches the one from
     * getCurr when both wrap apps with the same clazz, even though the wrappers are different
     * objects.
     */
    public boolean isSameItem(T item, T curr) {
        if (item == null || curr == null) {
            return false;
        }
        if (item instanceof SkinInfo && curr instanceof SkinInfo) {
            return ObjectUtils.equal(((SkinInfo) item).getMark(), ((SkinInfo) curr).getMark());
        }
        if (item instanceof SetAppInfo && curr instanceof SetAppInfo) {
            return ObjectUtils.equal(((SetAppInfo) item).getAppInfo().clazz, ((SetAppInfo) curr).getAppInfo().clazz);
        }
        return ObjectUtils.equal(item, curr);
    }

    @Override
    public String getSummary() {
        return "保存";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    /**
     * Pairs a list item with its selection flag, which the page reads and writes directly.
     */
    private static class SelectItem<T> {
        private T item;
        private boolean selected;
    }

    static class ItemAdapter<T extends NamedItem> extends BaseListAdapter<SelectItem<T>> {

        ItemAdapter(Context context) {
            super(context, R.layout.list_item_select);
        }

        @Override
        public void onBindItem(ViewHolder holder, SelectItem<T> item, int position) {
            String itemName = item.item.getName();
            holder.setText(R.id.tv_name, itemName);
            // Hidden first, so the branches below alone decide whether this row shows a key.
            holder.setVisibility(R.id.tv_key, View.GONE);
            if (item.item instanceof KeyedItem) {
                // The first row always shows its key.
                if (position == 0) {
                    holder.setVisibility(R.id.tv_key, View.VISIBLE);
                    holder.setText(R.id.tv_key, ((KeyedItem) item.item).getKey());
                } else {
                    // Show the group key only where it differs from the previous item's key.
                    int pos = position - 1;
                    if (pos >= 0 && pos < items.size()) {
                        SelectItem<T> pitem = items.get(pos);
                        // If the previous item is not keyed, this row shows no key.
                        if (pitem.item instanceof KeyedItem) {
                            // Example: keys A, A, B show a key on rows 0 and 2 only, so this works
                            // as grouping only when the list is ordered by key.
                            if (!ObjectUtils.equal(((KeyedItem) pitem.item).getKey(), ((KeyedItem) item.item).getKey())) {
                                holder.setVisibility(R.id.tv_key, View.VISIBLE);
                                holder.setText(R.id.tv_key, ((KeyedItem) item.item).getKey());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onItemChanged(ViewHolder holder, SelectItem<T> item, int position) {
            // INVISIBLE keeps the mark's space in the layout, so rows keep the same width whether
            // or not they are selected.
            holder.setVisibility(R.id.iv_select, item.selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
