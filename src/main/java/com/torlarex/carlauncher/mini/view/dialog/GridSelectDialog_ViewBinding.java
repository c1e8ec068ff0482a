/*
 * Binds GridSelectDialog's GridView field by id and nulls it on unbind.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class GridSelectDialog_ViewBinding implements Unbinder {
    private GridSelectDialog target;

    public GridSelectDialog_ViewBinding(GridSelectDialog target, View source) {
        this.target = target;

        // Throws if the inflated layout has no lv_list or if that view is not a GridView.
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", GridView.class);
    }

    @Override
    public void unbind() {
        GridSelectDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target cleared, a second unbind throws.
        this.target = null;

        target.lv_list = null;
    }
}
