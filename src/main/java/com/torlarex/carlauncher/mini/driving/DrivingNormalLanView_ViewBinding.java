/*
 * Assigns each bound field of DrivingNormalLanView from the view tree and wires listeners: taps on
 * six views go to clickEvent, and a long press on iv_home goes to longClickEvent. ButterKnife.bind
 * in BaseView.initView constructs it with the view as both target and source. The listener views
 * are kept so unbind can detach them after nulling the fields; a second unbind throws.
 */
package com.torlarex.carlauncher.mini.driving;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;

public class DrivingNormalLanView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private DrivingNormalLanView target;
    /**
     * Views that received listeners, kept only so unbind can remove them.
     */
    private View view2131296487;
    private View view2131296571;
    private View view2131296576;
    private View view2131296573;
    private View view2131296575;
    private View view2131296680;

    public DrivingNormalLanView_ViewBinding(final DrivingNormalLanView target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, using the quoted
        // field description in the message, so a layout change fails at bind time rather than
        // later.
        target.iv_speed_point = Utils.findRequiredViewAsType(source, R.id.iv_speed_point, "field 'iv_speed_point'", ImageView.class);
        target.iv_time_point = Utils.findRequiredViewAsType(source, R.id.iv_time_point, "field 'iv_time_point'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
        target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
        target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
        View view;
        // iv_music_cover is both a field and a click source, so it is looked up once as a View,
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_music_cover, "field 'iv_music_cover' and method 'clickEvent'");
        target.iv_music_cover = Utils.castView(view, R.id.iv_music_cover, "field 'iv_music_cover'", ImageView.class);
        view2131296487 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap sends one command;
        // every click here calls the same clickEvent, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.iv_music_play = Utils.findRequiredViewAsType(source, R.id.iv_music_play, "field 'iv_music_play'", ImageView.class);
        target.iv_nav_icon = Utils.findRequiredViewAsType(source, R.id.iv_nav_icon, "field 'iv_nav_icon'", ImageView.class);
        target.tv_nav_msg = Utils.findRequiredViewAsType(source, R.id.tv_nav_msg, "field 'tv_nav_msg'", TextView.class);
        target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_nav, "field 'll_nav' and method 'clickEvent'");
        target.ll_nav = view;
        view2131296571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.time_bg = Utils.findRequiredViewAsType(source, R.id.time_bg, "field 'time_bg'", LanYuanView.class);
        // iv_close, iv_last and iv_next have no fields; only their listeners are installed.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickEvent'");
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "method 'clickEvent'");
        view2131296573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'clickEvent'");
        view2131296575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // iv_home is the only view with a long-click listener, which is not debounced and returns
        // longClickEvent's result.
        view = Utils.findRequiredView(source, R.id.iv_home, "method 'clickEvent' and method 'longClickEvent'");
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DrivingNormalLanView target = this.target;
        // Throws on a second call because the first cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the view's bound fields are null; the null checks in some of its setters
        // cover this state.
        target.iv_speed_point = null;
        target.iv_time_point = null;
        target.tv_speed = null;
        target.tv_time = null;
        target.tv_date = null;
        target.tv_city = null;
        target.tv_temp = null;
        target.iv_weather = null;
        target.tv_music_title = null;
        target.iv_music_cover = null;
        target.iv_music_play = null;
        target.iv_nav_icon = null;
        target.tv_nav_msg = null;
        target.ll_center = null;
        target.ll_nav = null;
        target.time_bg = null;

        // Removing the listeners stops the views from calling into the detached target.
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296571.setOnClickListener(null);
        view2131296571 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
        view2131296575.setOnClickListener(null);
        view2131296575 = null;
        view2131296680.setOnClickListener(null);
        // iv_home also loses its long-click listener.
        view2131296680.setOnLongClickListener(null);
        view2131296680 = null;
    }
}
