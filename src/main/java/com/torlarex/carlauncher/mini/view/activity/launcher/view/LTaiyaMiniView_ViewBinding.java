/*
 * Binds the LTaiyaMiniView fields to their views under source and forwards long presses on rl_base
 * to longClickEvent; unbind reverses both and may run only once. Every lookup is required, so a
 * layout missing any of these ids fails in the constructor.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LTaiyaMiniView_ViewBinding implements Unbinder {
    private LTaiyaMiniView target;

    /**
     * rl_base has no field on the target, so it is kept here only so unbind can remove its
     * listener.
     */
    private View containerView;

    public LTaiyaMiniView_ViewBinding(final LTaiyaMiniView target, View source) {
        this.target = target;

        View view;
        target.tv_lt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tv_lt'", TextView.class);
        target.tv_rt = Utils.findRequiredViewAsType(source, R.id.tv_rt, "field 'tv_rt'", TextView.class);
        target.tv_lb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tv_lb'", TextView.class);
        target.tv_rb = Utils.findRequiredViewAsType(source, R.id.tv_rb, "field 'tv_rb'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.ll_ty = Utils.findRequiredView(source, R.id.ll_ty, "field 'll_ty'");
        target.ll_msg = Utils.findRequiredView(source, R.id.ll_msg, "field 'll_msg'");
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'longClickEvent'");
        containerView = view;
        // No click listener is set; rl_base reacts only to long presses, and the result of
        // longClickEvent decides whether the press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LTaiyaMiniView target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_lt = null;
        target.tv_rt = null;
        target.tv_lb = null;
        target.tv_rb = null;
        target.iv_img = null;
        target.tv_msg = null;
        target.ll_ty = null;
        target.ll_msg = null;

        // Detaching the listener stops rl_base from calling into the unbound view.
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
