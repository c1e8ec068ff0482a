/*
 * Inflates the layout id from getContent to fill this frame, binds ButterKnife fields and
 * listeners on this view, then calls onInit; subclasses supply the layout and may use bound views
 * in onInit.
 */
package com.torlarex.carlauncher.mini.driving;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Description 行车界面基类
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
        this.initView();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        this.addView(View.inflate(getContext(), getContent(), null), -1, -1);
        ButterKnife.bind(this);
        // onInit runs inside the superclass constructor, before a subclass's own field
        // initializers run, so those initializers overwrite any such field set here.
        onInit();
    }

    protected void onInit() {

    }

    protected abstract int getContent();
}
