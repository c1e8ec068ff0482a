/*
 * Backs an Android list with an in-memory list of items and reuses row views through a holder kept
 * in each row's tag. getView inflates a row only when no recycled view is given and passes it once
 * to onViewClick. On every call it binds data through onBindItem only when the row's remembered
 * item differs, and it always calls onItemChanged. The add, remove and clear methods change the
 * list without notifying observers, so callers call notifyDataSetChanged afterwards for the view
 * to refresh.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements ItemListener<T> {

    protected Context context;
    /**
     * 数据项，用一个list保存
     */
    protected List<T> items = new ArrayList<>();
    /**
     * 布局填充器
     */
    protected LayoutInflater inflater;

    private int layoutId;

    /**
     * 构造方法，传入上下文和item布局id
     */
    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * 添加一组数据
     */
    public void addAll(Collection<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when earlier items are removed.
        return position;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //创建ViewHolder
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            //设置view的所有点击事件
            onViewClick(convertView);
            //保存viewHolder到tag里面
            convertView.setTag(holder);
        } else {
            //获取ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }
        T item = items.get(position);
        //列表重用之前，先判断记录的之前的item是否相同，如果相同则不需要重新更改item相关数据。
        if (item == null || !item.equals(holder.item)) {
            //给item设置数据
            onBindItem(holder, item, position);
            holder.item = item;
        }
        onItemChanged(holder, item, position);
        return convertView;
    }

    public void addItem(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void removeItem(int position) {
        // A position at or past the end is ignored instead of throwing.
        if (position < items.size()) {
            items.remove(position);
        }
    }

    /**
     * 清除items的数据
     */
    public void clear() {
        items.clear();
    }

    /**
     * 绑定item根布局
     *
     * @param view item布局的根view
     */
    @Override
    public void onViewClick(View view) {
        AdapterBinder.bindView(this, view);
    }

    @Override
    public void onItemChanged(ViewHolder holder, T item, int position) {
        AdapterBinder.bindItem(this, holder, item, position);
    }

    public static class ViewHolder<T> {
        private SparseArray<View> views;
        private View rootView;
        protected T item;

        ViewHolder(View itemView) {
            rootView = itemView;
            views = new SparseArray<>();
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView v = findView(viewId);
            v.setText(text);
            return this;
        }

        public ViewHolder setVisibility(int viewId, int visibility) {
            View view = findView(viewId);
            view.setVisibility(visibility);
            return this;
        }

        public ViewHolder setImageResource(int viewId, int resId) {
            ImageView view = findView(viewId);
            view.setImageResource(resId);
            return this;
        }

        /**
         * Each id is looked up in the row only once, and later calls are served from the cache.
         * The result is cast to whatever view type the caller assigns it to, so a wrong type fails
         * with ClassCastException at the call site.
         */
        public <T extends View> T findView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = rootView.findViewById(id);
                views.put(id, v);
            }
            return (T) v;
        }
    }
}
