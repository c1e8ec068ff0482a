/*
 * Connects an LTripView to its layout. The constructor resolves each label and value TextView by
 * id into the target's fields and forwards rl_base clicks and long clicks to clickEvent and
 * longClickEvent. unbind clears those fields and both listeners, and it may be called only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LTripView_ViewBinding implements Unbinder {
    private LTripView target;
    private View viewRlBase;

    /**
     * Every lookup is required and type-checked, so a missing id or a non-TextView at one of these
     * ids throws here with the field name in the message.
     */
    public LTripView_ViewBinding(final LTripView target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tv_start_name'", TextView.class);
        target.tv_mspeed_name = Utils.findRequiredViewAsType(source, R.id.tv_mspeed_name, "field 'tv_mspeed_name'", TextView.class);
        target.tv_aspeed_name = Utils.findRequiredViewAsType(source, R.id.tv_aspeed_name, "field 'tv_aspeed_name'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_driving_time = Utils.findRequiredViewAsType(source, R.id.tv_driving_time, "field 'tv_driving_time'", TextView.class);
        target.tv_driving_distance = Utils.findRequiredViewAsType(source, R.id.tv_driving_distance, "field 'tv_driving_distance'", TextView.class);
        target.tv_aspeed = Utils.findRequiredViewAsType(source, R.id.tv_aspeed, "field 'tv_aspeed'", TextView.class);
        target.tv_mspeed = Utils.findRequiredViewAsType(source, R.id.tv_mspeed, "field 'tv_mspeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        viewRlBase = view;
        // Clicks go through a debouncing listener, so a second tap before the main looper
        // re-enables it does not reach clickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LTripView target = this.target;
        // Guards against a second unbind, which would otherwise work on the already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_start_name = null;
        target.tv_mspeed_name = null;
        target.tv_aspeed_name = null;
        target.tv_start_time = null;
        target.tv_driving_time = null;
        target.tv_driving_distance = null;
        target.tv_aspeed = null;
        target.tv_mspeed = null;

        // viewRlBase is kept separately because the target has no rl_base field, and without it
        // these listeners could not be removed.
        viewRlBase.setOnClickListener(null);
        viewRlBase.setOnLongClickListener(null);
        viewRlBase = null;
    }
}
