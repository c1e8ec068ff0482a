/*
 * Connects a DayQujianSelectDialog to its layout. The constructor finds the two seek bars and the
 * two time labels and stores them in the dialog's fields. It then attaches debounced click
 * listeners: the start buttons call onClick1, the end buttons call onClick2 and OK calls onClick3.
 * unbind nulls those fields, removes the five click listeners and may run only once. The seek bar
 * change listeners are not set here; the dialog sets them itself in setUiBeforShow.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class DayQujianSelectDialog_ViewBinding implements Unbinder {
    private DayQujianSelectDialog target;

    /**
     * There is one field per button, needed only so that unbind can clear each listener.
     */
    private View viewAdd1;
    private View viewCut1;
    private View viewAdd2;
    private View viewCut2;
    private View viewOk;

    public DayQujianSelectDialog_ViewBinding(DayQujianSelectDialog target, View source) {
        this.target = target;

        View view;
        target.seek_bar1 = Utils.findRequiredViewAsType(source, R.id.seek_bar1, "field 'seek_bar1'", SeekBar.class);
        target.seek_bar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar2, "field 'seek_bar2'", SeekBar.class);
        target.tv_cur1 = Utils.findRequiredViewAsType(source, R.id.tv_cur1, "field 'tv_cur1'", TextView.class);
        target.tv_cur2 = Utils.findRequiredViewAsType(source, R.id.tv_cur2, "field 'tv_cur2'", TextView.class);
        // Both start buttons share onClick1, which tells them apart by view id. The end buttons
        // share onClick2 in the same way.
        view = Utils.findRequiredView(source, R.id.btn_add1, "method 'onClick1'");
        viewAdd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick1(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cut1, "method 'onClick1'");
        viewCut1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick1(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add2, "method 'onClick2'");
        viewAdd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick2(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cut2, "method 'onClick2'");
        viewCut2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick2(clicked);
            }
        });
        // OK saves the range and dismisses the dialog. The debounced listener ignores a second tap
        // that arrives before its reset runs.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick3'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick3(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DayQujianSelectDialog target = this.target;
        // Setting target to null first makes a repeated call fail at once instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seek_bar1 = null;
        target.seek_bar2 = null;
        target.tv_cur1 = null;
        target.tv_cur2 = null;

        // The seek bar listeners that the dialog set stay in place; only the click listeners added
        // here are removed.
        viewAdd1.setOnClickListener(null);
        viewAdd1 = null;
        viewCut1.setOnClickListener(null);
        viewCut1 = null;
        viewAdd2.setOnClickListener(null);
        viewAdd2 = null;
        viewCut2.setOnClickListener(null);
        viewCut2 = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
