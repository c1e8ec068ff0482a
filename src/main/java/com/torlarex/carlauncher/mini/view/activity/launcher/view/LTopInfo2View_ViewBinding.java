/*
 * Wires the views of an LTopInfo2View layout into that view's fields and sends clicks on one
 * container to its clickEvent method, then undoes both on unbind. The constructor needs a source
 * hierarchy holding every listed id, and unbind may run only once after it.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LTopInfo2View_ViewBinding implements Unbinder {
    private LTopInfo2View target;

    private View clickView;

    public LTopInfo2View_ViewBinding(final LTopInfo2View target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not the declared type, so a layout change fails here instead of as a later null.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'tv_time'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.t_date, "field 'tv_date'", TextView.class);
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.t_week, "field 'tv_week'", TextView.class);
        target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
        target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.t_tianqi, "field 'tv_tianqi'", TextView.class);
        target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.ll_time, "method 'clickEvent'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // burst of taps reaches clickEvent once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LTopInfo2View target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled right after the check, so a second unbind call throws.
        this.target = null;

        target.tv_time = null;
        target.tv_date = null;
        target.tv_week = null;
        target.iv_persion = null;
        target.tv_tianqi = null;
        target.iv_tianqi = null;
        target.tv_nickname = null;
        target.tv_location = null;

        // Removing the listener drops the anonymous class's reference to the target view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
