/*
 * Binds the ListView of a GroupListSelectDialog. The constructor looks the list up in source and
 * stores it, and unbind clears it once. Using the raw type lets one binding serve every item type
 * parameter.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class GroupListSelectDialog_ViewBinding implements Unbinder {
    private GroupListSelectDialog target;

    public GroupListSelectDialog_ViewBinding(GroupListSelectDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    }

    @Override
    public void unbind() {
        GroupListSelectDialog target = this.target;
        // A repeated unbind throws IllegalStateException, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
    }
}
