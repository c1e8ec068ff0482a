/*
 * Binds the three SetView fields of SHomeThemeView by id and releases them in unbind. Each lookup
 * throws if its id is missing or the view is not a SetView, and a second unbind throws because the
 * target reference is already null.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeThemeView_ViewBinding implements Unbinder {
    private SHomeThemeView target;

    public SHomeThemeView_ViewBinding(SHomeThemeView target, View source) {
        this.target = target;

        target.sv_plugin_theme = Utils.findRequiredViewAsType(source, R.id.sv_plugin_theme, "field 'sv_plugin_theme'", SetView.class);
        target.sv_show_liangdu = Utils.findRequiredViewAsType(source, R.id.sv_show_liangdu, "field 'sv_show_liangdu'", SetView.class);
        target.sv_change_liangdu = Utils.findRequiredViewAsType(source, R.id.sv_change_liangdu, "field 'sv_change_liangdu'", SetView.class);
    }

    @Override
    public void unbind() {
        SHomeThemeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Keep this list in step with the constructor's lookups.
        target.sv_plugin_theme = null;
        target.sv_show_liangdu = null;
        target.sv_change_liangdu = null;
    }
}
