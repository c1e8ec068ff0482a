/*
 * Butter Knife binding for `LNavMiniView`. The constructor finds each required view in `source`,
 * stores it in the matching field of the target, and attaches debounced click listeners that all
 * call `clickEvent`, plus a long-click listener on `rl_base`. Each view that has a listener is
 * also kept in a local field so `unbind` can detach it later. `unbind` clears the target's fields
 * and the listeners and works only once per binding.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class LNavMiniView_ViewBinding implements Unbinder {
    /**
     * Becomes null in `unbind`, which is also how a second `unbind` call is detected.
     */
    private LNavMiniView target;

    /**
     * Held only so `unbind` can remove the listeners; `btn_continue`, `btn_mute` and `btn_pause`
     * have no field on the target, and `configView` holds `btn_pause`.
     */
    private View btnNavJView;
    private View btnNavGsView;
    private View rlBaseView;
    private View continueView;
    private View muteView;
    private View configView;

    public LNavMiniView_ViewBinding(LNavMiniView target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is absent from the inflated layout, and the quoted
        // text names the field in that error message.
        target.ll_xunhang = Utils.findRequiredView(source, R.id.ll_xunhang, "field 'll_xunhang'");
        target.ll_moren = Utils.findRequiredView(source, R.id.ll_moren, "field 'll_moren'");
        target.tv_pname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tv_pname'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.base_moren = Utils.findRequiredView(source, R.id.base_moren, "field 'base_moren'");
        target.iv_dh = Utils.findRequiredViewAsType(source, R.id.iv_dh, "field 'iv_dh'", ImageView.class);
        target.iv_dh_gs = Utils.findRequiredViewAsType(source, R.id.iv_dh_gs, "field 'iv_dh_gs'", ImageView.class);
        target.iv_dh_j = Utils.findRequiredViewAsType(source, R.id.iv_dh_j, "field 'iv_dh_j'", ImageView.class);
        target.base_daohang = Utils.findRequiredView(source, R.id.base_daohang, "field 'base_daohang'");
        target.rl_navinfo = Utils.findRequiredView(source, R.id.rl_navinfo, "field 'rl_navinfo'");
        target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
        target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
        target.iv_chedao = Utils.findRequiredViewAsType(source, R.id.iv_chedao, "field 'iv_chedao'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        // `view` is reused for each clickable view, and its value is copied into the matching
        // listener-holding field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.btn_nav_j, "field 'btn_nav_j' and method 'clickEvent'");
        target.btn_nav_j = view;
        btnNavJView = view;
        // Butter Knife's `DebouncingOnClickListener` ignores a click that arrives before the
        // previous debounced click's frame has finished, which suppresses double taps on this and
        // every other debounced button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nav_gs, "field 'btn_nav_gs' and method 'clickEvent'");
        target.btn_nav_gs = view;
        btnNavGsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // `rl_base` is the only view that gets both a click listener and a long-click listener.
        view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base', method 'clickEvent', and method 'longClickEvent'");
        target.rl_base = view;
        rlBaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the target's return value through; true consumes the long press.
                return target.longClickEvent(v);
            }
        });
        target.amapIcon = Utils.findRequiredViewAsType(source, R.id.amapIcon, "field 'amapIcon'", ImageView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        // `btn_continue`, `btn_mute` and `btn_pause` bind only to the method, so the target gets
        // no field for them.
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'clickEvent'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mute, "method 'clickEvent'");
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause, "method 'clickEvent'");
        configView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LNavMiniView target = this.target;
        // A second call finds `target` already null and fails instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the view's null checks in its event handlers skip the UI
        // updates.
        target.ll_xunhang = null;
        target.ll_moren = null;
        target.tv_pname = null;
        target.tv_speed = null;
        target.base_moren = null;
        target.iv_dh = null;
        target.iv_dh_gs = null;
        target.iv_dh_j = null;
        target.base_daohang = null;
        target.rl_navinfo = null;
        target.tv_next_dis = null;
        target.tv_next_road = null;
        target.iv_chedao = null;
        target.tv_msg = null;
        target.btn_nav_j = null;
        target.btn_nav_gs = null;
        target.rl_base = null;
        target.amapIcon = null;
        target.iv_mute = null;

        // Removing the listeners stops the views from calling into the released target.
        btnNavJView.setOnClickListener(null);
        btnNavJView = null;
        btnNavGsView.setOnClickListener(null);
        btnNavGsView = null;
        rlBaseView.setOnClickListener(null);
        rlBaseView.setOnLongClickListener(null);
        rlBaseView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        configView.setOnClickListener(null);
        configView = null;
    }
}
