/*
 * Draws page-indicator dots as plain Views with white oval backgrounds in a horizontal row.
 * setCount rebuilds the row and highlights the first dot. setPosition only changes the alpha of
 * existing dots, so it has no effect until setCount has created them.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.base.BaseView;

/**
 * The home pager's page dots: one dot per page, the current one opaque.
 */
public class LPagerPostion extends BaseView {

    @BindView(R.id.postion)
    LinearLayout postion;

    public LPagerPostion(Context context) {
        super(context);
    }

    public LPagerPostion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return R.layout.l_pager_postion;
    }

    public void setCount(int count) {
        postion.removeAllViews();
        // Converts 8dp to pixels. At density 1.5 this gives 12px dots with 6px margins on each
        // side, so neighbouring dots are 12px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(0xFFFFFFFF);
            dot.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            postion.addView(dot, params);
        }
        // A new count always moves the highlight back to the first dot.
        setPosition(0);
    }

    public void setPosition(int position) {
        for (int i = 0; i < postion.getChildCount(); i++) {
            // A position outside 0..count-1 leaves every dot dimmed at 0.4.
            postion.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
