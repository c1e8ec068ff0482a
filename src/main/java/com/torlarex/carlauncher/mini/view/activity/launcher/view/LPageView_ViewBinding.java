/*
 * Binds an LPageView's ll_base child: the view is looked up by id, cast to LinearLayout into the
 * target field, and given a debounced click listener that forwards to clickEvent; unbind reverses
 * this and throws on a second call.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LPageView_ViewBinding implements Unbinder {
    private LPageView target;

    private View viewLlBase;

    public LPageView_ViewBinding(final LPageView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_base, "field 'll_base' and method 'clickEvent'");
        // castView throws if ll_base is not a LinearLayout; the uncast reference is kept
        // separately so unbind can clear its listener.
        target.ll_base = Utils.castView(view, R.id.ll_base, "field 'll_base'", LinearLayout.class);
        viewLlBase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LPageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_base = null;

        viewLlBase.setOnClickListener(null);
        viewLlBase = null;
    }

}
