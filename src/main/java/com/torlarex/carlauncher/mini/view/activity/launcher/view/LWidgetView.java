/*
 * Turns a launcher tile into a host for an Android app widget saved for one of four slots, or
 * shows a placeholder image and message when no widget is saved. init rebuilds the tile: it
 * restores the placeholder, removes views from earlier runs, reads the saved widget id for the
 * slot from getItemEnum, and adds the host view that WidgetManager builds for that id. init runs
 * from initView, from setItem once the slot is assigned, and on the main thread for each AppChoice
 * event that names a widget choice, so a new selection redraws the tile.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.CircleFrameLayout;
import com.torlarex.carlauncher.mini.ex.core.WidgetManager;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWidgetView extends BaseItemView {
    @BindView(R.id.rl_base)
    CircleFrameLayout rl_base;
    @BindView(R.id.tv_msg)
    View tv_msg;

    public LWidgetView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
        init();
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // The corner radius comes from LauncherSettings.getMarginTop; the skinManager argument is
        // not read.
        rl_base.setRadius(LauncherSettings.getMarginTop());
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        // A long press on the inner frame is passed to this view's own long-click handling, and
        // returning true consumes the event.
        performLongClick();
        return true;
    }

    @Override
    protected int getContent() {
        return R.layout.view_lwidget;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice choice) {
        // Only the four widget choices lead to a rebuild, and this view does not check which slot
        // was chosen, so every widget tile rebuilds on any of them.
        if (AppChoice.MusicApp.WIDGET1.equals(choice.getApp()) || AppChoice.MusicApp.WIDGET2.equals(choice.getApp())
                || AppChoice.MusicApp.MINI_WIDGET1.equals(choice.getApp()) || AppChoice.MusicApp.MINI_WIDGET2.equals(choice.getApp())) {
            init();
        }
    }

    @Override
    public void init() {
        // With no slot assigned there is no key to read, so the view is left as it is.
        if (getItemEnum() == null) return;
        // The placeholder is restored first, so a missing id or a failed widget leaves the message
        // and image showing.
        tv_msg.setVisibility(VISIBLE);
        rl_base.setBackgroundResource(R.mipmap.img_widget1);
        // drop any previously attached widget, keeping the placeholder message
        for (int i = 0; i < rl_base.getChildCount(); i++) {
            if (!rl_base.getChildAt(i).equals(tv_msg)) {
                rl_base.removeViewAt(i);
            }
        }
        // -1 stays the result when the slot matches no case and is the default when nothing is
        // stored under the key.
        int id = -1;
        switch (getItemEnum()) {
            case WIDGET1:
                id = SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_ID", -1);
                break;
            case WIDGET2:
                id = SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_ID", -1);
                break;
            case WIDGET1_MINI:
                id = SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_MINI_ID", -1);
                break;
            case WIDGET2_MINI:
                id = SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_MINI_ID", -1);
                break;
        }
        // Only positive ids are loaded; for example, a stored -1 or 0 keeps the placeholder.
        if (id > 0) {
            // Any exception while creating or adding the widget view is swallowed, and the tile
            // keeps its placeholder.
            try {
                AppWidgetHostView appWidgetHostView = WidgetManager.getInstance().createWidgetView(id);
                // Padding and child margins are set to zero so the widget content fills the
                // rounded frame edge to edge.
                appWidgetHostView.setPadding(0, 0, 0, 0);
                for (int i = 0; i < appWidgetHostView.getChildCount(); i++) {
                    ((FrameLayout.LayoutParams) appWidgetHostView.getChildAt(i).getLayoutParams()).setMargins(0, 0, 0, 0);
                }
                rl_base.addView(appWidgetHostView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Once the widget is in place, the placeholder image is cleared and the background
                // is made transparent (color 0).
                rl_base.setBackgroundResource(0);
                rl_base.setBackgroundColor(0);
                tv_msg.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public BaseItemView setItem(LauncherItem itemEnum) {
        // The slot is stored before init runs, so getItemEnum returns the new value; returning
        // this allows chained calls.
        super.setItem(itemEnum);
        init();
        return this;
    }

}
