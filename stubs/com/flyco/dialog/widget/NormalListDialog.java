// Stand-in for FlycoDialog's list dialog (com.flyco.dialog.widget.NormalListDialog): a title over a
// list that shows the given adapter; a tapped row goes to the OnOperItemClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalListDialog extends BaseDialog<NormalListDialog> {
    private final BaseAdapter adapter;
    private String title = "";
    private float cornerRadius = 5;
    /**
     * Null until layoutAnimation is called, so in this stub the rows appear with no animation,
     * unlike FlycoDialog, which sets a default slide-in layout animation.
     */
    private LayoutAnimationController layoutAnimation;
    private TextView titleView;
    private OnOperItemClickL itemClickListener;

    public NormalListDialog(Context context, BaseAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    public NormalListDialog title(String title) {
        this.title = title;
        return this;
    }

    /** Corner radius in dp. */
    public NormalListDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalListDialog layoutAnimation(LayoutAnimationController animation) {
        this.layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(cornerRadius)));
        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        ListView list = new ListView(mContext);
        list.setAdapter(adapter);
        list.setLayoutAnimation(layoutAnimation);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(list);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setText(title);
    }
}
