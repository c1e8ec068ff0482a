/*
 * Binds ErrorCodeDialog's message TextView by id and clears it on unbind.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class ErrorCodeDialog_ViewBinding implements Unbinder {
    private ErrorCodeDialog target;

    public ErrorCodeDialog_ViewBinding(ErrorCodeDialog target, View source) {
        this.target = target;

        // Throws if the inflated layout lacks tv_msg or if that view is not a TextView.
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorCodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second unbind finds target null and throws.
        this.target = null;
        target.tv_msg = null;
    }
}
