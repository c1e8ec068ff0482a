/*
 * Looks up the dialog's three views by id with a type check and assigns them to its fields. No
 * listeners are attached, so unbind only nulls those fields, and a second call to it throws.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class BindWxDialog_ViewBinding implements Unbinder {
    private BindWxDialog target;

    public BindWxDialog_ViewBinding(BindWxDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class.
        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.ll_qcode = Utils.findRequiredViewAsType(source, R.id.ll_qcode, "field 'll_qcode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindWxDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_qrcode = null;
        target.tv_msg = null;
        target.ll_qcode = null;
    }
}
