/*
 * Wires an LNavView to the views inside its inflated layout. The constructor looks up each
 * required child by id, stores it in the matching target field, and attaches click and long-click
 * listeners that forward to the target's clickEvent and longClickEvent. Each of the six views that
 * gets a listener is also kept in a private field of this binding so that unbind can detach it
 * later. Calling unbind clears the target fields and the listeners and drops the target reference,
 * so the binding can be unbound at most once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinLukuangView;

public class LNavView_ViewBinding implements Unbinder {
    /**
     * The bound view, set by the constructor and reset to null by unbind, which uses that null to
     * detect a second call.
     */
    private LNavView target;

    /**
     * Views that received listeners, held here only so unbind can remove those listeners;
     * btn_chedao, btn_chedao_xh and btn_dh_back have no target field, so these references are the
     * only handle on them.
     */
    private View viewBtnNavGs;
    private View viewBtnNavJ;
    private View viewRlBase;

    private View viewBtnChedao;
    private View viewBtnChedaoXh;

    public LNavView_ViewBinding(final LNavView target, View source) {
        this.target = target;

        // Each findRequiredView call throws IllegalStateException naming the quoted field or
        // method when the id is absent from source, so a layout missing one of these ids fails
        // here rather than with a later null dereference.
        target.ll_controller3 = Utils.findRequiredView(source, R.id.ll_controller3, "field 'll_controller3'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        // rl_base is the one view given both a click and a long-click handler; the local view
        // variable is reused for each lookup that needs a listener.
        view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base', method 'clickEvent', and method 'longClickEvent'");
        target.rl_base = view;
        viewRlBase = view;
        // Butter Knife's debouncing listener drops a click that arrives before clicks are
        // re-enabled on the main thread after the previous one, so a rapid double tap reaches
        // clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The long-click result is passed straight through, so longClickEvent decides whether the
        // press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        target.line_daohang = Utils.findRequiredView(source, R.id.line_daohang, "field 'line_daohang'");
        target.line_xunhang = Utils.findRequiredView(source, R.id.line_xunhang, "field 'line_xunhang'");
        target.rl_navinfo = Utils.findRequiredView(source, R.id.rl_navinfo, "field 'rl_navinfo'");
        target.rl_xunhang = Utils.findRequiredView(source, R.id.rl_xunhang, "field 'rl_xunhang'");
        target.rl_che = Utils.findRequiredView(source, R.id.rl_che, "field 'rl_che'");
        target.fl_xunhang_root = Utils.findRequiredView(source, R.id.fl_xunhang_root, "field 'fl_xunhang_root'");
        target.iv_dh = Utils.findRequiredViewAsType(source, R.id.iv_dh, "field 'iv_dh'", ImageView.class);
        target.iv_dh_gs = Utils.findRequiredViewAsType(source, R.id.iv_dh_gs, "field 'iv_dh_gs'", ImageView.class);
        target.iv_dh_j = Utils.findRequiredViewAsType(source, R.id.iv_dh_j, "field 'iv_dh_j'", ImageView.class);
        target.iv_moren = Utils.findRequiredViewAsType(source, R.id.iv_moren, "field 'iv_moren'", ImageView.class);
        target.amapIcon = Utils.findRequiredViewAsType(source, R.id.amap_icon, "field 'amapIcon'", ImageView.class);
        target.iv_road = Utils.findRequiredViewAsType(source, R.id.iv_road, "field 'iv_road'", ImageView.class);
        target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
        target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
        target.tv_xiansu = Utils.findRequiredViewAsType(source, R.id.tv_xiansu, "field 'tv_xiansu'", TextView.class);
        target.ll_xiansu = Utils.findRequiredViewAsType(source, R.id.ll_xiansu, "field 'll_xiansu'", LinearLayout.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        target.lukuangView = Utils.findRequiredViewAsType(source, R.id.lukuangView, "field 'lukuangView'", SkinLukuangView.class);
        target.base_daohang = Utils.findRequiredView(source, R.id.base_daohang, "field 'base_daohang'");
        target.base_moren = Utils.findRequiredView(source, R.id.base_moren, "field 'base_moren'");
        // btn_nav_j and btn_nav_gs are stored on the target and routed to the same clickEvent,
        // which receives the clicked view, so any difference in handling rests on its id.
        view = Utils.findRequiredView(source, R.id.btn_nav_j, "field 'btn_nav_j' and method 'clickEvent'");
        target.btn_nav_j = view;
        viewBtnNavJ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nav_gs, "field 'btn_nav_gs' and method 'clickEvent'");
        target.btn_nav_gs = view;
        viewBtnNavGs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // Unlike the other lookups this uses plain findViewById, so btn_gd_root is optional: it is
        // null when the layout has no such id, and code using it has to allow for that.
        target.btn_gd_root = source.findViewById(R.id.btn_gd_root);
        target.tv_xunxiansu = Utils.findRequiredViewAsType(source, R.id.tv_xunxiansu, "field 'tv_xunxiansu'", TextView.class);
        target.ll_xunxiansu = Utils.findRequiredViewAsType(source, R.id.ll_xunxiansu, "field 'll_xunxiansu'", LinearLayout.class);
        target.iv_chedao = Utils.findRequiredViewAsType(source, R.id.iv_chedao, "field 'iv_chedao'", ImageView.class);
        target.iv_xh_chedao = Utils.findRequiredViewAsType(source, R.id.iv_xh_chedao, "field 'iv_xh_chedao'", ImageView.class);
        // btn_chedao and btn_chedao_xh are bound only for their click handler; the target gets no
        // field for them.
        view = Utils.findRequiredView(source, R.id.btn_chedao, "method 'clickEvent'");
        viewBtnChedao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chedao_xh, "method 'clickEvent'");
        viewBtnChedaoXh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // btn_dh_back likewise only forwards clicks; its reference goes into the field declared at
        // the end of the class.
        view = Utils.findRequiredView(source, R.id.btn_dh_back, "method 'clickEvent'");
        viewBtnDhBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LNavView target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the child views be released and makes any use of them after
        // unbind show up as a null reference.
        target.ll_controller3 = null;
        target.tv_title = null;
        target.rl_base = null;
        target.line_daohang = null;
        target.line_xunhang = null;
        target.rl_navinfo = null;
        target.rl_xunhang = null;
        target.rl_che = null;
        target.fl_xunhang_root = null;
        target.iv_dh = null;
        target.iv_dh_gs = null;
        target.iv_dh_j = null;
        target.iv_moren = null;
        target.amapIcon = null;
        target.iv_road = null;
        target.tv_next_dis = null;
        target.tv_next_road = null;
        target.tv_xiansu = null;
        target.ll_xiansu = null;
        target.tv_msg = null;
        target.tv_speed = null;
        target.iv_mute = null;
        target.lukuangView = null;
        target.base_daohang = null;
        target.base_moren = null;
        target.btn_nav_j = null;
        target.btn_nav_gs = null;
        target.btn_gd_root = null;
        target.tv_xunxiansu = null;
        target.ll_xunxiansu = null;
        target.iv_chedao = null;
        target.iv_xh_chedao = null;

        // Removing the listeners keeps the views, which may outlive this binding, from calling
        // back into the target after unbind.
        viewRlBase.setOnClickListener(null);
        viewRlBase.setOnLongClickListener(null);
        viewRlBase = null;
        viewBtnNavJ.setOnClickListener(null);
        viewBtnNavJ = null;
        viewBtnNavGs.setOnClickListener(null);
        viewBtnNavGs = null;
        viewBtnChedao.setOnClickListener(null);
        viewBtnChedao = null;
        viewBtnChedaoXh.setOnClickListener(null);
        viewBtnChedaoXh = null;
        viewBtnDhBack.setOnClickListener(null);
        viewBtnDhBack = null;
    }
    private View viewBtnDhBack;
}
