/*
 * Binds the two SetView fields of SHomeTopSetView by id, throwing if either is missing or is not a
 * SetView. unbind nulls the fields once; a second call throws because the target is already
 * cleared.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeTopSetView_ViewBinding implements Unbinder {
    private SHomeTopSetView target;

    public SHomeTopSetView_ViewBinding(SHomeTopSetView target, View source) {
        this.target = target;

        target.sv_hide_time = Utils.findRequiredViewAsType(source, R.id.sv_hide_time, "field 'sv_hide_time'", SetView.class);
        target.sv_hide_fxhb = Utils.findRequiredViewAsType(source, R.id.sv_hide_fxhb, "field 'sv_hide_fxhb'", SetView.class);
    }

    @Override
    public void unbind() {
        SHomeTopSetView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Keep these lines in step with the constructor's lookups.
        target.sv_hide_time = null;
        target.sv_hide_fxhb = null;
    }
}
