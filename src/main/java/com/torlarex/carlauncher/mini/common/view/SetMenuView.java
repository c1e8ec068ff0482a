/*
 * A static menu row built once at construction: it inflates one of two layouts, fills the title
 * and an optional icon from attributes, and picks the frame's background drawable from the style
 * and border attributes. It keeps no fields or listeners, so nothing can be changed after initView
 * runs.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;

public class SetMenuView extends FrameLayout {

    public SetMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {
        String title = null;
        Drawable icon = null;
        int style = 0;
        int border = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetMenuView);
            // Read by styleable index; a missing or empty title becomes "".
            title = a.getString(2);
            if (ObjectUtils.isEmpty(title)) {
                title = "";
            }
            icon = a.getDrawable(1);
            style = a.getInt(3, 0);
            border = a.getInt(0, 0);
            a.recycle();
        }

        View child;
        if (style != 1) {
            child = LayoutInflater.from(context).inflate(R.layout.set_menu_view, null);
        } else {
            child = LayoutInflater.from(context).inflate(R.layout.set_menu_view_2, null);
        }

        LayoutParams lp =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(child, lp);

        // title stays null only when attrs is null, and then the layout's own title text is kept.
        if (title != null) {
            TextView textView = child.findViewById(R.id.title);
            textView.setText(title);
        }

        ImageView img = child.findViewById(R.id.icon);
        // Without an icon attribute the ImageView is GONE, so it takes no space in the row.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(GONE);
        }

        // background depends on the layout style and on which edges get a border
        if (style == 1) {
            // The background goes on this frame, not the inflated child. For example, style 1 with
            // border 2 gives set_menu_bg_4; any border outside 1 to 3, including the default 0,
            // takes the default case.
            switch (border) {
                case 1:
                    setBackgroundResource(R.drawable.set_menu_bg_8);
                    break;
                case 2:
                    setBackgroundResource(R.drawable.set_menu_bg_4);
                    break;
                case 3:
                    setBackgroundResource(R.drawable.set_menu_bg_0);
                    break;
                default:
                    setBackgroundResource(R.drawable.set_menu_bg_2);
                    break;
            }

        } else {
            // Used for every style other than 1, with its own drawable for each border value.
            switch (border) {
                case 1:
                    setBackgroundResource(R.drawable.set_menu_bg_9);
                    break;
                case 2:
                    setBackgroundResource(R.drawable.set_menu_bg_5);
                    break;
                case 3:
                    setBackgroundResource(R.drawable.ic_default_app);
                    break;
                default:
                    setBackgroundResource(R.drawable.set_menu_bg_3);
                    break;
            }
        }
    }
}
