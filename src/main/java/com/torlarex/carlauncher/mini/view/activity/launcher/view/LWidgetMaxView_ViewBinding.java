/*
 * Binds an LWidgetMaxView to its layout. rl_base is looked up once, stored as a
 * SkinItemCircleFrameLayout and given a long-click listener that calls longClickEvent, and
 * rl_content and tv_msg are resolved by id. unbind runs once and clears the fields and the
 * listener.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinItemCircleFrameLayout;

public class LWidgetMaxView_ViewBinding implements Unbinder {
    private LWidgetMaxView target;
    private View viewRlBase;

    public LWidgetMaxView_ViewBinding(final LWidgetMaxView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, and castView throws if the view is
        // not a SkinItemCircleFrameLayout.
        view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base' and method 'longClickEvent'");
        target.rl_base = Utils.castView(view, R.id.rl_base, "field 'rl_base'", SkinItemCircleFrameLayout.class);
        viewRlBase = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", FrameLayout.class);
        target.tv_msg = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    }

    @Override
    public void unbind() {
        LWidgetMaxView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.rl_content = null;
        target.tv_msg = null;

        // Only a long-click listener was set, so only that one is removed.
        viewRlBase.setOnLongClickListener(null);
        viewRlBase = null;
    }
}
