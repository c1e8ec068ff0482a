/*
 * Binds PlanMessageWin's message TextView from the layout and clears it on unbind, which throws if
 * called twice.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class PlanMessageWin_ViewBinding implements Unbinder {
    private PlanMessageWin target;

    public PlanMessageWin_ViewBinding(PlanMessageWin target, View source) {
        this.target = target;

        // Throws if the layout lacks a TextView with this id, so a missing view fails at bind
        // time.
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        PlanMessageWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
    }
}
