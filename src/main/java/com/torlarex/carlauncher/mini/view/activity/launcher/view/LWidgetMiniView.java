/*
 * A launcher tile that hosts an app widget inside a rounded frame. refreshWidget resets the frame
 * to an empty state, reads the stored widget id for this tile's item type, and on success adds the
 * widget full-size and hides the message. It runs from initView, from setItem, and from widget
 * ItemChangeEvents on the main thread.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.mini.ex.core.WidgetManager;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.set.event.ItemChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWidgetMiniView extends BaseItemView {

    @BindView(R.id.rl_base)
    CircleFrameLayout rl_base;
    @BindView(R.id.tv_msg)
    View tv_msg;

    public LWidgetMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.widget_mini_view;
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
        refreshWidget();
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // The corner radius reuses LauncherSettings.getMarginTop(), so changing that margin also
        // changes the rounding.
        rl_base.setRadius(LauncherSettings.getMarginTop());
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View v) {
        // Hands the press to this view's own long-click handling and returns true, so the event
        // counts as consumed.
        performLongClick();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemChangeEvent changeEvent) {
        // Any of the four widget event types triggers a refresh, whichever tile this is;
        // refreshWidget then reads only the id for this tile's own item.
        if (ItemChangeEvent.WidgetType.WIDGET1.equals(changeEvent.getType()) || ItemChangeEvent.WidgetType.WIDGET2.equals(changeEvent.getType())
                || ItemChangeEvent.WidgetType.MINI_WIDGET1.equals(changeEvent.getType()) || ItemChangeEvent.WidgetType.MINI_WIDGET2.equals(changeEvent.getType())) {
            refreshWidget();
        }
    }

    private void refreshWidget() {
        // With no item assigned, nothing is shown or changed.
        if (getItemEnum() == null) {
            return;
        }
        // The tile starts in the empty state, with the message visible and the selection
        // background; both are undone only after a widget is added.
        tv_msg.setVisibility(VISIBLE);
        rl_base.setBackgroundResource(R.drawable.bg_widget_sel);
        for (int i = 0; i < rl_base.getChildCount(); i++) {
            if (!rl_base.getChildAt(i).equals(tv_msg)) {
                rl_base.removeViewAt(i);
            }
        }

        int id = -1;
        switch (getItemEnum()) {
            case WIDGET1_MINI:
                // Each mini item type reads its own stored id, defaulting to -1; any other item
                // type leaves id at -1, so only the message shows.
                id = SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_MINI_ID", -1);
                break;
            case WIDGET2_MINI:
                id = SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_MINI_ID", -1);
                break;
        }
        // Ids of zero or below, including the -1 default, count as no widget.
        if (id > 0) {
            try {
                AppWidgetHostView widget = WidgetManager.getInstance().createWidgetView(id);
                widget.setPadding(0, 0, 0, 0);
                for (int i = 0; i < widget.getChildCount(); i++) {
                    // The cast assumes every child of the host view uses FrameLayout params. An
                    // exception before addView is swallowed and leaves the tile in its empty
                    // state.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) widget.getChildAt(i).getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                rl_base.addView(widget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rl_base.setBackgroundResource(0);
                rl_base.setBackgroundColor(Color.TRANSPARENT);
                tv_msg.setVisibility(GONE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public BaseItemView setItem(LauncherItem item) {
        // The super call must come first so that refreshWidget sees the new item type.
        super.setItem(item);
        refreshWidget();
        return this;
    }
}
