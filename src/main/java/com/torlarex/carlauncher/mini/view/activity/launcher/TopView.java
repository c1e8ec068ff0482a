/*
 * Reports each ACTION_DOWN it receives to a TouchMarkListener and returns false, so it never
 * consumes a touch. The gesture goes on to other views, and this view gets none of the gesture's
 * later events.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TopView extends View {

    public TopView(Context context) {
        super(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to a no-op, so onTouchEvent can call it without a null check before a listener is
     * set.
     */
    private TouchMarkListener touchMarkListener = () -> {
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e != null && e.getAction() == MotionEvent.ACTION_DOWN) {
            touchMarkListener.onTouchMark();
        }
        return false;
    }

    public interface TouchMarkListener {
        void onTouchMark();
    }

    public void setOnTouchMark(TouchMarkListener listener) {
        touchMarkListener = listener;
    }
}
