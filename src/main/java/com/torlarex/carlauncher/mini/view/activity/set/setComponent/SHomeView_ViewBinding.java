/*
 * Assigns SHomeView's seven SetView fields from the inflated layout by resource id. Each lookup
 * throws if the id is missing or the view is not a SetView. unbind nulls all seven fields, and
 * because it clears its own target first, a second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class SHomeView_ViewBinding implements Unbinder {
    private SHomeView target;

    public SHomeView_ViewBinding(SHomeView target, View source) {
        this.target = target;

        // These fields must be filled before SHomeView.initView runs, since initView calls
        // setOnClickListener or setSummary on each of them.
        target.sv_launcher_item_sort = Utils.findRequiredViewAsType(source, R.id.sv_launcher_item_sort, "field 'sv_launcher_item_sort'", SetView.class);
        target.sv_plugin_theme = Utils.findRequiredViewAsType(source, R.id.sv_plugin_theme, "field 'sv_plugin_theme'", SetView.class);
        target.sv_layout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'sv_layout'", SetView.class);
        target.sv_warn = Utils.findRequiredViewAsType(source, R.id.sv_warn, "field 'sv_warn'", SetView.class);
        target.sv_item = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'sv_item'", SetView.class);
        target.sv_other = Utils.findRequiredViewAsType(source, R.id.sv_other, "field 'sv_other'", SetView.class);
        target.sv_app_icon_config = Utils.findRequiredViewAsType(source, R.id.sv_app_icon_config, "field 'sv_app_icon_config'", SetView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable while this.target is nulled to mark the
        // binding as spent.
        SHomeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any SHomeView code that touches these fields, including the theme listener's
        // setSummary call, would find null.
        target.sv_launcher_item_sort = null;
        target.sv_plugin_theme = null;
        target.sv_layout = null;
        target.sv_warn = null;
        target.sv_item = null;
        target.sv_other = null;
        target.sv_app_icon_config = null;
    }
}
