/*
 * Connects an SFkView to nine SetView widgets in an inflated layout and later disconnects them.
 * The constructor looks up each widget by id with Butter Knife's findRequiredViewAsType and stores
 * it in the matching target field; a missing view or a view of another type makes the lookup
 * throw. unbind() clears every one of those fields and may run only once per binding.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.fk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SFkView_ViewBinding implements Unbinder {

    /**
     * Holds the bound view until unbind() runs; null afterwards marks the bindings as already
     * cleared.
     */
    private SFkView target;

    public SFkView_ViewBinding(SFkView target, View source) {
        this.target = target;

        target.sv_fangkong_select = Utils.findRequiredViewAsType(source, R.id.sv_fangkong_select, "field 'sv_fangkong_select'", SetView.class);
        target.sv_fangkong_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_fangkong_impl_select, "field 'sv_fangkong_impl_select'", SetView.class);
        target.sv_fangkong_remove = Utils.findRequiredViewAsType(source, R.id.sv_fangkong_remove, "field 'sv_fangkong_remove'", SetView.class);
        target.sv_fk_study = Utils.findRequiredViewAsType(source, R.id.sv_fk_study, "field 'sv_fk_study'", SetView.class);
        target.sv_fk_reload = Utils.findRequiredViewAsType(source, R.id.sv_fk_reload, "field 'sv_fk_reload'", SetView.class);
        target.sv_fk_open_app1 = Utils.findRequiredViewAsType(source, R.id.sv_fk_open_app1, "field 'sv_fk_open_app1'", SetView.class);
        target.sv_fk_open_app2 = Utils.findRequiredViewAsType(source, R.id.sv_fk_open_app2, "field 'sv_fk_open_app2'", SetView.class);
        target.sv_fk_open_app3 = Utils.findRequiredViewAsType(source, R.id.sv_fk_open_app3, "field 'sv_fk_open_app3'", SetView.class);
        target.sv_fk_open_app4 = Utils.findRequiredViewAsType(source, R.id.sv_fk_open_app4, "field 'sv_fk_open_app4'", SetView.class);
    }

    @Override
    public void unbind() {
        SFkView target = this.target;
        // A second unbind() fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding stays marked as
        // cleared from this point on.
        this.target = null;

        target.sv_fangkong_select = null;
        target.sv_fangkong_impl_select = null;
        target.sv_fangkong_remove = null;
        target.sv_fk_study = null;
        target.sv_fk_reload = null;
        target.sv_fk_open_app1 = null;
        target.sv_fk_open_app2 = null;
        target.sv_fk_open_app3 = null;
        target.sv_fk_open_app4 = null;
    }
}
