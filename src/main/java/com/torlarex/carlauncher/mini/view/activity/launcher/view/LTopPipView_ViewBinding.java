/*
 * Connects the click area of an LTopPipView layout to its clickEvent method through a debounced
 * listener, and removes that listener on unbind.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LTopPipView_ViewBinding implements Unbinder {
    private LTopPipView target;

    private View clickView;

    public LTopPipView_ViewBinding(final LTopPipView target, View source) {
        this.target = target;

        // Throws, with the quoted description, if the layout has no view with this id.
        clickView = Utils.findRequiredView(source, R.id.v_click, "method 'clickEvent'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled after the check, so a second unbind call throws.
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
