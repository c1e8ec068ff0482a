/*
 * Shows a compact launcher card of four app shortcut cells, each bound to a class name stored
 * under SDATA_APP_MINI_ITEM1 to SDATA_APP_MINI_ITEM4, keys separate from the six-cell card's. A
 * tap opens the bound app, or opens BindAppSelectDialog when the slot is empty or its app is no
 * longer known; a long press always opens the dialog. The dialog stores its choice, or an empty
 * string on cancel, and refreshes that one cell, while attach and AppChangedEvent refresh all
 * four. No theme handling or process check happens here.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.theme.SkinMiniAppItemCellView;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.dialog.BindAppSelectDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LAppMiniItemView extends BaseItemView {

    /**
     * Filled by the generated binding; refreshItems pushes the stored class name into each cell.
     */
    @BindView(R.id.ll_item1)
    SkinMiniAppItemCellView ll_item1;
    @BindView(R.id.ll_item2)
    SkinMiniAppItemCellView ll_item2;
    @BindView(R.id.ll_item3)
    SkinMiniAppItemCellView ll_item3;
    @BindView(R.id.ll_item4)
    SkinMiniAppItemCellView ll_item4;

    public LAppMiniItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.view_l_app_mini_item;
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
    }

    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4})
    public void clickEvent(View view) {
        // Ids outside the four cells leave without action.
        String key = null;
        switch (view.getId()) {
            case R.id.ll_item1:
                key = "SDATA_APP_MINI_ITEM1";
                break;
            case R.id.ll_item2:
                key = "SDATA_APP_MINI_ITEM2";
                break;
            case R.id.ll_item3:
                key = "SDATA_APP_MINI_ITEM3";
                break;
            case R.id.ll_item4:
                key = "SDATA_APP_MINI_ITEM4";
                break;
            default:
                return;
        }
        String clazz = SettingsUtils.getString3(key);
        // Empty means unbound: a tap on cell 2 with nothing stored under SDATA_APP_MINI_ITEM2
        // opens the picker instead of an app.
        if (ObjectUtils.isEmpty(clazz)) {
            showAppSelectDialog(key);
        } else {
            handleAppClick(key, clazz, view);
        }
    }

    @OnLongClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4})
    public boolean longClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                showAppSelectDialog("SDATA_APP_MINI_ITEM1");
                break;
            case R.id.ll_item2:
                showAppSelectDialog("SDATA_APP_MINI_ITEM2");
                break;
            case R.id.ll_item3:
                showAppSelectDialog("SDATA_APP_MINI_ITEM3");
                break;
            case R.id.ll_item4:
                showAppSelectDialog("SDATA_APP_MINI_ITEM4");
                break;
        }
        // Always true, so the press is consumed and the tap handler does not run as well.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads all four cells on each attach so a reattached card shows current bindings.
        refreshItems(null);
    }

    /**
     * 接收监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AppChangedEvent e) {
        Logger.log(this, "onEvent:MAppInfoRefreshShowEvent ");
        refreshItems(null);
    }

    private void refreshItems(String key) {
        // A null key means every cell; a specific key, as the dialog callbacks pass, touches only
        // that one.
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_MINI_ITEM1")) {
            ll_item1.setClazz(SettingsUtils.getString3("SDATA_APP_MINI_ITEM1"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_MINI_ITEM2")) {
            ll_item2.setClazz(SettingsUtils.getString3("SDATA_APP_MINI_ITEM2"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_MINI_ITEM3")) {
            ll_item3.setClazz(SettingsUtils.getString3("SDATA_APP_MINI_ITEM3"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_MINI_ITEM4")) {
            ll_item4.setClazz(SettingsUtils.getString3("SDATA_APP_MINI_ITEM4"));
        }
    }

    private void showAppSelectDialog(String key) {
        final Context mContext = getContext();
        // Without an Activity context no dialog is shown and the slot stays as it was.
        if (mContext instanceof Activity) {
            BindAppSelectDialog mBindAppSelectDialog = new BindAppSelectDialog((Activity) mContext);
            mBindAppSelectDialog.setListener(new BindAppSelectDialog.AppSelectListener() {
                @Override
                public void onCancel() {
                    // Cancel stores an empty string, unbinding the slot even if it held an app
                    // before the long press.
                    SettingsUtils.putString2(key, "");
                    refreshItems(key);
                }

                @Override
                public void onAppSelected(AppInfo appInfo) {
                    SettingsUtils.putString2(key, appInfo.clazz);
                    refreshItems(key);
                }
            });
            mBindAppSelectDialog.show();
        }
    }

    private void handleAppClick(String key, String clazz, View view) {
        // An unknown class is cleared and re-picked, so the cell does not keep pointing at an app
        // that cannot be opened.
        if (AppIconLoader.getInstance().findByClazz(clazz) != null) {
            AppIconLoader.getInstance().openApp(clazz);
        } else {
            // 打开失败时清空并重新选择
            SettingsUtils.putString2(key, "");
            showAppSelectDialog(key);
        }
    }

}
