package com.torlarex.carlauncher.mini.common.view.wheelWidget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>滚轮适配器</p>
 */
public interface WheelAdapter {
    /**
     * 获取条目数量
     */
    int getItemsCount();

    /**
     * 获取条目显示布局
     *
     * @param index 索引
     * @param convertView 老的布局
     * @param parent 父类控件
     */
    View getItemView(int index, View convertView, ViewGroup parent);

    /**
     * 获取空显示布局
     *
     * @param convertView 老的布局
     * @param parent 父类控件
     */
    View getEmptyView(View convertView, ViewGroup parent);

    /**
     * Observers are kept until unregistered; the same instance must be passed to remove one.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Removing an observer that was never registered has no effect.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
