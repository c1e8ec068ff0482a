/*
 * A settings row that inflates one of two layouts, shows a title, and either forwards taps to a
 * caller's listener (click mode) or flips an embedded Switch and reports the new state (switch
 * mode). The frame installs its own click handler once, and the overridden setOnClickListener only
 * stores the caller's listener, so every tap passes through that handler. The handler first checks
 * the lock set by disable() and cleared by enable(). The mode read from attributes decides whether
 * setValue, setChecked and isChecked have any effect.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.device.DeviceUtils;

public class PersionItemView extends FrameLayout {

    private TextView titleView;
    private TextView summaryView;
    private ImageView iconView;
    private Switch switchView;
    // 0: plain click item, 1: switch item
    private int mode = 0;
    private View.OnClickListener clickListener;
    private ValueChangeListener valueChangeListener;
    /**
     * When true, the internal tap handler returns at once, so neither listener fires.
     */
    private boolean locked = false;

    public PersionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {
        String title = null;
        int style = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersionItemView);
            // Attributes are read by styleable index; a missing or empty title becomes "" so
            // setText below never receives null.
            title = a.getString(1);
            if (ObjectUtils.isEmpty(title)) {
                title = "";
            }
            style = a.getInt(2, 0);
            mode = a.getInt(0, 0);
            a.recycle();
        }

        View child;
        // Any style other than 1, including the default 0 when attrs is null, picks the first
        // layout.
        if (style != 1) {
            child = LayoutInflater.from(context).inflate(R.layout.persion_item_view, null);
        } else {
            child = LayoutInflater.from(context).inflate(R.layout.persion_item_view_2, null);
        }

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(child, lp);

        // Both layouts need these ids; switchView is used right away, so a layout without it would
        // throw a NullPointerException here.
        titleView = child.findViewById(R.id.title);
        summaryView = child.findViewById(R.id.tv_value);
        iconView = child.findViewById(R.id.iv_arrow);
        switchView = child.findViewById(R.id.switchView);
        // The switch cannot take taps or focus itself, so taps land on this frame and go through
        // the handler below, which keeps the switch and the listener in step.
        switchView.setClickable(false);
        switchView.setFocusable(false);
        switchView.setBackgroundResource(android.R.color.transparent);

        titleView.setText(title);

        if (mode == 1) {
            switchView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
        }

        // Calls super because the override below only stores the listener; the stored listener
        // receives this view, not the tapped child.
        super.setOnClickListener(view -> {
            if (locked) return;
            if (mode == 0) {
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
            } else if (mode == 1) {
                // Toggle: an unchecked switch becomes checked, then onValueChanged(true) fires;
                // the switch is updated first, so isChecked() inside the callback already returns
                // the new state.
                if (switchView.isChecked()) {
                    setChecked(false);
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChanged(false);
                    }
                } else {
                    setChecked(true);
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChanged(true);
                    }
                }
            }
        });
    }

    /**
     * In click mode this returns false whatever state the hidden switch holds.
     */
    public boolean isChecked() {
        if (mode == 1) {
            return switchView.isChecked();
        }
        return false;
    }

    /**
     * Has no effect outside switch mode and never calls valueChangeListener; only taps notify it.
     */
    public void setChecked(boolean checked) {
        if (mode == 1) {
            if (checked) {
                switchView.setChecked(true);
            } else {
                switchView.setChecked(false);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setOnValueChangeListener(ValueChangeListener l) {
        this.valueChangeListener = l;
    }

    /**
     * Click mode only: shows the text and hides the arrow, and nothing in this class makes the
     * arrow visible again.
     */
    public void setValue(String value) {
        if (mode == 0) {
            summaryView.setText(value);
            summaryView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
        }
    }

    public void disable() {
        locked = true;
        // The day or night colour is chosen once, from the night-mode state at the time of the
        // call.
        titleView.setTextColor(DeviceUtils.isNightMode(getContext()) ? ContextCompat.getColor(getContext(), R.color.persion_title_disabled_night) : ContextCompat
                .getColor(getContext(), R.color.persion_title_disabled_day));
    }

    public void enable() {
        locked = false;
        titleView.setTextColor(DeviceUtils.isNightMode(getContext()) ? ContextCompat.getColor(getContext(), R.color.persion_title_enabled_night) : ContextCompat
                .getColor(getContext(), R.color.persion_title_enabled_day));
    }

    public interface ValueChangeListener {
        void onValueChanged(boolean checked);
    }
}
