/*
 * Binds the dialog's four view fields from its inflated layout. The constructor looks up each id
 * and casts it to the field's type, failing if a view is missing or of another type. unbind clears
 * the fields again.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class MemberOrderPayDialog_ViewBinding implements Unbinder {
    private MemberOrderPayDialog target;

    public MemberOrderPayDialog_ViewBinding(MemberOrderPayDialog target, View source) {
        this.target = target;

        // The field description is used only in the error message when the lookup fails.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.iv_qcode = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'iv_qcode'", ImageView.class);
        target.iv_gzh = Utils.findRequiredViewAsType(source, R.id.iv_gzh, "field 'iv_gzh'", ImageView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberOrderPayDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_qcode = null;
        target.iv_gzh = null;
        target.tv_message = null;
    }
}
