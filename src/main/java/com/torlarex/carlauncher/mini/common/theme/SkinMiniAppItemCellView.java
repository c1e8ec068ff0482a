/*
 * Grid cell that shows one app's icon and name, or a fixed placeholder label when no app is
 * assigned. setClazz resolves an AppInfo through AppIconLoader and fills the icon and title. Only
 * apps listed in AppListConfig.DYNAMIC_APPS subscribe to AppChangedEvent, and that subscription
 * follows both the assigned app and the window attach state. When an event names this cell's
 * class, the icon and title are reloaded on the main thread.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.module.app.AppListConfig;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SkinMiniAppItemCellView extends FrameLayout {
    private SkinAppIconImageView icon;
    private TextView title;
    /**
     * Null means the cell has no app. onAttachedToWindow, onEvent and setClazz all check it before
     * using the app's fields.
     */
    private AppInfo appItem = null;

    public SkinMiniAppItemCellView(Context context) {
        this(context, null);
    }

    public SkinMiniAppItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMiniAppItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and added at full size (-1 is MATCH_PARENT), so
        // the icon and title are found in this cell's own tree.
        View content = View.inflate(getContext(), R.layout.skin_mini_app_item_cell_view, null);
        addView(content, new LayoutParams(-1, -1));
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
        // The fallback drawable is set before any app is assigned, so an empty or not yet loaded
        // cell still shows an icon.
        icon.setDefaultIcon(R.drawable.ic_default_app);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only apps whose icon can change listen for change events
        if (appItem != null && AppListConfig.DYNAMIC_APPS.contains(appItem.clazz)) {
            // EventBus throws if the same subscriber registers twice, so each register call here
            // and in setClazz is guarded by isRegistered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters whatever the current app is, so a detached cell gets no events until it is
        // attached again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChangedEvent event) {
        // Events can arrive after the cell was cleared, so an empty cell ignores them.
        if (appItem == null) return;
        if (ObjectUtils.equal(event.getClazz(), appItem.clazz)) {
            AppIconLoader.load(appItem, icon, title);
        }
    }

    public void setClazz(String clazz) {
        // The lookup result may be null. The same AppInfo as before (by ObjectUtils.equal) leaves
        // the cell untouched, so repeated calls with the same class do not reload the icon.
        AppInfo item = AppIconLoader.getInstance().getAppInfo(clazz);
        if (!ObjectUtils.equal(appItem, item)) {
            appItem = item;
            if (this.appItem != null) {
                icon.setAppClazz(appItem.clazz);
                title.setText(appItem.name);
                AppIconLoader.load(appItem, icon, title);
                if (AppListConfig.DYNAMIC_APPS.contains(appItem.clazz) && !EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else {
                // Clearing the icon's class and dropping the subscription means an empty cell
                // neither shows nor refreshes a stale app.
                icon.setAppClazz(null);
                title.setText("添加");
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

}
