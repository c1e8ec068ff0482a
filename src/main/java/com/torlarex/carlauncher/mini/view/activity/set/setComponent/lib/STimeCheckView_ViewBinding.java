/*
 * Binds STimeCheckView's five SetView rows by id through Utils.findRequiredViewAsType, which
 * requires each view to exist with that type. unbind clears all five fields.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class STimeCheckView_ViewBinding implements Unbinder {
    private com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib.STimeCheckView target;

    /**
     * The target type is written fully qualified, though it is the same class in this package.
     */
    public STimeCheckView_ViewBinding(com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib.STimeCheckView target, View view) {
        this.target = target;

        // The description strings name the field for the error raised when a lookup fails.
        target.sv_wifi_open = Utils.findRequiredViewAsType(view, R.id.sv_wifi_open, "field 'sv_wifi_open'", SetView.class);
        target.sv_wifi_check_time = Utils.findRequiredViewAsType(view, R.id.sv_wifi_check_time, "field 'sv_wifi_check_time'", SetView.class);
        target.sv_wifi_ssid = Utils.findRequiredViewAsType(view, R.id.sv_wifi_ssid, "field 'sv_wifi_ssid'", SetView.class);
        target.sv_wifi_password = Utils.findRequiredViewAsType(view, R.id.sv_wifi_password, "field 'sv_wifi_password'", SetView.class);
        target.sv_wifi_type = Utils.findRequiredViewAsType(view, R.id.sv_wifi_type, "field 'sv_wifi_type'", SetView.class);
    }

    @Override
    public void unbind() {
        com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib.STimeCheckView target = this.target;
        // A second unbind throws because target is already null. The local copy lets the fields be
        // cleared after this.target has been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_wifi_open = null;
        target.sv_wifi_check_time = null;
        target.sv_wifi_ssid = null;
        target.sv_wifi_password = null;
        target.sv_wifi_type = null;
    }
}
