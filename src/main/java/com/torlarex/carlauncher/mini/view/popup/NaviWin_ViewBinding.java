/*
 * Binds a NaviWin's info image and plugin container from an inflated layout and sends clicks on
 * click_area to the window's clickEvent. unbind clears both fields and the listener, and throws if
 * it is called again.
 */
package com.torlarex.carlauncher.mini.view.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class NaviWin_ViewBinding implements Unbinder {
    private NaviWin target;

    /**
     * Kept only so unbind can remove the listener, since click_area is not stored on the target.
     */
    private View viewClickArea;

    public NaviWin_ViewBinding(final NaviWin target, View source) {
        this.target = target;

        View view;
        target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
        target.fl_plugin = Utils.findRequiredViewAsType(source, R.id.fl_plugin, "field 'fl_plugin'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.click_area, "method 'clickEvent'");
        viewClickArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        NaviWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared through the local copy because this.target is already null, which is
        // what makes a second unbind throw.
        target.iv_info = null;
        target.fl_plugin = null;

        viewClickArea.setOnClickListener(null);
        viewClickArea = null;
    }
}
