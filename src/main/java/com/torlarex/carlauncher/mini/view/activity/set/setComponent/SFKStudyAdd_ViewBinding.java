/*
 * Binds the four SetView fields of an SFKStudyAdd to the views with matching ids under a source
 * view, and nulls them again in unbind. The target reference is cleared before the fields, so
 * unbind works only once and any later call throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SFKStudyAdd_ViewBinding implements Unbinder {
    private SFKStudyAdd target;

    public SFKStudyAdd_ViewBinding(SFKStudyAdd target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view found is not a
        // SetView, so binding fails in the constructor rather than leaving a null field.
        target.sv_fk_key_code = Utils.findRequiredViewAsType(source, R.id.sv_fk_key_code, "field 'sv_fk_key_code'", SetView.class);
        target.sv_fk_action = Utils.findRequiredViewAsType(source, R.id.sv_fk_action, "field 'sv_fk_action'", SetView.class);
        target.sv_fk_type = Utils.findRequiredViewAsType(source, R.id.sv_fk_type, "field 'sv_fk_type'", SetView.class);
        target.sv_fk_scene = Utils.findRequiredViewAsType(source, R.id.sv_fk_scene, "field 'sv_fk_scene'", SetView.class);
    }

    @Override
    public void unbind() {
        SFKStudyAdd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_fk_key_code = null;
        target.sv_fk_action = null;
        target.sv_fk_type = null;
        target.sv_fk_scene = null;
    }
}
