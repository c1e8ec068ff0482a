/*
 * FrameLayout base that, when constructed, inflates getContent() into itself, binds it with
 * ButterKnife and runs initView then initData. While attached to a window it is registered with
 * the default EventBus if the class has public @Subscribe methods, and it unregisters on detach.
 */
package com.torlarex.carlauncher.mini.view.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Called from the constructor, before subclass fields are initialised, so getContent must
        // not depend on them.
        View view = View.inflate(getContext(), getContent(), null);
        // -1, -1 (MATCH_PARENT) makes the content fill the frame.
        addView(view, -1, -1);
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    protected void initView() {

    }

    /**
     * Runs right after initView, once the views are bound.
     */
    protected void initData() {

    }

    /**
     * Called by the host screen when it shows this view; nothing by default.
     */
    public void init() {

    }

    /**
     * The Activity this view was created with; throws ClassCastException for any other context.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean isRegistered = false;
        Method[] methods = this.getClass().getMethods();
        for (Method mInvoke : methods) {
            Subscribe mSubscribe = mInvoke.getAnnotation(Subscribe.class);
            if (mSubscribe != null) {
                isRegistered = true;
                break;
            }
        }
        // Registration follows each attach, and onDetachedFromWindow undoes it, so the two stay
        // paired.
        if (isRegistered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    protected abstract int getContent();
}
