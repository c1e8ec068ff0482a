/*
 * Watches touches passing through dispatchTouchEvent without consuming them. It records where a
 * touch goes down and, on release, compares the vertical travel with PULL_DISTANCE and with the
 * wrapped list's scroll position, firing at most one refresh listener. The headerRefreshing and
 * footerRefreshing flags block repeat calls until the matching complete method clears them.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Wraps one list or grid. Pulling down while it is at its top asks for a header refresh; pulling
 * up at its end asks for a footer refresh (when allowed). Each stays pending until its *Complete
 * call.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * The threshold is in raw pixels, not dp, so the same pixel count is needed on every screen
     * density.
     */
    private static final int PULL_DISTANCE = 80;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean allowFootRefresh = true;
    private boolean headerRefreshing = false;
    private boolean footerRefreshing = false;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates, read only on the following ACTION_UP.
     */
    private float downY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void setAllowFootRefresh(boolean allow) {
        this.allowFootRefresh = allow;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    /**
     * Returns the first AbsListView child; with none, touches are passed on unchecked.
     */
    private AbsListView list() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
        }
        return null;
    }

    private boolean atTop(AbsListView list) {
        // An empty list counts as at its top; otherwise the first row must be position 0, with its
        // top not scrolled above the top padding.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private boolean atBottom(AbsListView list) {
        // getCount includes rows that are off screen. The last visible position must be the final
        // item, with its bottom inside the bottom padding, and an empty adapter counts as at the
        // end.
        int count = list.getCount();
        return count == 0 || (list.getLastVisiblePosition() == count - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AbsListView list = list();
        if (list != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - downY;
                // dy is positive for a downward pull; for example, down at 100 and up at 200 gives
                // 100, which exceeds 80. The header case is checked first, so one gesture fires at
                // most one listener.
                if (dy > PULL_DISTANCE && atTop(list) && !headerRefreshing && headerListener != null) {
                    headerRefreshing = true;
                    headerListener.onHeaderRefresh(this);
                } else if (dy < -PULL_DISTANCE && atBottom(list) && allowFootRefresh && !footerRefreshing
                        && footerListener != null) {
                    footerRefreshing = true;
                    footerListener.onFooterRefresh(this);
                }
            }
        }
        // The event is always forwarded, so the list still scrolls and handles clicks normally.
        return super.dispatchTouchEvent(ev);
    }
}
