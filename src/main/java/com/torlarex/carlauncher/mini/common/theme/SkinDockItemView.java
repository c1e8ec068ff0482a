/*
 * Dock entry that shows an app's icon and, optionally, its title for a class name resolved through
 * AppIconLoader, falling back to the text "添加" and a default icon when no app matches. For apps in
 * AppListConfig.DYNAMIC_APPS it subscribes to EventBus, both when bound and when attached, so a
 * matching AppChangedEvent reloads the icon and title on the main thread; it unsubscribes when
 * detached or cleared.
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

public class SkinDockItemView extends FrameLayout {
    private SkinAppIconImageView iconView;
    private TextView titleView;
    private AppInfo appInfo = null;

    public SkinDockItemView(Context context) {
        this(context, null);
    }

    public SkinDockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // LayoutParams(-1, -1) means MATCH_PARENT in both directions.
        addView(View.inflate(getContext(), R.layout.skin_dock_item_view, null),
                new FrameLayout.LayoutParams(-1, -1));

        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);

        // Set in the constructor so an unbound dock item shows this drawable.
        iconView.setDefaultIcon(R.drawable.ic_default_app);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (appInfo != null && AppListConfig.DYNAMIC_APPS.contains(appInfo.clazz)) {
            // Guards against a second registration, which EventBus rejects by throwing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach stops events reaching a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChangedEvent event) {
        // Events for other classes are ignored.
        if (appInfo != null && ObjectUtils.equal(event.getClazz(), appInfo.clazz)) {
            AppIconLoader.load(appInfo, iconView, titleView);
        }
    }

    public void setClazz(String clazz) {
        AppInfo info = AppIconLoader.getInstance().getAppInfo(clazz);
        // Rebinding to an equal AppInfo does nothing.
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
                // Clearing the icon's class name makes it show the default drawable.
                iconView.setAppClazz(null);
                titleView.setText("添加");
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

    public void setTitleShow(boolean show) {
        // GONE removes the title from layout rather than just hiding it.
        titleView.setVisibility(show ? VISIBLE : GONE);
    }
}
