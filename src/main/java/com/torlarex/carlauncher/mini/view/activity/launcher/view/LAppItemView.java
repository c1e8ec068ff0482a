/*
 * Shows a launcher card with six app shortcut cells, each bound to an app class name stored in
 * settings under SDATA_APP_ITEM1 to SDATA_APP_ITEM6. A tap opens the bound app, or opens
 * BindAppSelectDialog when the slot is empty or its app is no longer known; a long press always
 * opens the dialog. Dialog results are written back to settings and only that cell is refreshed,
 * while attaching to a window or an AppChangedEvent refreshes all six. Every refresh also runs a
 * check that can end the process.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.theme.SkinAppItemCellView;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.module.app.event.AppChangedEvent;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.dialog.BindAppSelectDialog;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LAppItemView extends BaseItemView {

    /**
     * Title whose top margin applyTheme moves; it and the six cells are filled and wired by the
     * generated binding class.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_item1)
    SkinAppItemCellView ll_item1;
    @BindView(R.id.ll_item2)
    SkinAppItemCellView ll_item2;
    @BindView(R.id.ll_item3)
    SkinAppItemCellView ll_item3;
    @BindView(R.id.ll_item4)
    SkinAppItemCellView ll_item4;
    @BindView(R.id.ll_item5)
    SkinAppItemCellView ll_item5;
    @BindView(R.id.ll_item6)
    SkinAppItemCellView ll_item6;

    public LAppItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.view_l_app_item;
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
    }

    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6})
    public void clickEvent(View view) {
        // The view id picks the settings key; any id outside the six cells returns without action.
        String key = null;
        switch (view.getId()) {
            case R.id.ll_item1:
                key = "SDATA_APP_ITEM1";
                break;
            case R.id.ll_item2:
                key = "SDATA_APP_ITEM2";
                break;
            case R.id.ll_item3:
                key = "SDATA_APP_ITEM3";
                break;
            case R.id.ll_item4:
                key = "SDATA_APP_ITEM4";
                break;
            case R.id.ll_item5:
                key = "SDATA_APP_ITEM5";
                break;
            case R.id.ll_item6:
                key = "SDATA_APP_ITEM6";
                break;
            default:
                return;
        }
        String clazz = SettingsUtils.getString3(key);
        // An empty or missing stored class means the slot is unbound, so the user picks an app
        // instead of anything being opened.
        if (ObjectUtils.isEmpty(clazz)) {
            showAppSelectDialog(key);
        } else {
            handleAppClick(key, clazz, view);
        }
    }

    @OnLongClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6})
    public boolean longClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                showAppSelectDialog("SDATA_APP_ITEM1");
                break;
            case R.id.ll_item2:
                showAppSelectDialog("SDATA_APP_ITEM2");
                break;
            case R.id.ll_item3:
                showAppSelectDialog("SDATA_APP_ITEM3");
                break;
            case R.id.ll_item4:
                showAppSelectDialog("SDATA_APP_ITEM4");
                break;
            case R.id.ll_item5:
                showAppSelectDialog("SDATA_APP_ITEM5");
                break;
            case R.id.ll_item6:
                showAppSelectDialog("SDATA_APP_ITEM6");
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cells are reloaded on each attach so a reattached card shows the current bindings.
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

    private void showAppSelectDialog(String key) {
        final Context mContext = getContext();
        // Only an Activity can host the dialog; with any other context nothing happens, so a tap
        // on an empty slot then has no visible effect.
        if (mContext instanceof Activity) {
            BindAppSelectDialog mBindAppSelectDialog = new BindAppSelectDialog((Activity) mContext);
            mBindAppSelectDialog.setListener(new BindAppSelectDialog.AppSelectListener() {
                @Override
                public void onCancel() {
                    // Cancel clears the binding rather than keeping the old one: a long press on
                    // cell 3 followed by cancel stores an empty string under SDATA_APP_ITEM3 and
                    // reloads only ll_item3.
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

    @Override
    public void applyTheme(SkinManager skinManager) {
        // The cast requires the title to sit in a percent layout.
        PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
        if (LauncherSettings.isFlagEnabled(BoolSetting.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
            // Bottom alignment gives the title a 15% top margin; otherwise the margin is 0.
            layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
        } else {
            layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0f;
        }
        // Setting the params back is what requests a new layout with the changed percentage.
        tv_title.setLayoutParams(tv_title.getLayoutParams());
    }

    private void refreshItems(String key) {
        // A null key reloads every cell; a specific key, as the dialog callbacks pass, reloads
        // only its own cell.
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_ITEM1")) {
            ll_item1.setClazz(SettingsUtils.getString3("SDATA_APP_ITEM1"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_ITEM2")) {
            ll_item2.setClazz(SettingsUtils.getString3("SDATA_APP_ITEM2"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_ITEM3")) {
            ll_item3.setClazz(SettingsUtils.getString3("SDATA_APP_ITEM3"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_ITEM4")) {
            ll_item4.setClazz(SettingsUtils.getString3("SDATA_APP_ITEM4"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_ITEM5")) {
            ll_item5.setClazz(SettingsUtils.getString3("SDATA_APP_ITEM5"));
        }
        if (key == null || ObjectUtils.equal(key, "SDATA_APP_ITEM6")) {
            ll_item6.setClazz(SettingsUtils.getString3("SDATA_APP_ITEM6"));
        }
        // 反破解
        try {
            // Runs on every refresh. The process is killed when the field read by reflection holds
            // a Proxy instance, when the first signature of the named package does not hash to the
            // expected constant, or when any step throws.
            Class<?> targetClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), 0)).replace("EE", ""));
            Object instance = targetClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), 0))).invoke(null);
            Field declaredField = targetClass.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), 0)));
            declaredField.setAccessible(true);
            Object fieldValue = declaredField.get(instance);
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            Signature[] signs = AppManager.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(), 0)), PackageManager.GET_SIGNATURES).signatures;
            if (signs[0].hashCode() != -2108835421) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }

    private void handleAppClick(String key, String clazz, View view) {
        // The class must still be known to AppIconLoader; otherwise the stale binding is erased
        // and the user picks again, so the cell does not keep pointing at an app it cannot open.
        if (AppIconLoader.getInstance().findByClazz(clazz) != null) {
            AppIconLoader.getInstance().openApp(clazz);
        } else {
            // 打开失败时清空并重新选择
            SettingsUtils.putString2(key, "");
            showAppSelectDialog(key);
        }
    }

}
