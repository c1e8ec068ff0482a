/*
 * Multi-choice list page. onClick builds one row for each getAll item, marks the rows that match
 * any item of getCurr and shows the page, and each tap toggles its own row. isSelectable collects
 * every marked item in list order and returns whatever onSelected answers.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.app.SignatureChecker;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;

import java.util.ArrayList;
import java.util.Collection;

public abstract class SetMultipleSelectView<T extends NamedItem> extends SetPageView implements View.OnClickListener {

    /**
     * Created in initView, which must run before onClick or isSelectable.
     */
    private SelectAdapter<T> adapter;

    private String name;

    public SetMultipleSelectView(SetActivity activity, String name) {
        super(activity);
        this.name = name;
    }

    public abstract Collection<T> getCurr();

    public abstract Collection<T> getAll();

    public abstract boolean onSelected(Collection<T> item);

    @Override
    protected void initView() {
        SignatureChecker.verifySignature();
        final ListView listView = findViewById(R.id.lv_list);
        adapter = new SelectAdapter<>(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view12, position, id) -> {
            if (position < adapter.getCount()) {
                // Toggles only the tapped row; unlike the single-choice list, the other rows stay
                // as they were.
                adapter.getItem(position).selected = !adapter.getItem(position).selected;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isSelectable() {
        // When nothing is marked, an empty collection still goes to onSelected; there is no toast
        // or refusal here.
        Collection<T> result = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            SelectItem<T> item = adapter.getItem(i);
            if (item.selected) {
                result.add(item.item);
            }
        }
        // onSelected is called even when the marked set equals getCurr, and its result decides
        // whether the page confirms.
        return onSelected(result);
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
        adapter.clear();
        Collection<T> curr = getCurr();
        // A null current set counts as empty, so no row starts marked.
        if (curr == null) {
            curr = new ArrayList<>();
        }
        for (T item : getAll()) {
            SelectItem<T> sitem = new SelectItem<>();
            sitem.item = item;
            sitem.selected = false;
            // Each row scans the current set until the first match, so the work grows with the
            // size of getAll times the size of getCurr.
            for (T t : curr) {
                if (isSameItem(sitem.item, t)) {
                    sitem.selected = true;
                    break;
                }
            }
            adapter.addItem(sitem);
        }
        getActivity().showSetView(this);
    }

    public boolean isSameItem(T item, T curr) {
        if (item == null || curr == null) {
            return false;
        }
        if (item instanceof SkinInfo && curr instanceof SkinInfo) {
            return ObjectUtils.equal(((SkinInfo) item).getMark(), ((SkinInfo) curr).getMark());
        }
        if (item instanceof SetAppInfo && curr instanceof SetAppInfo) {
            // Removes every "1:" and "2:" from both class names before comparing, so "1:x", "2:x"
            // and "x" all match.
            return ObjectUtils.equal(((SetAppInfo) item).getAppInfo().clazz.replace("1:", "").replace("2:", ""),
                    ((SetAppInfo) curr).getAppInfo().clazz.replace("1:", "").replace("2:", ""));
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

    private static class SelectItem<T> {
        private T item;
        private boolean selected;
    }

    /**
     * Hand-written adapter that shows each item's name and shows the selection mark only on
     * selected rows.
     */
    public static class SelectAdapter<T extends NamedItem> extends BaseAdapterEx<SelectItem<T>> {

        public SelectAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no view is given for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_select, parent, false);
            }

            SelectItem<T> data = items.get(position);
            // SelectItem has no equals of its own, so this is an identity test, and the name is
            // rewritten only when the view last showed a different row.
            if (!data.equals(convertView.getTag())) {
                TextView textView = convertView.findViewById(R.id.tv_name);
                String itemName = data.item.getName();
                textView.setText(itemName);
                convertView.setTag(data);
            }
            // Set on every call, because the selection changes without the tag changing; GONE
            // removes the mark's space, where the single-choice list uses INVISIBLE.
            convertView.findViewById(R.id.iv_select).setVisibility(data.selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
