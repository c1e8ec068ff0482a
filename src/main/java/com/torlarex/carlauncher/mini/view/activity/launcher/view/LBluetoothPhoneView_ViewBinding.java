/*
 * Connects an LBluetoothPhoneView to its inflated layout. The constructor finds five child views
 * by resource id and stores them in the target's fields. It then attaches debounced click
 * listeners to four views, and all four forward to the target's single clickEvent method. unbind
 * reverses both steps, and it can run only once: it nulls the target reference first, so a second
 * call throws IllegalStateException. iv_list, iv_phone1 and iv_phone2 serve both as stored fields
 * and as click sources, so each of those View objects is referenced twice.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LBluetoothPhoneView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind checks for null to detect a
     * repeated call.
     */
    private LBluetoothPhoneView target;

    /**
     * The four click views are kept only so unbind can detach the listeners it attached here.
     */
    private View clickViewOne;
    private View clickViewTwo;
    private View clickViewThree;
    private View clickViewFour;

    public LBluetoothPhoneView_ViewBinding(final LBluetoothPhoneView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // requested type. The quoted string only labels the field in that error, so the layout
        // must contain all five ids.
        target.iv_list = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'iv_list'", ImageView.class);
        target.iv_phone1 = Utils.findRequiredViewAsType(source, R.id.iv_phone1, "field 'iv_phone1'", ImageView.class);
        target.iv_phone2 = Utils.findRequiredViewAsType(source, R.id.iv_phone2, "field 'iv_phone2'", ImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        
        // rl_close is the one click source that is not also stored on the target.
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap calls clickEvent once.
        clickViewOne = Utils.findRequiredView(source, R.id.rl_close, "method 'clickEvent'");
        clickViewOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners pass the tapped view, so clickEvent has to tell the sources
                // apart by the view's id.
                target.clickEvent(v);
            }
        });
        clickViewTwo = Utils.findRequiredView(source, R.id.iv_list, "method 'clickEvent'");
        clickViewTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        clickViewThree = Utils.findRequiredView(source, R.id.iv_phone1, "method 'clickEvent'");
        clickViewThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        clickViewFour = Utils.findRequiredView(source, R.id.iv_phone2, "method 'clickEvent'");
        clickViewFour.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the rest of the method
        // can still reach it.
        LBluetoothPhoneView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_list = null;
        target.iv_phone1 = null;
        target.iv_phone2 = null;
        target.iv_icon = null;
        target.tv_message = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // anonymous listeners that capture the target.
        clickViewOne.setOnClickListener(null);
        clickViewOne = null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo = null;
        clickViewThree.setOnClickListener(null);
        clickViewThree = null;
        clickViewFour.setOnClickListener(null);
        clickViewFour = null;
    }
}
