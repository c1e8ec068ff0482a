package com.torlarex.carlauncher.mini.ex.navigation;

import android.content.Context;

import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;

/**
 * One navigation app bridge, built by NavigationManager.refreshProtocol with the manager's
 * listener. Requests a bridge cannot serve fall back to showUnsupported.
 */
public abstract class BaseNaviController extends ContextEx {

    protected NavigationListener listener;

    public BaseNaviController(Context context, NavigationListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Package of the navigation app.
     */
    public abstract String getPackageName();

    public abstract String getAppName();

    public abstract void naviToHome();

    public abstract void naviToCompany();

    public abstract void exitNavi();

    public abstract void setMute(boolean mute);

    /**
     * Undoes what the constructor registered; called once before the bridge is replaced.
     */
    public abstract void release();

    public void launchAmap() {
        showUnsupported();
    }

    public void startSimulation() {
        showUnsupported();
    }

    public void requestAheadRoadName() {
        showUnsupported();
    }

    public void showUnsupported() {
        MessageHelper.getInstance().showToast(getAppName() + "暂不支持");
    }
}
