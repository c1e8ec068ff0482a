/*
 * Butterknife binding that fills SDevUserView's four SetItemView fields from a source view by id,
 * and clears them again on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetItemView;

public class SDevUserView_ViewBinding implements Unbinder {
    private SDevUserView target;

    public SDevUserView_ViewBinding(SDevUserView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // SetItemView, so every field is non-null after construction.
        target.sv_item_dev_user_info = Utils.findRequiredViewAsType(source, R.id.sv_item_dev_user_info, "field 'sv_item_dev_user_info'", SetItemView.class);
        target.sv_open_dev_user = Utils.findRequiredViewAsType(source, R.id.sv_open_dev_user, "field 'sv_open_dev_user'", SetItemView.class);
        target.sv_popup_amap = Utils.findRequiredViewAsType(source, R.id.sv_popup_amap, "field 'sv_popup_amap'", SetItemView.class);
        target.sv_popup_amap_clazz = Utils.findRequiredViewAsType(source, R.id.sv_popup_amap_clazz, "field 'sv_popup_amap_clazz'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SDevUserView target = this.target;
        // A second unbind fails fast instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a later call hits the
        // check above.
        this.target = null;

        target.sv_item_dev_user_info = null;
        target.sv_open_dev_user = null;
        target.sv_popup_amap = null;
        target.sv_popup_amap_clazz = null;
    }
}
