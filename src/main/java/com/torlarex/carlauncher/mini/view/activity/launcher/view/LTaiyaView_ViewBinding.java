/*
 * Binds nine LTaiyaView fields, including tv_title, to views under source and routes long presses
 * on rl_base to longClickEvent; unbind clears the fields and the listener and may run only once.
 * Each lookup is required, so the constructor fails on a layout missing any of these ids.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LTaiyaView_ViewBinding implements Unbinder {
    private LTaiyaView target;

    /**
     * Holds rl_base only so unbind can remove its long-click listener; the target has no field for
     * it.
     */
    private View containerView;

    public LTaiyaView_ViewBinding(final LTaiyaView target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_lt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tv_lt'", TextView.class);
        target.tv_rt = Utils.findRequiredViewAsType(source, R.id.tv_rt, "field 'tv_rt'", TextView.class);
        target.tv_lb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tv_lb'", TextView.class);
        target.tv_rb = Utils.findRequiredViewAsType(source, R.id.tv_rb, "field 'tv_rb'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        // ll_ty and ll_msg are bound as plain View, so no type is checked for them.
        target.ll_ty = Utils.findRequiredView(source, R.id.ll_ty, "field 'll_ty'");
        target.ll_msg = Utils.findRequiredView(source, R.id.ll_msg, "field 'll_msg'");
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'longClickEvent'");
        containerView = view;
        // The long press is the only input wired here; its boolean result comes straight from
        // longClickEvent.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and then nulling target makes any repeat call throw instead of clearing the
        // fields twice.
        LTaiyaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_lt = null;
        target.tv_rt = null;
        target.tv_lb = null;
        target.tv_rb = null;
        target.iv_img = null;
        target.tv_msg = null;
        target.ll_ty = null;
        target.ll_msg = null;

        // Removing the listener stops rl_base from calling into the unbound view.
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
