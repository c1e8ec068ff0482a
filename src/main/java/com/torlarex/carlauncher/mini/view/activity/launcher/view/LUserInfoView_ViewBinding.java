/*
 * Binds LUserInfoView's seven view fields by id from source and sends ll_user clicks to
 * clickEvent, and unbind undoes this once. Each lookup throws when the id is missing or the view
 * has the wrong type, so the layout must contain all eight ids. ll_user is kept only in viewUser
 * and not in a target field, so that unbind can remove its listener.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class LUserInfoView_ViewBinding implements Unbinder {
    private LUserInfoView target;

    private View viewUser;

    public LUserInfoView_ViewBinding(final LUserInfoView target, View source) {
        this.target = target;

        View view;
        target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
        target.tv_shijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
        target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
        target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        // The debounced listener drops a tap that arrives before the previous debounced click has
        // finished dispatching.
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'clickEvent'");
        viewUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LUserInfoView target = this.target;
        // Nulling target first makes a second unbind throw instead of touching the already cleared
        // viewUser.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_persion = null;
        target.tv_shijian = null;
        target.tv_tianqi = null;
        target.iv_tianqi = null;
        target.tv_nickname = null;
        target.tv_welcome = null;
        target.tv_location = null;

        viewUser.setOnClickListener(null);
        viewUser = null;
    }
}
