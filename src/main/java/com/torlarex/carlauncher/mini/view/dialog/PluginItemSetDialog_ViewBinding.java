/*
 * Binds the drag list field and wires the restore, reload and cancel views to
 * PluginItemSetDialog.clickEvent. It keeps each of those views so unbind can detach its listener.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.dragListView.DragListView;

public class PluginItemSetDialog_ViewBinding implements Unbinder {
    private PluginItemSetDialog target;
    /**
     * These three view references are kept only so unbind can clear the click listeners set on
     * them.
     */
    private View tv_restore;
    private View tv_reload;
    private View tv_cancel;

    public PluginItemSetDialog_ViewBinding(PluginItemSetDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", DragListView.class);
        View view = Utils.findRequiredView(source, R.id.tv_restore, "method 'clickEvent'");
        tv_restore = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another,
        // so a double tap opens one confirmation dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // The local view variable is reused for each button, and the field assignment keeps each
        // reference.
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'clickEvent'");
        tv_reload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickEvent'");
        tv_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PluginItemSetDialog target = this.target;
        // A repeated unbind throws because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;

        // The listeners are removed so the button views no longer reach the dialog through the
        // anonymous click classes.
        tv_restore.setOnClickListener(null);
        tv_restore = null;
        tv_reload.setOnClickListener(null);
        tv_reload = null;
        tv_cancel.setOnClickListener(null);
        tv_cancel = null;
    }
}
