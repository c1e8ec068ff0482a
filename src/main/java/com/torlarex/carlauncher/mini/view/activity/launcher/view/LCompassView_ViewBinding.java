/*
 * Binds LCompassView's five views and the root's long-click listener from a source view. unbind
 * clears them so the view and the listener drop their references.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinCompassView;

public class LCompassView_ViewBinding implements Unbinder {
    private LCompassView target;

    private View longClickView;

    public LCompassView_ViewBinding(final LCompassView target, View source) {
        this.target = target;

        View view;
        // Lookups run in field order and throw on the first id that is missing or of the wrong
        // type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
        target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
        target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
        target.clock_view = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'clock_view'", SkinCompassView.class);
        // The root view is kept so that unbind can remove the listener it sets.
        view = Utils.findRequiredView(source, R.id.fl_root, "method 'longClickEvent'");
        longClickView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LCompassView target = this.target;
        if (target == null) {
            // Calling unbind twice throws, since the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_hb = null;
        target.tv_fx = null;
        target.tv_local = null;
        target.clock_view = null;

        longClickView.setOnLongClickListener(null);
        longClickView = null;
    }
}
