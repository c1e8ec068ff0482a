/*
 * Wires the ll_pip view to call LPipView.clickEvent through a debouncing listener; unbind detaches
 * it and may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LPipView_ViewBinding implements Unbinder {
    private LPipView target;

    private View clickView;

    public LPipView_ViewBinding(final LPipView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_pip, "method 'clickEvent'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LPipView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener drops the view's reference to the captured target.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
