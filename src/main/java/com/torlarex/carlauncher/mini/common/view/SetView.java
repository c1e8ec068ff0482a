package com.torlarex.carlauncher.mini.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;

/**
 * The settings row of the settings pages, on the row layout and attributes of SetItemView. A row
 * becomes a switch row when the layout says so or when a value listener, a checked state or a
 * bound setting is given to it. Listeners get the new state first, as "1" or "0".
 */
public class SetView extends FrameLayout {

    private TextView titleView;
    private TextView summaryView;
    private ImageView arrowView;
    private Switch switchView;
    private TextView valueView;
    // 0: plain click item, 1: switch item
    private int mode = 0;
    private OnClickListener clickListener;
    private OnValueChangedListener valueChangeListener;

    public SetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {
        String title = null;
        String summary = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);
            title = a.getString(3);
            mode = a.getInt(0, 0);
            summary = a.getString(1);
            a.recycle();
        }
        View child = LayoutInflater.from(context).inflate(R.layout.set_item_view, null);
        addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        titleView = child.findViewById(R.id.title);
        valueView = child.findViewById(R.id.tv_value);
        summaryView = child.findViewById(R.id.summaryView);
        arrowView = child.findViewById(R.id.iv_arrow);
        switchView = child.findViewById(R.id.switchView);
        switchView.setClickable(false);
        switchView.setFocusable(false);

        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        setSummary(summary);
        if (mode == 1) {
            setSwitchMode();
        }

        super.setOnClickListener(view -> {
            if (mode == 1) {
                boolean checked = !switchView.isChecked();
                switchView.setChecked(checked);
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(checked ? "1" : "0", checked ? "0" : "1");
                }
            }
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        });
    }

    private void setSwitchMode() {
        mode = 1;
        switchView.setVisibility(VISIBLE);
        arrowView.setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setOnValueChangeListener(OnValueChangedListener l) {
        setSwitchMode();
        this.valueChangeListener = l;
    }

    /**
     * Sets the switch without notifying the listener.
     */
    public void setChecked(boolean checked) {
        setSwitchMode();
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    /**
     * Null or empty hides the summary line.
     */
    public void setSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(summary);
        }
    }

    public void setShowSummary(String summary) {
        setSummary(summary);
    }

    /**
     * A non-empty value replaces the arrow, and null or empty brings the arrow back.
     */
    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value);
            valueView.setVisibility(VISIBLE);
            arrowView.setVisibility(GONE);
        } else {
            valueView.setVisibility(GONE);
            arrowView.setVisibility(mode == 1 ? GONE : VISIBLE);
        }
    }

    public void setTitleEx(String title) {
        titleView.setText(title);
    }

    /**
     * A switch row stored under key (SettingsUtils); action runs after each change.
     */
    public void bindSetting(String key, boolean defValue, ClickAction action) {
        setChecked(SettingsUtils.getBoolean2(key, defValue));
        setOnValueChangeListener((value, oldValue) -> {
            SettingsUtils.putBoolean2(key, "1".equals(value));
            if (action != null) {
                action.onClick(this);
            }
        });
    }

    public interface OnValueChangedListener {
        void onValueChanged(String value, String oldValue);
    }

    public interface ClickAction {
        void onClick(View v);
    }
}
