/*
 * Assigns the three setting rows of a SAutoCenterView layout to the page's fields, and clears them
 * again on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetItemView;

public class SAutoCenterView_ViewBinding implements Unbinder {
    private SAutoCenterView target;

    public SAutoCenterView_ViewBinding(SAutoCenterView target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is absent or the view is not a
        // SetItemView.
        target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
        target.sv_datacenter_pass = Utils.findRequiredViewAsType(source, R.id.sv_datacenter_pass, "field 'sv_datacenter_pass'", SetItemView.class);
        target.sv_share_obd = Utils.findRequiredViewAsType(source, R.id.sv_share_obd, "field 'sv_share_obd'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SAutoCenterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled right after the check, so a second unbind call throws instead of
        // running twice.
        this.target = null;

        // Nulling the fields drops the page's references to these views.
        target.sv_open = null;
        target.sv_datacenter_pass = null;
        target.sv_share_obd = null;
    }
}
