package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires LNavMiniView's fields and click handlers to the inflated layout. Every view is required,
 * so a layout lacking any of these ids fails at bind time rather than later through a null field.
 */
public class LNavMiniView_ViewBinding implements Unbinder {
    private LNavMiniView target;

    /**
     * Views with listeners are kept so unbind can detach them. Continue, mute and config have no
     * field in the target, so these are their only references.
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
        target.ll_xunhang = Utils.findRequiredView(source, 2131296579, "field 'll_xunhang'");
        target.ll_moren = Utils.findRequiredView(source, 2131296556, "field 'll_moren'");
        target.tv_pname = Utils.findRequiredViewAsType(source, 2131297023, "field 'tv_pname'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, 2131297030, "field 'tv_speed'", TextView.class);
        target.base_moren = Utils.findRequiredView(source, 2131296300, "field 'base_moren'");
        target.iv_dh = Utils.findRequiredViewAsType(source, 2131296467, "field 'iv_dh'", ImageView.class);
        target.iv_dh_gs = Utils.findRequiredViewAsType(source, 2131296468, "field 'iv_dh_gs'", ImageView.class);
        target.iv_dh_j = Utils.findRequiredViewAsType(source, 2131296469, "field 'iv_dh_j'", ImageView.class);
        target.base_daohang = Utils.findRequiredView(source, 2131296299, "field 'base_daohang'");
        target.rl_navinfo = Utils.findRequiredView(source, 2131296704, "field 'rl_navinfo'");
        target.tv_next_dis = Utils.findRequiredViewAsType(source, 2131297019, "field 'tv_next_dis'", TextView.class);
        target.tv_next_road = Utils.findRequiredViewAsType(source, 2131297020, "field 'tv_next_road'", TextView.class);
        target.iv_chedao = Utils.findRequiredViewAsType(source, 2131296465, "field 'iv_chedao'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, 2131297014, "field 'tv_msg'", TextView.class);
        view = Utils.findRequiredView(source, 2131296321, "field 'btn_nav_j' and method 'clickEvent'");
        target.btn_nav_j = view;
        btnNavJView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, even when it is on a different button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296320, "field 'btn_nav_gs' and method 'clickEvent'");
        target.btn_nav_gs = view;
        btnNavGsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296699, "field 'rl_base', method 'clickEvent', and method 'longClickEvent'");
        target.rl_base = view;
        rlBaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The long press is not debounced. Its return value decides whether the touch is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        target.amapIcon = Utils.findRequiredViewAsType(source, 2131296479, "field 'amapIcon'", ImageView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, 2131296489, "field 'iv_mute'", ImageView.class);
        view = Utils.findRequiredView(source, 2131296314, "method 'clickEvent'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296319, "method 'clickEvent'");
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296316, "method 'clickEvent'");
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
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, only the view's handlers that check for null tolerate events that still
        // arrive.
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

        // Listeners are removed so the views stop referencing the target, and then the references
        // are dropped.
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
