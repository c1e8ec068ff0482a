/*
 * Cell view that shows an app's icon and name for a class name looked up through AppIconLoader,
 * with the text "添加" and a default icon when no app is found. setClazz binds the cell and, for
 * apps listed in AppListConfig.DYNAMIC_APPS, subscribes it to EventBus so an AppChangedEvent for
 * the same class reloads icon and title on the main thread. Registration is checked in both
 * setClazz and onAttachedToWindow, and removed on detach or when the cell is cleared.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.AppListConfig;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinAppItemCellView extends FrameLayout {
    private SkinAppIconImageView iconView;
    private TextView titleView;
    private AppInfo appInfo = null;

    public SkinAppItemCellView(Context context) {
        this(context, null);
    }

    public SkinAppItemCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinAppItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // -1 is MATCH_PARENT for both sides, so the inflated layout fills the cell.
        addView(View.inflate(getContext(), R.layout.skin_app_item_cell_view, null),
                new FrameLayout.LayoutParams(-1, -1));

        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);

        // Set before any setClazz call so an empty cell shows this drawable rather than the icon
        // view's own default.
        iconView.setDefaultIcon(R.drawable.ic_default_app);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cell bound before attach, or detached and attached again, subscribes here.
        if (appInfo != null && AppListConfig.DYNAMIC_APPS.contains(appInfo.clazz)) {
            // The isRegistered check avoids a second registration, which EventBus rejects by
            // throwing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChangedEvent event) {
        // Only events for this cell's class reload it.
        if (appInfo != null && ObjectUtils.equal(event.getClazz(), appInfo.clazz)) {
            AppIconLoader.load(appInfo, iconView, titleView);
        }
    }

    public void setClazz(String clazz) {
        AppInfo info = AppIconLoader.getInstance().getAppInfo(clazz);
        // An AppInfo equal to the current one means there is nothing to redraw.
        if (!ObjectUtils.equal(this.appInfo, info)) {
            this.appInfo = info;
            if (this.appInfo != null) {
                iconView.setAppClazz(this.appInfo.clazz);
                titleView.setText(this.appInfo.name);
                AppIconLoader.load(appInfo, iconView, titleView);
                if (AppListConfig.DYNAMIC_APPS.contains(appInfo.clazz)) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                }
            } else {
                iconView.setAppClazz(null);
                titleView.setText("添加");
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }
}
