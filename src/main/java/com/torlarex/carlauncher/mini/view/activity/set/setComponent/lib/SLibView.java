/*
 * Lab-features settings page with one entry that opens the widget-slot page. It inflates
 * s_lib_layout_view. In initView it makes itself focusable and attaches an ActivityOpenListener
 * whose createTargetView builds a new SLibItemWidgetView for the given activity.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ActivityOpenListener;

@SuppressLint("ViewConstructor")
public class SLibView extends SetPageView {
    @BindView(R.id.sv_item_widget)
    SetView sv_item_widget;

    public SLibView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected int getContent() {
        return R.layout.s_lib_layout_view;
    }

    @Override
    protected void initView() {
        // Focusable in both modes so the page itself can hold focus, touch mode included.
        setFocusable(true);
        setFocusableInTouchMode(true);
        sv_item_widget.setOnClickListener(new ActivityOpenListener(getActivity()) {
            @Override
            public SetPageView createTargetView(SetActivity activity) {
                return new SLibItemWidgetView(activity);
            }
        });
    }

    @Override
    public String getName() {
        return "实验室功能";
    }
}
