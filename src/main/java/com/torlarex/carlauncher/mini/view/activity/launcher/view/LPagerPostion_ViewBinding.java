/*
 * Binds the single postion LinearLayout of an LPagerPostion and throws from the constructor if the
 * id is missing or the view has another type; no listeners are set, so unbind only nulls that
 * field and the target, and it throws if called twice.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LPagerPostion_ViewBinding implements Unbinder {
    private LPagerPostion target;

    public LPagerPostion_ViewBinding(LPagerPostion target, View source) {
        this.target = target;

        target.postion = Utils.findRequiredViewAsType(source, R.id.postion, "field 'postion'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LPagerPostion target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postion = null;
    }
}
