/*
 * Binds the seven selector rows of SPlanAddView from its inflated layout and releases them again,
 * following the Butter Knife Unbinder pattern. The constructor fills every annotated field of the
 * target, and unbind nulls the same fields.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SPlanAddView_ViewBinding implements Unbinder {
    private SPlanAddView target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails with an error naming the field if the
     * id is missing or is not a SetView.
     */
    public SPlanAddView_ViewBinding(SPlanAddView target, View source) {
        this.target = target;

        target.sv_select_trigger = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger, "field 'sv_select_trigger'", SetView.class);
        target.sv_select_delay = Utils.findRequiredViewAsType(source, R.id.sv_select_delay, "field 'sv_select_delay'", SetView.class);
        target.sv_select_action = Utils.findRequiredViewAsType(source, R.id.sv_select_action, "field 'sv_select_action'", SetView.class);
        target.sv_select_action_app = Utils.findRequiredViewAsType(source, R.id.sv_select_action_app, "field 'sv_select_action_app'", SetView.class);
        target.sv_select_trigger_method = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_method, "field 'sv_select_trigger_method'", SetView.class);
        target.sv_select_trigger_value = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_value, "field 'sv_select_trigger_value'", SetView.class);
        target.sv_select_action_show_message = Utils.findRequiredViewAsType(source, R.id.sv_select_action_show_message, "field 'sv_select_action_show_message'", SetView.class);
    }

    @Override
    public void unbind() {
        SPlanAddView target = this.target;
        // A second unbind call finds target already null and throws, so unbinding is allowed only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the page drop its references to the layout's views once it is
        // unbound.
        target.sv_select_trigger = null;
        target.sv_select_delay = null;
        target.sv_select_action = null;
        target.sv_select_action_app = null;
        target.sv_select_trigger_method = null;
        target.sv_select_trigger_value = null;
        target.sv_select_action_show_message = null;
    }
}
