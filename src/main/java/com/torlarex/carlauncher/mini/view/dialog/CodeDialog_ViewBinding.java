/*
 * Binds the three views of CodeDialog's layout to its fields by resource id and clears them again
 * on unbind.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class CodeDialog_ViewBinding implements Unbinder {
    private CodeDialog target;

    public CodeDialog_ViewBinding(CodeDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated view or names a view of another
        // type.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above.
        this.target = null;
        target.iv = null;
        target.tv_title = null;
        target.tv_code = null;
    }
}
