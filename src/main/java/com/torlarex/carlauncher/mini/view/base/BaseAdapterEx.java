/*
 * Holds a typed item list for a BaseAdapter, along with a context and an inflater ready for
 * subclasses' getView. None of the add, remove or clear methods call notifyDataSetChanged, so
 * callers must do it themselves.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapterEx<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    public BaseAdapterEx(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    public void addItem(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void removeItem(int index) {
        // Indexes at or past the end are ignored; a negative index still throws.
        if (index < items.size()) {
            items.remove(index);
        }
    }

    public void clear() {
        items.clear();
    }
}
