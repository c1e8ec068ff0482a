/*
 * Binds the two buttons and two text fields of the login dialog's layout to its fields and nulls
 * them on unbind.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class DuduIdLoginDialog_ViewBinding implements Unbinder {

    private DuduIdLoginDialog target;

    public DuduIdLoginDialog_ViewBinding(DuduIdLoginDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or names a view of another type, so
        // whichever layout is inflated must contain all four ids.
        target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", TextView.class);
        target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", TextView.class);
        target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    }

    @Override
    public void unbind() {
        DuduIdLoginDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw.
        this.target = null;

        target.cancel_button = null;
        target.confirm_button = null;
        target.et_id = null;
        target.et_pass = null;
    }
}
