/*
 * Wires an LTimeView to its inflated layout and later undoes that wiring. The constructor fills
 * the target's six text and clock fields from the source view tree, then attaches tap and
 * long-press listeners to the base view that call back into the target. unbind clears the same
 * fields and listeners and may be called only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.ClockView;

public class LTimeView_ViewBinding implements Unbinder {
    private LTimeView target;

    /**
     * Kept only so that unbind can detach the two listeners attached to it.
     */
    private View baseView;

    public LTimeView_ViewBinding(LTimeView target, View source) {
        this.target = target;

        View view;
        // Optional lookups leave a field null when the layout lacks that id, so the target must
        // cope with any of these labels or the clock being absent.
        target.tv_title = Utils.findOptionalViewAsType(
                source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_shijian = Utils.findOptionalViewAsType(
                source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_week = Utils.findOptionalViewAsType(
                source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_day = Utils.findOptionalViewAsType(
                source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_lunar = Utils.findOptionalViewAsType(
                source, R.id.tv_lunar, "field 'tv_lunar'", TextView.class);
        target.clockView = Utils.findOptionalViewAsType(
                source, R.id.clockView, "field 'clockView'", ClockView.class);
        // Unlike the fields above, rl_base is required: Butter Knife throws if it is missing, and
        // the message names both callbacks that depend on it.
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        baseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The returned boolean tells Android whether the long press was consumed.
        view.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return target.longClickEvent(v);
                    }
                });
    }

    @Override
    public void unbind() {
        LTimeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail fast with the exception above.
        this.target = null;

        target.tv_title = null;
        target.tv_shijian = null;
        target.tv_week = null;
        target.tv_day = null;
        target.tv_lunar = null;
        target.clockView = null;

        baseView.setOnClickListener(null);
        baseView.setOnLongClickListener(null);
        baseView = null;
    }
}
