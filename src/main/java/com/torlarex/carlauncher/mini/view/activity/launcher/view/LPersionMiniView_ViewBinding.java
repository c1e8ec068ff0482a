/*
 * Binds an LPersionMiniView: iv_user_pic and tv_nickname are found by id and type into the
 * target's fields, and rl_base gets a debounced click listener for clickEvent and a long-click
 * listener for longClickEvent. rl_base has no field on the target, so the binding keeps it only to
 * remove those listeners in unbind, which also clears both fields and throws if called twice.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LPersionMiniView_ViewBinding implements Unbinder {
    private LPersionMiniView target;

    private View viewRlBase;

    public LPersionMiniView_ViewBinding(final LPersionMiniView target, View source) {
        this.target = target;

        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        viewRlBase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The boolean from longClickEvent, always true there, tells the platform the long
                // press was consumed.
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LPersionMiniView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_user_pic = null;
        target.tv_nickname = null;

        viewRlBase.setOnClickListener(null);
        viewRlBase.setOnLongClickListener(null);
        viewRlBase = null;
    }
}
