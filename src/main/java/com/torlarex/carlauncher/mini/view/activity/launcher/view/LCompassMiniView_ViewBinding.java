/*
 * Binds LCompassMiniView's three views and the root's long-click listener from a source view.
 * unbind undoes both.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinCompassView;

public class LCompassMiniView_ViewBinding implements Unbinder {
    private LCompassMiniView target;

    private View longClickView;

    public LCompassMiniView_ViewBinding(final LCompassMiniView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or of another
        // type, so the layout must contain all of them.
        target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
        target.tv_sd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tv_sd'", TextView.class);
        target.clock_view = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'clock_view'", SkinCompassView.class);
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
        // A second unbind throws, because the first one cleared target.
        LCompassMiniView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_hb = null;
        target.tv_sd = null;
        target.clock_view = null;

        // The listener is removed so the root view no longer calls into the tile.
        longClickView.setOnLongClickListener(null);
        longClickView = null;
    }
}
