/*
 * Fills the fifteen SetView fields of an SHomePromptView from an inflated view tree and clears
 * them again. The constructor looks up each id in source with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view is not a SetView.
 * Every layout that getContent can choose must therefore contain all fifteen ids. unbind first
 * nulls the target reference, so a second call hits the null check and throws, and then releases
 * each view field.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomePromptView_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private SHomePromptView target;

    public SHomePromptView_ViewBinding(SHomePromptView target, View source) {
        this.target = target;

        // The string argument names the field in the exception message when a lookup fails.
        target.sv_date_fromat = Utils.findRequiredViewAsType(source, R.id.sv_date_fromat, "field 'sv_date_fromat'", SetView.class);
        target.sv_time_fromat = Utils.findRequiredViewAsType(source, R.id.sv_time_fromat, "field 'sv_time_fromat'", SetView.class);
        target.sv_show_hud = Utils.findRequiredViewAsType(source, R.id.sv_show_hud, "field 'sv_show_hud'", SetView.class);
        target.sv_show_obd = Utils.findRequiredViewAsType(source, R.id.sv_show_obd, "field 'sv_show_obd'", SetView.class);
        target.sv_show_ty = Utils.findRequiredViewAsType(source, R.id.sv_show_ty, "field 'sv_show_ty'", SetView.class);
        target.sv_show_fwd = Utils.findRequiredViewAsType(source, R.id.sv_show_fwd, "field 'sv_show_fwd'", SetView.class);
        target.sv_show_fk = Utils.findRequiredViewAsType(source, R.id.sv_show_fk, "field 'sv_show_fk'", SetView.class);
        target.sv_show_wifi = Utils.findRequiredViewAsType(source, R.id.sv_show_wifi, "field 'sv_show_wifi'", SetView.class);
        target.sv_show_nio = Utils.findRequiredViewAsType(source, R.id.sv_show_nio, "field 'sv_show_nio'", SetView.class);
        target.sv_show_helper = Utils.findRequiredViewAsType(source, R.id.sv_show_helper, "field 'sv_show_helper'", SetView.class);
        target.sv_show_location = Utils.findRequiredViewAsType(source, R.id.sv_show_location, "field 'sv_show_location'", SetView.class);
        target.sv_show_mount = Utils.findRequiredViewAsType(source, R.id.sv_show_mount, "field 'sv_show_mount'", SetView.class);
        target.sv_prompt_show_persion = Utils.findRequiredViewAsType(source, R.id.sv_prompt_show_persion, "field 'sv_prompt_show_persion'", SetView.class);
        target.sv_show_sj = Utils.findRequiredViewAsType(source, R.id.sv_show_sj, "field 'sv_show_sj'", SetView.class);
        target.sv_show_set = Utils.findRequiredViewAsType(source, R.id.sv_show_set, "field 'sv_show_set'", SetView.class);
    }

    @Override
    public void unbind() {
        SHomePromptView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor must be nulled here too, so adding a binding means
        // adding a line to both methods.
        target.sv_date_fromat = null;
        target.sv_time_fromat = null;
        target.sv_show_hud = null;
        target.sv_show_obd = null;
        target.sv_show_ty = null;
        target.sv_show_fwd = null;
        target.sv_show_fk = null;
        target.sv_show_wifi = null;
        target.sv_show_nio = null;
        target.sv_show_helper = null;
        target.sv_show_location = null;
        target.sv_show_mount = null;
        target.sv_prompt_show_persion = null;
        target.sv_show_sj = null;
        target.sv_show_set = null;
    }
}
