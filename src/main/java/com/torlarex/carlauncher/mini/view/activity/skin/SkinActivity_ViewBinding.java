/*
 * Connects a SkinActivity to its inflated layout. The constructor looks up each view by id inside
 * the given source view, stores it in the activity's matching field, and wires four clickable
 * views to forward taps to the activity's single onClick. The clickable views are also kept here,
 * because two of them have no field on the activity and unbind needs them to detach listeners. The
 * constructor needs the layout to exist already, and unbind may run only once after it; a second
 * call throws.
 */
package com.torlarex.carlauncher.mini.view.activity.skin;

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
    private SkinActivity target;
    private View viewFbSynskin;
    private View viewIvDownSearch;
    private View viewBtnDownShop;
    private View viewIvDownShop;

    public SkinActivity_ViewBinding(final SkinActivity target, View source) {
        this.target = target;

        target.gv_online_refresh = Utils.findRequiredViewAsType(source, R.id.gv_online_refresh, "field 'gv_online_refresh'", PullToRefreshView.class);
        target.gv_local = Utils.findRequiredViewAsType(source, R.id.gv_local, "field 'gv_local'", GridView.class);
        target.gv_online = Utils.findRequiredViewAsType(source, R.id.gv_online, "field 'gv_online'", GridView.class);
        // A view that is both a field and a click target is fetched untyped first, so the same
        // reference can be cast for the field and also kept for removing the listener.
        // findRequiredView throws an exception naming the description string if the id is absent.
        View view = Utils.findRequiredView(source, R.id.fb_synskin, "field 'fb_synskin' and method 'onClick'");
        target.fb_synskin = Utils.castView(view, R.id.fb_synskin, "field 'fb_synskin'", FloatingActionButton.class);
        viewFbSynskin = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.list_tab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'list_tab'", TabLayout.class);
        target.fl_online = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'fl_online'", FrameLayout.class);
        target.online_error = Utils.findRequiredView(source, R.id.online_error, "field 'online_error'");
        view = Utils.findRequiredView(source, R.id.iv_down_search, "field 'iv_down_search' and method 'onClick'");
        target.iv_down_search = view;
        viewIvDownSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The shop button and icon are bound for clicks only, so these binding fields are the only
        // references unbind has to them.
        view = Utils.findRequiredView(source, R.id.btn_down_shop, "method 'onClick'");
        viewBtnDownShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_down_shop, "method 'onClick'");
        viewIvDownShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes any later unbind see null and throw, so the
        // views are released only once.
        SkinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gv_online_refresh = null;
        target.gv_local = null;
        target.gv_online = null;
        target.fb_synskin = null;
        target.list_tab = null;
        target.fl_online = null;
        target.online_error = null;
        target.iv_down_search = null;

        // Listeners are removed through the stored views, not through the activity fields, which
        // were just nulled; this stops the views from keeping the activity reachable through the
        // forwarding listeners.
        viewFbSynskin.setOnClickListener(null);
        viewFbSynskin = null;
        viewIvDownSearch.setOnClickListener(null);
        viewIvDownSearch = null;
        viewBtnDownShop.setOnClickListener(null);
        viewBtnDownShop = null;
        viewIvDownShop.setOnClickListener(null);
        viewIvDownShop = null;
    }
}
