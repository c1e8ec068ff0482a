/*
 * Connects an LNavSimpleView to the views of its inflated layout. The constructor looks up each
 * required child of the source view by id, stores it in the target's fields, and routes clicks and
 * long clicks on rl_base to the target's clickEvent and longClickEvent. unbind reverses this by
 * nulling the fields and removing both listeners, so it must follow the constructor and may run
 * only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinRoadView;

public class LNavSimpleView_ViewBinding implements Unbinder {
    private LNavSimpleView target;
    private View viewRlBase;

    /**
     * Each findRequiredView call throws if the id is absent from source, with the given
     * description in the message, so a layout lacking any of these ids fails here rather than
     * later through a null field.
     */
    public LNavSimpleView_ViewBinding(final LNavSimpleView target, View source) {
        this.target = target;

        View view;
        target.ll_nav_controller = Utils.findRequiredView(source, R.id.ll_nav_controller, "field 'll_nav_controller'");
        target.rl_navinfo_top = Utils.findRequiredView(source, R.id.rl_navinfo_top, "field 'rl_navinfo_top'");
        target.fl_xunhang_top = Utils.findRequiredView(source, R.id.fl_xunhang_top, "field 'fl_xunhang_top'");
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.amapIcon = Utils.findRequiredViewAsType(source, R.id.amapIcon, "field 'amapIcon'", ImageView.class);
        target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
        target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.road_view = Utils.findRequiredViewAsType(source, R.id.road_view, "field 'road_view'", SkinRoadView.class);
        target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
        // rl_base is kept in viewRlBase rather than in a target field so that unbind can still
        // detach its listeners after target is cleared.
        view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
        viewRlBase = view;
        // The debouncing listener ignores further clicks until the main looper re-enables it, so a
        // rapid double tap calls clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The long-click result is whatever longClickEvent returns, and true consumes the event.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LNavSimpleView target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_nav_controller = null;
        target.rl_navinfo_top = null;
        target.fl_xunhang_top = null;
        target.tv_speed = null;
        target.amapIcon = null;
        target.tv_next_dis = null;
        target.tv_next_road = null;
        target.tv_msg = null;
        target.road_view = null;
        target.iv_car = null;

        // The anonymous listeners capture the target, so they are removed to stop rl_base from
        // holding it after unbinding.
        viewRlBase.setOnClickListener(null);
        viewRlBase.setOnLongClickListener(null);
        viewRlBase = null;
    }
}
