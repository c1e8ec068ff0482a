/*
 * Assigns eight view fields of the launcher activity from the source view by id, and nulls them
 * all on unbind. Utils.findRequiredViewAsType throws when a view is missing or not of the declared
 * type. A second unbind throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LDockView;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPagerPostion;
import com.torlarex.carlauncher.mini.view.activity.launcher.view.LPromptView;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity activity;

    public LauncherActivity_ViewBinding(LauncherActivity activity, View source) {
        this.activity = activity;

        // The string argument names the field in the exception message when the lookup fails. Each
        // declared class must match the view type in the layout.
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        activity.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
        activity.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
        activity.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LPromptView.class);
        activity.ll_dock = Utils.findRequiredViewAsType(source, R.id.ll_dock, "field 'll_dock'", LDockView.class);
        activity.postion = Utils.findRequiredViewAsType(source, R.id.postion, "field 'postion'", LPagerPostion.class);
        activity.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", TopView.class);
        activity.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);

    }

    @Override
    public void unbind() {
        LauncherActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind fails the check above
        // instead of running again.
        this.activity = null;

        activity.viewPager = null;
        activity.ll_base = null;
        activity.ll_center = null;
        activity.ll_top = null;
        activity.ll_dock = null;
        activity.postion = null;
        activity.top_view = null;
        activity.iv_bg = null;
    }
}
