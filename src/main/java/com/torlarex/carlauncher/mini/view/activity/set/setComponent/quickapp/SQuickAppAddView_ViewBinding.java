/*
 * Butterknife binding that assigns SQuickAppAddView's three SetItemView fields from a source view
 * and nulls them on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.quickapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetItemView;

public class SQuickAppAddView_ViewBinding implements Unbinder {
    private SQuickAppAddView target;

    public SQuickAppAddView_ViewBinding(SQuickAppAddView target, View source) {
        this.target = target;

        // Throws if a required id is absent or not a SetItemView, so construction either binds all
        // three fields or fails.
        target.sv_select_app = Utils.findRequiredViewAsType(source, R.id.sv_select_app, "field 'sv_select_app'", SetItemView.class);
        target.sv_select_activity = Utils.findRequiredViewAsType(source, R.id.sv_select_activity, "field 'sv_select_activity'", SetItemView.class);
        target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SQuickAppAddView target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_select_app = null;
        target.sv_select_activity = null;
        target.sv_name = null;
    }
}
