/*
 * A toggle row whose icon flips between on and off images on each tap. Once bind() gives it a
 * preference key, each tap also stores the new state through SettingsUtils and then notifies the
 * listener. bind() loads the stored state and should come before user taps; until then a tap only
 * flips the icon and the in-memory flag. The view acts as its own click listener.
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
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;

public class SetNeizhiView extends FrameLayout implements View.OnClickListener {

    ImageView iconView;
    private String prefKey;
    /**
     * false until bind() loads the stored value; each tap inverts it.
     */
    private boolean checked;
    private ValueChangeListener valueChangeListener;

    public SetNeizhiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {
        String title = null;
        int style = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetNeizhiView);
            // Read by styleable index; a missing or empty title becomes "".
            title = a.getString(0);
            if (ObjectUtils.isEmpty(title)) {
                title = "";
            }
            style = a.getInt(1, 0);
            a.recycle();
        }

        View child;
        if (style != 1) {
            child = LayoutInflater.from(context).inflate(R.layout.set_neizhi_view, null);
        } else {
            child = LayoutInflater.from(context).inflate(R.layout.set_neizhi_view_2, null);
        }

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(child, lp);

        if (title != null) {
            TextView textView = child.findViewById(R.id.title);
            textView.setText(title);
        }

        // onClick and bind use iconView without a null check, so both layouts need this id.
        iconView = child.findViewById(R.id.iconView);

        // setOnClickListener is not overridden here, so an outside call would replace this handler
        // and stop the toggling.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // For example, after bind loaded true, a tap sets false, shows the off icon, and stores
        // false under prefKey.
        checked = !checked;
        if (checked) {
            iconView.setImageResource(R.mipmap.ic_neizhi_on);
        } else {
            iconView.setImageResource(R.mipmap.ic_neizhi_off);
        }

        // persist and notify only once bound to a preference key
        if (ObjectUtils.isNotEmpty(prefKey)) {
            SettingsUtils.putBoolean2(prefKey, checked);
            if (valueChangeListener != null) {
                valueChangeListener.onValueChanged(checked);
            }
        }
    }

    /**
     * Reads the stored value for key, falling back to defaultValue, and sets the icon without
     * calling the listener; a null or empty key leaves later taps unsaved and unreported.
     */
    public void bind(String key, boolean defaultValue, ValueChangeListener l) {
        prefKey = key;
        checked = SettingsUtils.getBoolean2(key, defaultValue);
        this.valueChangeListener = l;
        if (checked) {
            iconView.setImageResource(R.mipmap.ic_neizhi_on);
        } else {
            iconView.setImageResource(R.mipmap.ic_neizhi_off);
        }
    }

    public interface ValueChangeListener {
        void onValueChanged(boolean checked);
    }
}
