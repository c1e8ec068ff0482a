/*
 * Binds LTimeMiniView's time text, date and ClockView fields and routes clicks and long presses on
 * rl_base to clickEvent and longClickEvent. The three fields use optional lookups, so a layout
 * without one of them leaves that field null, which the view's null checks allow; rl_base is
 * required. unbind clears the fields and listeners and may run only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.ClockView;

public class LTimeMiniView_ViewBinding implements Unbinder {
    private LTimeMiniView target;

    private View containerView;

    public LTimeMiniView_ViewBinding(final LTimeMiniView target, View source) {
        this.target = target;

        View view;
        // findOptionalViewAsType returns null for a missing id but still fails when the view found
        // has another type.
        target.tv_shijian = Utils.findOptionalViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_date = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.clockView = Utils.findOptionalViewAsType(source, R.id.clockView, "field 'clockView'", ClockView.class);
        // rl_base stays required, so every layout used with this binding must contain it.
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        containerView = view;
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
        LTimeMiniView target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_shijian = null;
        target.tv_date = null;
        target.clockView = null;

        // Both listeners are removed, since rl_base carries the click handler and the long-click
        // handler.
        containerView.setOnClickListener(null);
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
