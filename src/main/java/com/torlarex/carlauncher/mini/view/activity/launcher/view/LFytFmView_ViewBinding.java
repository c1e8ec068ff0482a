/*
 * Connects an LFytFmView to its inflated layout. The constructor finds the two labels and three
 * buttons in source and stores the labels in the view's fields. It attaches click listeners that
 * forward to clickEvent, plus a long-click listener on the launch button that forwards to
 * longClickEvent. unbind undoes this once by clearing the fields and listeners; a second call
 * throws.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LFytFmView_ViewBinding implements Unbinder {
    private LFytFmView target;

    /**
     * These button references are kept only so that unbind can detach the listeners set on them.
     */
    private View viewLeft;
    private View viewRight;
    private View viewLaunch;

    public LFytFmView_ViewBinding(LFytFmView target, View source) {
        this.target = target;

        View view;
        target.tv_fm_title = Utils.findRequiredViewAsType(source, R.id.tv_fm_title, "field 'tv_fm_title'", TextView.class);
        target.tv_fm_name = Utils.findRequiredViewAsType(source, R.id.tv_fm_name, "field 'tv_fm_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'clickEvent'");
        viewLeft = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its reset runs
        // on the main thread, so a quick double tap calls clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'clickEvent'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        // The description names both methods, and it appears in the exception that
        // findRequiredView throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_launch, "method 'clickEvent' and method 'longClickEvent'");
        viewLaunch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        // This long-click listener is not debounced. Its return value decides whether the long
        // press is consumed, and longClickEvent always returns true.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.longClickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LFytFmView target = this.target;
        // target serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fm_title = null;
        target.tv_fm_name = null;

        // Only the launch button received a long-click listener, so it is the only one whose two
        // listeners are both cleared.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewLaunch.setOnClickListener(null);
        viewLaunch.setOnLongClickListener(null);
        viewLaunch = null;
    }
}
