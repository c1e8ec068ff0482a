/*
 * A settings row with a title, an optional summary line, and either a value text or an arrow, or,
 * in switch mode, a Switch whose state is mirrored in the summary as on/off text. initView reads
 * the mode, layout style, on/off texts and initial value from attributes and applies them. It then
 * installs the frame's own tap handler, while setOnClickListener only stores the caller's
 * listener. In click mode onText doubles as the summary text that setShowSummary replaces. In
 * switch mode onText and offText are the labels that setChecked writes into the summary.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;

public class SetItemView extends FrameLayout {

    private TextView titleView;
    private TextView summaryView;
    private ImageView arrowView;
    private Switch switchView;
    private TextView valueView;
    // 0: plain click item, 1: switch item
    private int mode = 0;
    private OnClickListener clickListener;
    private ValueChangeListener valueChangeListener;
    /**
     * Click mode: the summary text. Switch mode: the label shown while checked.
     */
    private String onText;
    private String offText;
    /**
     * Initial value from attributes; applied through setValue only in click mode.
     */
    private String value;

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {
        String title = null;
        int style = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);
            // Read by styleable index; a missing or empty title becomes "".
            title = a.getString(3);
            if (ObjectUtils.isEmpty(title)) {
                title = "";
            }
            style = a.getInt(4, 0);
            mode = a.getInt(0, 0);

            onText = a.getString(1);
            offText = a.getString(2);
            value = a.getString(5);

            a.recycle();
        }

        View child;
        if (style != 1) {
            child = LayoutInflater.from(context).inflate(R.layout.set_item_view, null);
        } else {
            child = LayoutInflater.from(context).inflate(R.layout.set_item_view_2, null);
        }

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(child, lp);

        titleView = child.findViewById(R.id.title);
        // tv_value holds the value text and summaryView the summary line.
        valueView = child.findViewById(R.id.tv_value);
        summaryView = child.findViewById(R.id.summaryView);
        arrowView = child.findViewById(R.id.iv_arrow);
        // switchView is used right away, so both layouts need this id even for click-mode rows.
        switchView = child.findViewById(R.id.switchView);
        switchView.setClickable(false);
        switchView.setFocusable(false);
        switchView.setBackgroundResource(android.R.color.transparent);

        titleView.setText(title);

        // With an empty value, setValue is not called, so the value and arrow keep the visibility
        // the layout gives them.
        if (mode == 0) {
            if (ObjectUtils.isEmpty(onText)) {
                summaryView.setVisibility(GONE);
            } else {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(onText);
            }
            if (ObjectUtils.isNotEmpty(value)) {
                setValue(value);
            }
        } else if (mode == 1) {
            switchView.setVisibility(VISIBLE);
            arrowView.setVisibility(GONE);
            // fall back to default on/off texts when either is missing
            if (ObjectUtils.isEmpty(onText) || ObjectUtils.isEmpty(offText)) {
                // Both texts are replaced even if only one was missing: for example, onText "Yes"
                // with no offText ends up with the default pair.
                onText = getResources().getString(R.string.set_item_on);
                offText = getResources().getString(R.string.set_item_off);
            }
            // Shows offText without reading the switch's own initial state from the layout.
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(offText);
        }

        // Same pattern as a plain row with a listener, but with no lock: taps are always handled.
        super.setOnClickListener(view -> {
            if (mode == 0) {
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
            } else if (mode == 1) {
                // Toggles through setChecked so the summary follows: checked becomes unchecked,
                // offText is shown, then the listener gets false.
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
     * Calls from code update the switch and summary but never notify valueChangeListener; ignored
     * in click mode.
     */
    public void setChecked(boolean checked) {
        if (mode == 1) {
            if (checked) {
                switchView.setChecked(true);
                summaryView.setText(onText);
            } else {
                switchView.setChecked(false);
                summaryView.setText(offText);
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
     * Click mode only; the text is also kept in onText, and a null or empty summary hides the
     * line.
     */
    public void setShowSummary(String summary) {
        if (mode == 0) {
            this.onText = summary;
            if (ObjectUtils.isEmpty(summary)) {
                summaryView.setVisibility(GONE);
            } else {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(summary);
            }
        }
    }

    /**
     * A non-empty value replaces the arrow; null or "" hides the value and shows the arrow again.
     */
    public void setValue(String value) {
        if (mode == 0) {
            if (ObjectUtils.isNotEmpty(value)) {
                valueView.setText(value);
                valueView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
            } else {
                valueView.setVisibility(GONE);
                arrowView.setVisibility(VISIBLE);
            }
        }
    }

    public void setTitleEx(String title) {
        // titleView is assigned during construction, so this is null only if the layout lacks the
        // title id.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public interface ValueChangeListener {
        void onValueChanged(boolean checked);
    }
}
