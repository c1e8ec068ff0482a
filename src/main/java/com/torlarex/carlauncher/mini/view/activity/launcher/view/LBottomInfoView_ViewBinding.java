/*
 * Connects LBottomInfoView's annotated fields to views found in a source hierarchy and wires the
 * dl_persion view to call clickEvent through a debouncing listener. The constructor has to run
 * before the target touches those fields. unbind reverses every step and may run only once,
 * because it nulls target and a second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinDockItemView;

public class LBottomInfoView_ViewBinding implements Unbinder {
    private LBottomInfoView target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View clickView;

    public LBottomInfoView_ViewBinding(final LBottomInfoView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ll_dock1 = Utils.findRequiredViewAsType(source, R.id.ll_dock1, "field 'll_dock1'", SkinDockItemView.class);
        target.ll_dock2 = Utils.findRequiredViewAsType(source, R.id.ll_dock2, "field 'll_dock2'", SkinDockItemView.class);
        target.ll_dock3 = Utils.findRequiredViewAsType(source, R.id.ll_dock3, "field 'll_dock3'", SkinDockItemView.class);
        target.ll_dock4 = Utils.findRequiredViewAsType(source, R.id.ll_dock4, "field 'll_dock4'", SkinDockItemView.class);
        target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
        target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "", TextView.class);
        target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dl_persion, "method 'clickEvent'");
        clickView = view;
        // The anonymous listener captures target, and DebouncingOnClickListener filters rapid
        // repeated clicks before clickEvent is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LBottomInfoView target = this.target;
        // Guards against a second unbind, since the fields below have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_dock1 = null;
        target.ll_dock2 = null;
        target.ll_dock3 = null;
        target.ll_dock4 = null;
        target.iv_persion = null;
        target.tv_tianqi = null;
        target.iv_tianqi = null;
        target.tv_nickname = null;
        target.tv_welcome = null;
        target.tv_location = null;

        // Removing the listener releases the captured target reference held by the view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
