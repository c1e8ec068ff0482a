/*
 * Binds the seven SetView fields of an SFkView (the protocol selector, the study and reload rows,
 * and the four app rows) to their ids under a source view, and nulls them in unbind. unbind clears
 * its own target reference first, so a repeated call throws IllegalStateException instead of
 * touching the page again.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SFkView_ViewBinding implements Unbinder {
    private SFkView target;

    public SFkView_ViewBinding(SFkView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a SetView, so the source view
        // must provide all seven before initView can use them.
        target.sv_fangkong_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_fangkong_impl_select, "field 'sv_fangkong_impl_select'", SetView.class);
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields lets the guard above reject every later unbind
        // call.
        this.target = null;

        target.sv_fangkong_impl_select = null;
        target.sv_fk_study = null;
        target.sv_fk_reload = null;
        target.sv_fk_open_app1 = null;
        target.sv_fk_open_app2 = null;
        target.sv_fk_open_app3 = null;
        target.sv_fk_open_app4 = null;
    }
}
