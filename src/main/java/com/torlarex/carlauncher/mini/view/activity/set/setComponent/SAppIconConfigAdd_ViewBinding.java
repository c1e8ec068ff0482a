/*
 * Assigns SAppIconConfigAdd's three SetView fields from the inflated layout by resource id, and
 * nulls them again in unbind. unbind clears its own target first, so a second call throws
 * IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SAppIconConfigAdd_ViewBinding implements Unbinder {
    private SAppIconConfigAdd target;

    public SAppIconConfigAdd_ViewBinding(SAppIconConfigAdd target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a SetView, so the layout must
        // define all three ids.
        target.sv_select_app = Utils.findRequiredViewAsType(source, R.id.sv_select_app, "field 'sv_select_app'", SetView.class);
        target.sv_select_icon = Utils.findRequiredViewAsType(source, R.id.sv_select_icon, "field 'sv_select_icon'", SetView.class);
        target.sv_night_use = Utils.findRequiredViewAsType(source, R.id.sv_night_use, "field 'sv_night_use'", SetView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled to mark the
        // binding as spent.
        SAppIconConfigAdd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_select_app = null;
        target.sv_select_icon = null;
        target.sv_night_use = null;
    }
}
