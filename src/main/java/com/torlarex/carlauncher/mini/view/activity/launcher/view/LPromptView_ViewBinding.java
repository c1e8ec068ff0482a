/*
 * Connects an inflated LPromptView layout to the view's fields and routes user input back to it.
 * The constructor looks up each id under source, casts it to the field's type and stores it on
 * target. Eight of those views also get a debounced click listener that calls clickEvent, and
 * tv_time and iv_nio also get a long-click listener that calls longClickEvent. unbind undoes all
 * of this and may run only once, because it clears target and throws if target is already null.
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

public class LPromptView_ViewBinding implements Unbinder {
    /**
     * The bound view; unbind sets it to null, and that null is what marks the binding as cleared.
     */
    private LPromptView target;

    /**
     * Each of these fields keeps a view that received a listener so unbind can detach it later;
     * views bound without a listener, such as fl_base or iv_fk, have no matching field here.
     */
    private View ivMountView;

    private View tvTimeView;

    private View ivCarinfoTpView;

    private View ivLocationView;

    private View ivSetView;

    private View ivWifiView;

    private View llPersionView;

    private View ivNioView;

    /**
     * target is final so the anonymous listeners can capture it; they call the parameter, not the
     * field, so only removing the listeners in unbind stops the callbacks.
     */
    public LPromptView_ViewBinding(final LPromptView target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error raised when the id is missing under source,
        // so each lookup fails at once on a layout without that view.
        view = Utils.findRequiredView(source, R.id.iv_mount, "field 'iv_mount' and method 'clickEvent'");
        target.iv_mount = Utils.castView(view, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
        ivMountView = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself,
        // so a fast double tap calls clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // fl_base is stored as a plain View, so it needs no cast and gets no listener.
        target.fl_base = Utils.findRequiredView(source, R.id.fl_base, "field 'fl_base'");
        // Every click listener passes the tapped view, so clickEvent must tell the eight sources
        // apart by the view's id.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time', method 'clickEvent', and method 'longClickEvent'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The boolean from longClickEvent is returned unchanged; true consumes the long press, and
        // the platform then does not also deliver a click for that press.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        // Views without listeners use findRequiredViewAsType, which does the lookup and the cast
        // in one call.
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_carinfo_tp, "field 'iv_carinfo_tp' and method 'clickEvent'");
        target.iv_carinfo_tp = Utils.castView(view, R.id.iv_carinfo_tp, "field 'iv_carinfo_tp'", ImageView.class);
        ivCarinfoTpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'clickEvent'");
        target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
        ivLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'clickEvent'");
        target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
        ivSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.iv_fk = Utils.findRequiredViewAsType(source, R.id.iv_fk, "field 'iv_fk'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_wifi, "field 'iv_wifi' and method 'clickEvent'");
        target.iv_wifi = Utils.castView(view, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
        ivWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_persion, "field 'll_persion' and method 'clickEvent'");
        target.ll_persion = Utils.castView(view, R.id.ll_persion, "field 'll_persion'", LinearLayout.class);
        llPersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_nio, "field 'iv_nio', method 'clickEvent', and method 'longClickEvent'");
        target.iv_nio = Utils.castView(view, R.id.iv_nio, "field 'iv_nio'", ImageView.class);
        ivNioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and then nulling the field means a second unbind call hits
        // the null check and throws.
        LPromptView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves target holding none of the bound views.
        target.iv_mount = null;
        target.fl_base = null;
        target.tv_time = null;
        target.tv_time2 = null;
        target.iv_carinfo_tp = null;
        target.iv_location = null;
        target.iv_set = null;
        target.iv_fk = null;
        target.iv_wifi = null;
        target.iv_persion = null;
        target.ll_persion = null;
        target.iv_nio = null;

        // Each stored view loses its listeners before its reference is dropped, so later taps no
        // longer reach target.
        ivMountView.setOnClickListener(null);
        ivMountView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView.setOnLongClickListener(null);
        tvTimeView = null;
        ivCarinfoTpView.setOnClickListener(null);
        ivCarinfoTpView = null;
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        ivSetView.setOnClickListener(null);
        ivSetView = null;
        ivWifiView.setOnClickListener(null);
        ivWifiView = null;
        llPersionView.setOnClickListener(null);
        llPersionView = null;
        ivNioView.setOnClickListener(null);
        ivNioView.setOnLongClickListener(null);
        ivNioView = null;
    }
}
