/*
 * Wires the views of an LPersionView layout to the fields and handlers of an LPersionView
 * instance, using ButterKnife's Unbinder contract. The constructor looks up each view by id in the
 * source view, stores the typed views on the target, and installs click and long-click listeners
 * that call back into the target. unbind reverses this once, clearing the target's fields and
 * detaching every listener the constructor attached.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LPersionView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks the binding as already released.
     */
    private LPersionView target;

    /**
     * These hold the clickable views so unbind can detach their listeners; iv_bg has no field on
     * the target, so ivBgView is its only reference.
     */
    private View ivDrivingView;
    private View ivChangeThemeView;
    private View ivSetView;
    private View ivBgView;

    public LPersionView_ViewBinding(final LPersionView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.iv_driving, "field 'iv_driving' and method 'clickEvent'");
        target.iv_driving = Utils.castView(view, R.id.iv_driving, "field 'iv_driving'", ImageView.class);
        ivDrivingView = view;
        // The three icons and the background all call the same clickEvent, so the target must tell
        // them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_theme, "field 'iv_change_theme' and method 'clickEvent'");
        target.iv_change_theme = Utils.castView(view, R.id.iv_change_theme, "field 'iv_change_theme'", ImageView.class);
        ivChangeThemeView = view;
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
        // These four views get no listeners, so unbind only nulls them.
        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bg, "method 'clickEvent' and method 'longClickEvent'");
        ivBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true from longClickEvent marks the long press as consumed.
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LPersionView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_driving = null;
        target.iv_change_theme = null;
        target.iv_set = null;
        target.iv_user_pic = null;
        target.tv_nickname = null;
        target.tv_welcome = null;
        target.tv_title = null;

        ivDrivingView.setOnClickListener(null);
        ivDrivingView = null;
        ivChangeThemeView.setOnClickListener(null);
        ivChangeThemeView = null;
        ivSetView.setOnClickListener(null);
        ivSetView = null;
        // iv_bg is the only view given two listeners, so both are cleared.
        ivBgView.setOnClickListener(null);
        ivBgView.setOnLongClickListener(null);
        ivBgView = null;
    }
}
