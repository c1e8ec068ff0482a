/*
 * Settings page for the developer user and for a popup plugin, kept in sync through EventBus.
 * Flipping the developer switch only posts a toggle request. The switch and the status row are
 * updated later by the @Subscribe handlers, when enabled and checked events arrive. A refresh
 * request goes out 100 ms after setup, and again whenever a state event reports true. The popup
 * switch and the chosen app class are stored in SharePreUtils, and the switch also posts
 * PamapChangedEvent.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.plugin.event.PamapChangedEvent;
import com.torlarex.carlauncher.mini.common.EventTracker;
import com.torlarex.carlauncher.mini.common.util.SharePreUtils;
import com.torlarex.carlauncher.mini.common.util.StringUtil;
import com.torlarex.carlauncher.mini.common.ThreadUtils;
import com.torlarex.carlauncher.mini.common.user.event.DevUserRefreshEvent;
import com.torlarex.carlauncher.mini.common.user.event.DevUserStateEvent;
import com.torlarex.carlauncher.mini.common.user.event.DevUserToggleEvent;
import com.torlarex.carlauncher.mini.common.user.event.DevUserEnabledEvent;
import com.torlarex.carlauncher.mini.common.user.event.DevUserCheckedEvent;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.ui.dialog.SelectDialogUtils;
import com.torlarex.carlauncher.mini.ex.manage.app.AppClazzInfo;
import com.torlarex.carlauncher.mini.ex.manage.app.AppClazzManager;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.mini.view.activity.set.item.AppClazzItem;
import com.torlarex.carlauncher.mini.view.activity.set.item.SelectItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开发者用户
 */
@SuppressLint("ViewConstructor")
public class SDevUserView extends SetBaseView {

    /**
     * Filled in by SDevUserView_ViewBinding from the inflated layout. This row shows the
     * enabled/disabled text set by the DevUserEnabledEvent handler.
     */
    @BindView(R.id.sv_item_dev_user_info)
    SetItemView sv_item_dev_user_info;

    /**
     * Switch whose state comes from DevUserCheckedEvent; user changes only post a
     * DevUserToggleEvent.
     */
    @BindView(R.id.sv_open_dev_user)
    SetItemView sv_open_dev_user;

    @BindView(R.id.sv_popup_amap)
    SetItemView sv_popup_amap;

    @BindView(R.id.sv_popup_amap_clazz)
    SetItemView sv_popup_amap_clazz;

    public SDevUserView(SetActivity activity) {
        super(activity);
    }

    /**
     * Returns the page's four layout resources in order. The views bound above are looked up from
     * this content.
     */
    @Override
    protected int[] getContents() {
        return new int[]{R.layout.s_dev_user_view, R.layout.s_dev_user_view_2, R.layout.s_dev_user_view_3, R.layout.s_dev_user_view_4};
    }

    @Override
    protected void setupViews() {
        // The checked value is ignored: a toggle request is posted and the switch's shown state is
        // left to the DevUserCheckedEvent handler.
        sv_open_dev_user.setOnValueChangeListener(checked -> EventBus.getDefault().post(new DevUserToggleEvent()));
        // Asks for the current developer-user state 100 ms after setup; the replies reach the
        // onEvent handlers below.
        ThreadUtils.getInstance().postDelayed(() -> EventBus.getDefault().post(new DevUserRefreshEvent()), 100L);

        // Reads the stored popup flag; it is false when the key was never written.
        sv_popup_amap.setChecked(SharePreUtils.getBoolean("ZDATA_DEV_PLUGIN_PAMAP", false));
        sv_popup_amap.setOnValueChangeListener(isChecked -> {
            // The preference is written before PamapChangedEvent is posted, so any handler that
            // reads it sees the new value.
            SharePreUtils.putBoolean("ZDATA_DEV_PLUGIN_PAMAP", isChecked);
            EventBus.getDefault().post(new PamapChangedEvent());
            // Logs the value read back from storage next to the switch value, so a write that did
            // not stick shows as a mismatch.
            EventTracker.track(this, "SharedPreUtil.getBoolean(ZDATA_DEV_PLUGIN_PAMAP, ZDATA_DEV_PLUGIN_PAMAP_DEFAULT):" + SharePreUtils.getBoolean("ZDATA_DEV_PLUGIN_PAMAP", false) + "  " + isChecked);
        });
        sv_popup_amap_clazz.setOnClickListener(view -> {
            // Stored class name of the chosen app, or a fixed default package name when nothing
            // was saved yet.
            String className = SharePreUtils.getString("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", "com.autonavi.amapauto");
            List<SelectItem> selectItems = new ArrayList<>();
            SelectItem selectApp = null;
            ArrayList<AppClazzInfo> appClazzInfos = new ArrayList<>(AppClazzManager.getInstance().getAllApps());
            for (AppClazzInfo appClazzInfo : appClazzInfos) {
                AppClazzItem appClazzItem = new AppClazzItem(appClazzInfo);
                selectItems.add(appClazzItem);
                // Marks the item to preselect. If several items share the class name, the last one
                // wins; selectApp stays null when none matches.
                if (StringUtil.isEquals(appClazzItem.getAppInfo().className, className)) {
                    selectApp = appClazzItem;
                }
            }
            // Once an item is picked, its class name is persisted and the row shows the item's
            // title.
            SelectDialogUtils.showSelect(getActivity(), (clazzItem) -> {
                SharePreUtils.putString("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", clazzItem.getAppInfo().className);
                sv_popup_amap_clazz.setValue(clazzItem.getTitle());
            }, selectItems.toArray(new AppClazzItem[0]), selectApp, "选择一个APP");
        });
        // Initial row text: the stored (or default) class name is looked up, and its label is
        // shown, or "app not found" when the lookup returns null.
        AppClazzInfo appClazzInfo = AppClazzManager.getInstance().getApp(SharePreUtils.getString("ZDATA_DEV_PLUGIN_PAMAP_CLAZZ", "com.autonavi.amapauto"));
        if (appClazzInfo != null) {
            sv_popup_amap_clazz.setValue(appClazzInfo.label.toString());
        } else {
            sv_popup_amap_clazz.setValue("没有找到应用");
        }
    }

    /**
     * Runs on the main thread because it changes a view; true shows "enabled", false shows "not
     * enabled".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DevUserEnabledEvent event) {
        sv_item_dev_user_info.setValue(event.a ? "已开启" : "未开启");
    }

    /**
     * Runs off the main thread and touches no views. It only re-posts a refresh request when the
     * state event's flag is true.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DevUserStateEvent event) {
        if (event.a()) {
            EventBus.getDefault().post(new DevUserRefreshEvent());
        }
    }

    /**
     * Mirrors the reported checked state onto the developer switch on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DevUserCheckedEvent event) {
        sv_open_dev_user.setChecked(event.a);
    }

    @Override
    public String getName() {
        return "开发者用户";
    }
}
