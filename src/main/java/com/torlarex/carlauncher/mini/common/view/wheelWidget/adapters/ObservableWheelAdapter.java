/*
 * Keeps a list of data-set observers for wheel adapters, created on the first registration.
 * Unregistering before any registration does nothing. Registering the same observer twice stores
 * it twice, and each unregister removes one occurrence.
 */
package com.torlarex.carlauncher.mini.common.view.wheelWidget.adapters;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 支持数据集观察者的滚轮适配器
 */
public abstract class ObservableWheelAdapter implements WheelAdapter {
    /// 数据集观察者链表
    private List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
