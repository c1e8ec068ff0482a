package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.view.base.BaseView;

/**
 * One home page of cards, side by side in columns of equal width. A column holds one card, or two
 * stacked mini cards.
 */
public class LPageView extends BaseView {

    @BindView(R.id.ll_base)
    LinearLayout ll_base;

    public LPageView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_page_view;
    }

    public int getColumnCount() {
        return ll_base.getChildCount();
    }

    /**
     * Adds a column holding the card, with the given margin in pixels around it.
     */
    public LinearLayout addColumn(View card, int margin) {
        ll_base.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        params.setMargins(margin, margin, margin, margin);
        ll_base.addView(column, params);
        addToColumn(column, card, margin);
        return column;
    }

    /**
     * Adds a card below the cards already in the column; the column's cards share its height.
     */
    public void addToColumn(LinearLayout column, View card, int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        if (column.getChildCount() > 0) params.topMargin = margin * 2;
        column.addView(card, params);
    }

    @OnClick(R.id.ll_base)
    public void clickEvent(View view) {
        Logger.log(this, "clickEvent: " + view);
    }
}
