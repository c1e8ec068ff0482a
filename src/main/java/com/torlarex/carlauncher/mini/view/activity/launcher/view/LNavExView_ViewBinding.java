/*
 * Binds LNavExView's fields to views in the given layout and attaches listeners that forward to
 * clickEvent, plus a long-click listener on the logo that forwards to longClickEvent. The
 * constructor expects a layout that already contains every bound id. unbind nulls the target's
 * fields, detaches the listeners and works once per binding. Each clickable view is kept in its
 * own field only so that unbind can reach it again.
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
import com.torlarex.carlauncher.mini.common.view.RoadView;

public class LNavExView_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value here is how a second unbind is detected.
     */
    private LNavExView target;

    /**
     * Kept only so that unbind can remove the listeners set on these views.
     */
    private View viewAmapLogo;
    private View viewResume;
    private View viewMute;
    private View viewStop;
    private View viewStart;
    private View viewPause;

    public LNavExView_ViewBinding(LNavExView target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws IllegalStateException naming the field when an id
        // is missing from source, so a layout lacking any bound id fails at bind time.
        target.ll_nav_controller = Utils.findRequiredView(source, R.id.ll_nav_controller, "field 'll_nav_controller'");
        target.ll_default_controller = Utils.findRequiredView(source, R.id.ll_default_controller, "field 'll_default_controller'");
        target.rl_navinfo_top = Utils.findRequiredView(source, R.id.nav_info, "field 'rl_navinfo_top'");
        target.fl_xunhang_top = Utils.findRequiredView(source, R.id.xunhu_info, "field 'fl_xunhang_top'");
        // The AsType variants also cast the view and fail when its class does not match the field
        // type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.iv_chedao = Utils.findRequiredViewAsType(source, R.id.iv_chedao, "field 'iv_chedao'", ImageView.class);
        target.ll_xiansu = Utils.findRequiredViewAsType(source, R.id.ll_xiansu, "field 'll_xiansu'", LinearLayout.class);
        target.tv_xiansu = Utils.findRequiredViewAsType(source, R.id.tv_xiansu, "field 'tv_xiansu'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.amapIcon = Utils.findRequiredViewAsType(source, R.id.am_img_navi, "field 'amapIcon'", ImageView.class);
        target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
        target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
        target.iv_dh = Utils.findRequiredViewAsType(source, R.id.iv_dh, "field 'iv_dh'", ImageView.class);
        target.iv_dh_gs = Utils.findRequiredViewAsType(source, R.id.iv_dh_gs, "field 'iv_dh_gs'", ImageView.class);
        target.iv_dh_j = Utils.findRequiredViewAsType(source, R.id.iv_dh_j, "field 'iv_dh_j'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        target.road_view = Utils.findRequiredViewAsType(source, R.id.road_view, "field 'road_view'", RoadView.class);
        target.lukuangView = Utils.findRequiredViewAsType(source, R.id.lukuang_view, "field 'lukuangView'", SkinLukuangView.class);
        target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);

        // The logo carries both a click and a long-click listener, and the description names both
        // methods for the missing-view error.
        view = Utils.findRequiredView(source, R.id.amap_logo, "method 'clickEvent' and method 'longClickEvent'");
        viewAmapLogo = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so a fast
        // double tap does not send the command twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes on longClickEvent's result, which is true, so the press is consumed.
                return target.longClickEvent(v);
            }
        });

        // All the remaining buttons forward to the same clickEvent, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'clickEvent'");
        viewResume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_mute, "method 'clickEvent'");
        viewMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_nav_gs, "method 'clickEvent'");
        viewStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_nav_j, "method 'clickEvent'");
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_pause, "method 'clickEvent'");
        viewPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LNavExView target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the null checks in LNavExView's handlers skip their view
        // updates.
        target.ll_nav_controller = null;
        target.ll_default_controller = null;
        target.rl_navinfo_top = null;
        target.fl_xunhang_top = null;
        target.tv_title = null;
        target.iv_chedao = null;
        target.ll_xiansu = null;
        target.tv_xiansu = null;
        target.tv_speed = null;
        target.amapIcon = null;
        target.tv_next_dis = null;
        target.tv_next_road = null;
        target.iv_dh = null;
        target.iv_dh_gs = null;
        target.iv_dh_j = null;
        target.tv_msg = null;
        target.iv_mute = null;
        target.road_view = null;
        target.lukuangView = null;
        target.iv_car = null;

        // Removing the listeners stops late clicks from calling into the unbound target.
        viewAmapLogo.setOnClickListener(null);
        viewAmapLogo.setOnLongClickListener(null);
        viewAmapLogo = null;
        viewResume.setOnClickListener(null);
        viewResume = null;
        viewMute.setOnClickListener(null);
        viewMute = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewPause.setOnClickListener(null);
        viewPause = null;

    }
}
