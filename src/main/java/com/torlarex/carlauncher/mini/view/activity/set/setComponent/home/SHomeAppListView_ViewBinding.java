/*
 * Connects an SHomeAppListView to its three SetView rows by id and disconnects them later. Each
 * required lookup throws if its view is absent or of another type. unbind() nulls the three fields
 * and fails if the bindings were already cleared.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeAppListView_ViewBinding implements Unbinder {

    private SHomeAppListView target;

    public SHomeAppListView_ViewBinding(SHomeAppListView target, View source) {
        this.target = target;

        target.sv_delay_refresh = Utils.findRequiredViewAsType(source, R.id.sv_delay_refresh, "field 'sv_delay_refresh'", SetView.class);
        target.sv_apps_hides = Utils.findRequiredViewAsType(source, R.id.sv_apps_hides, "field 'sv_apps_hides'", SetView.class);
        target.sv_sanfangapp = Utils.findRequiredViewAsType(source, R.id.sv_sanfangapp, "field 'sv_sanfangapp'", SetView.class);
    }

    @Override
    public void unbind() {
        SHomeAppListView target = this.target;
        // Calling unbind() twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_delay_refresh = null;
        target.sv_apps_hides = null;
        target.sv_sanfangapp = null;
    }
}
