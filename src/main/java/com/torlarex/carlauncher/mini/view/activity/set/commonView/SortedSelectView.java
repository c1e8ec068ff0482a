/*
 * Single-choice list whose items are sorted by key before they are shown, so the adapter's key
 * labels appear once per group.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.app.KeyedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public abstract class SortedSelectView<T extends KeyedItem> extends ListSelectView<T> {

    public SortedSelectView(SetActivity activity, String name) {
        super(activity, name);
    }

    public abstract Collection<T> getAllItem();

    @Override
    public Collection<T> getAll() {
        ArrayList<T> result = new ArrayList<>(getAllItem());
        // Uses compareTo on the keys, so a null key throws; equal keys keep their getAllItem order
        // because Collections.sort is stable.
        Collections.sort(result, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        return result;
    }

}
