/*
 * Connects LWidgetView's rl_base and tv_msg fields to views in the inflated layout and sends long
 * presses on rl_base to longClickEvent. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;

public class LWidgetView_ViewBinding implements Unbinder {
    private LWidgetView target;
    /**
     * The raw rl_base view is kept here so unbind can still detach the listener after the target's
     * fields are nulled.
     */
    private View rlBaseView;

    public LWidgetView_ViewBinding(final LWidgetView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the message names both the field
        // and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base' and method 'longClickEvent'");
        target.rl_base = Utils.castView(view, R.id.rl_base, "field 'rl_base'", CircleFrameLayout.class);
        rlBaseView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        target.tv_msg = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    }

    @Override
    public void unbind() {
        LWidgetView target = this.target;
        // A second call to unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.tv_msg = null;

        rlBaseView.setOnLongClickListener(null);
        rlBaseView = null;
    }
}
