/*
 * Binds CalendarActivity's single calendar view when constructed and clears it on unbind; the
 * lookup throws if the layout has no view with that id.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.torlarex.carlauncher.mini.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    private CalendarActivity target;

    public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
        this.target = target;
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
    }

    @Override
    public void unbind() {
        CalendarActivity target = this.target;
        // Throws on a second unbind, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.calendar = null;
    }
}
