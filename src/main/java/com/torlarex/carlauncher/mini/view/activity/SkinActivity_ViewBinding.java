/*
 * Connects SkinActivity to its layout: the constructor finds each required view in the source
 * view, stores it in the activity's fields, and attaches debouncing click listeners that all
 * forward to target.onClick. The four clickable views are also kept in this binding's own fields,
 * so unbind can later detach their listeners. unbind works once after construction: it nulls the
 * activity's view fields, clears the listeners and drops the stored views.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.PullToRefreshView;

public class SkinActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterward marks the binding as cleared, and a second unbind then
     * throws.
     */
    private SkinActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners: fb_synskin and
     * iv_down_search, plus the two views below that are bound only for clicks.
     */
    private View view2131296394;
    private View view2131296468;

    private View view2131296450;
    private View view2131296467;

    public SkinActivity_ViewBinding(final SkinActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is absent or the view
        // has another type, so the layout must contain every one of these views.
        target.gv_online_refresh = Utils.findRequiredViewAsType(source, R.id.gv_online_refresh, "field 'gv_online_refresh'", PullToRefreshView.class);
        target.gv_local = Utils.findRequiredViewAsType(source, R.id.gv_local, "field 'gv_local'", GridView.class);
        target.gv_online = Utils.findRequiredViewAsType(source, R.id.gv_online, "field 'gv_online'", GridView.class);
        // fb_synskin is both a field and a click source, so it is looked up once as a plain View,
        // then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.fb_synskin, "field 'fb_synskin' and method 'onClick'");
        target.fb_synskin = Utils.castView(view, R.id.fb_synskin, "field 'fb_synskin'", FloatingActionButton.class);
        view2131296394 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; every bound
        // view forwards to the same onClick, which has to tell them apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.list_tab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'list_tab'", TabLayout.class);
        target.fl_online = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'fl_online'", FrameLayout.class);
        target.online_error = Utils.findRequiredView(source, R.id.online_error, "field 'online_error'");
        view = Utils.findRequiredView(source, R.id.iv_down_search, "field 'iv_down_search' and method 'onClick'");
        target.iv_down_search = view;
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // R.id.button and iv_down_second have no activity field; they are bound only for clicks,
        // so the stored view field is this binding's only reference to them.
        view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_down_second, "method 'onClick'");
        view2131296467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkinActivity target = this.target;
        // The target is cleared right after this check, so a repeated unbind finds null and throws
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_online_refresh = null;
        target.gv_local = null;
        target.gv_online = null;
        target.fb_synskin = null;
        target.list_tab = null;
        target.fl_online = null;
        target.online_error = null;
        target.iv_down_search = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referring to the activity.
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
    }
}
