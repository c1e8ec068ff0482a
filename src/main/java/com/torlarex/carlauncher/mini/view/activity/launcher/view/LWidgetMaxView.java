/*
 * Hosts an Android app widget inside a launcher tile. refreshWidget reads the widget id stored in
 * preferences for this tile's slot and resets the tile to its placeholder. When the id is
 * positive, it creates the widget view through AppWidgetPlugin and places it in rl_content. It
 * runs from initView, from setItem, and on settings changes for either max widget.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.LogUtil;
import com.torlarex.carlauncher.mini.common.theme.SkinItemCircleFrameLayout;
import com.torlarex.carlauncher.mini.common.util.PrefUtil;
import com.torlarex.carlauncher.mini.ex.plugin.AppWidgetPlugin;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWidgetMaxView extends BaseItemView {
    @BindView(R.id.rl_content)
    FrameLayout rl_content;
    @BindView(R.id.tv_msg)
    View tv_msg;

    @BindView(R.id.rl_base)
    SkinItemCircleFrameLayout rl_base;


    public LWidgetMaxView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LogUtil.log(this, "initView: ");
        refreshWidget();
    }

    private void refreshWidget() {
        // Until setItem supplies an item there is no slot to read, so nothing changes.
        if (getItemEnum() == null) return;

        // The placeholder is restored first so that an unset widget shows the message instead of
        // the previous widget.
        tv_msg.setVisibility(VISIBLE);
        rl_base.setBackgroundResource(R.drawable.bg_widget_max);
        rl_content.removeAllViews();

        // -1 remains for other item types and is the stored default, so the block below is
        // skipped.
        int appWidgetId = -1;
        switch (getItemEnum()) {
            case WIDGET1_MAX:
                appWidgetId = PrefUtil.getInt("SDATA_LITEM_WIDGET1_MAX_ID", -1);
                break;
            case WIDGET2_MAX:
                appWidgetId = PrefUtil.getInt("SDATA_LITEM_WIDGET2_MAX_ID", -1);
                break;
        }

        if (appWidgetId > 0) {
            try {
                AppWidgetHostView appWidgetHostView = AppWidgetPlugin.getInstance().createWidgetView(appWidgetId);
                appWidgetHostView.setPadding(0, 0, 0, 0);
                // AppWidgetHostView is a FrameLayout, so its children carry FrameLayout params,
                // and zeroing their margins stops the widget from being inset.
                for (int i = 0; i < appWidgetHostView.getChildCount(); i++) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) appWidgetHostView.getChildAt(i).getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                // -1, -1 is MATCH_PARENT for both sides, and once the widget is added the
                // placeholder is hidden.
                rl_content.addView(appWidgetHostView, new FrameLayout.LayoutParams(-1, -1));
                rl_base.setBackgroundResource(R.drawable.bg_widget_max_alt);
                tv_msg.setVisibility(GONE);
                // The widget view takes touches itself, so without this listener a long press on
                // it would not reach the tile.
                appWidgetHostView.setOnLongClickListener(v -> {
                    performLongClick();
                    return true;
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public BaseItemView setItem(LauncherItem itemData) {
        super.setItem(itemData);
        refreshWidget();
        return this;
    }

    @Override
    protected int getContent() {
        return R.layout.l_widget_max_view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingChangeEvent event) {
        // Either type refreshes every subscribed tile, and each rereads only its own slot's id.
        if (SettingChangeEvent.Type.MAX_WIDGET1.equals(event.getType()) ||
                SettingChangeEvent.Type.MAX_WIDGET2.equals(event.getType())) {
            refreshWidget();
        }
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }
}
