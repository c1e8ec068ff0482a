/*
 * Fills the three view fields of SFKStudyView from a source view and clears them again. The
 * constructor throws if any of the ids is missing or has the wrong type. unbind may run only once,
 * because a second call finds target already null and throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.fk;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetItemView;

public class SFKStudyView_ViewBinding implements Unbinder {
    private SFKStudyView target;

    public SFKStudyView_ViewBinding(SFKStudyView target, View source) {
        this.target = target;

        target.sv_type = Utils.findRequiredViewAsType(source, R.id.sv_type, "field 'sv_type'", SetItemView.class);
        target.sv_scene = Utils.findRequiredViewAsType(source, R.id.sv_scene, "field 'sv_scene'", SetItemView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SFKStudyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_type = null;
        target.sv_scene = null;
        target.ll_content = null;
    }
}
