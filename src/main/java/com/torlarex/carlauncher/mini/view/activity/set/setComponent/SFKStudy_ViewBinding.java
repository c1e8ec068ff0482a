/*
 * Binds the single sv_fk_type SetView of an SFKStudy to its view under the source view and nulls
 * it in unbind; a second unbind throws IllegalStateException because the first one already cleared
 * the target.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SFKStudy_ViewBinding implements Unbinder {
    private SFKStudy target;

    public SFKStudy_ViewBinding(SFKStudy target, View source) {
        this.target = target;

        target.sv_fk_type = Utils.findRequiredViewAsType(source, R.id.sv_fk_type, "field 'sv_fk_type'", SetView.class);
    }

    @Override
    public void unbind() {
        SFKStudy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_fk_type = null;
    }
}
