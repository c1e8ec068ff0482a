/*
 * Links each of SPlanAddView's six SetItemView fields to the view with the matching id inside
 * source, and unbind sets them back to null. A required id missing from source makes the lookup
 * fail during construction.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetItemView;

public class SPlanAddView_ViewBinding implements Unbinder {
    private SPlanAddView target;

    public SPlanAddView_ViewBinding(SPlanAddView target, View source) {
        this.target = target;

        target.sv_select_trigger = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger, "field 'sv_select_trigger'", SetItemView.class);
        target.sv_select_delay = Utils.findRequiredViewAsType(source, R.id.sv_select_delay, "field 'sv_select_delay'", SetItemView.class);
        target.sv_select_action = Utils.findRequiredViewAsType(source, R.id.sv_select_action, "field 'sv_select_action'", SetItemView.class);
        target.sv_select_trigger_method = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_method, "field 'sv_select_trigger_method'", SetItemView.class);
        target.sv_select_trigger_value = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_value, "field 'sv_select_trigger_value'", SetItemView.class);
        target.sv_select_action_value = Utils.findRequiredViewAsType(source, R.id.sv_select_action_value, "field 'sv_select_action_value'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SPlanAddView target = this.target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.sv_select_trigger = null;
        target.sv_select_delay = null;
        target.sv_select_action = null;
        target.sv_select_trigger_method = null;
        target.sv_select_trigger_value = null;
        target.sv_select_action_value = null;
    }
}
