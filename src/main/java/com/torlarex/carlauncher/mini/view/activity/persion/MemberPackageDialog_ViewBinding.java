/*
 * Binds the title, the package container and the message view of MemberPackageDialog from its
 * layout, failing on a missing or mistyped view. unbind sets those fields back to null.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class MemberPackageDialog_ViewBinding implements Unbinder {
    private MemberPackageDialog target;

    public MemberPackageDialog_ViewBinding(MemberPackageDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        // content is the layout that the package item views are added to.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberPackageDialog target = this.target;
        // Unbinding twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.content = null;
        target.tv_message = null;
    }
}
