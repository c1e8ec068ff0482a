/*
 * Connects AllAppsActivity's views: the constructor fills gridView and ll_base and sets the back
 * icon to call clickEvent, and unbind clears all three. ButterKnife's required lookups throw if a
 * view is missing or has the wrong type, so the layout must contain all three ids.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

public class AllAppsActivity_ViewBinding implements Unbinder {
    private AllAppsActivity target;
    /**
     * Kept only so unbind can remove the listener it set.
     */
    private View clickEventView;

    public AllAppsActivity_ViewBinding(final AllAppsActivity target, View source) {
        this.target = target;
        View view;
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
        clickEventView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap calls clickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        AllAppsActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gridView = null;
        target.ll_base = null;

        // Removing the listener stops the back icon from keeping a reference to the activity.
        clickEventView.setOnClickListener(null);
        clickEventView = null;
    }
}
