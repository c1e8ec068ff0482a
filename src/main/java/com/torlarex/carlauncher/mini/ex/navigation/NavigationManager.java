/*
 * A process-wide singleton that owns the active navigation controller, chooses it from the stored
 * NavType, and turns the controller's listener callbacks into events passed to post. It caches the
 * latest navigating flag, mute flag and payload events so that requestLast can replay them to a
 * late subscriber. init must run first: it sets the context and schedules refreshProtocol, whose
 * task is the only place the controller is assigned. Most other public methods forward straight to
 * that controller.
 */
package com.torlarex.carlauncher.mini.ex.navigation;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.nav.amap.AmapProtocol;
import com.torlarex.carlauncher.mini.ex.baidunavi.BaiduNaviController;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventLukuangInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventTmcInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventUseInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.Lukuang;
import com.torlarex.carlauncher.mini.ex.lukuang.model.LukuangTmcList;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;

import java.util.ArrayList;
import java.util.List;

public class NavigationManager extends ContextEx {
    /**
     * Used as a monitor only by refreshProtocol, so overlapping refresh tasks cannot interleave
     * releasing the old controller with building the new one.
     */
    private final byte[]                  lock              = new byte[0];
    private       BaseNaviController      protocol;
    /**
     * Both flag events are created eagerly and only mutated afterwards, so requestLast always has
     * a nav entry and a mute entry.
     */
    private       PNavEventFlagInfo       navFlag           = new PNavEventFlagInfo(false);
    private       PNavEventUseInfo        muteFlag          = new PNavEventUseInfo(false);
    /**
     * These three stay null until the first non-null payload of their kind arrives; after that the
     * same instance is updated and posted again.
     */
    private       PNavEventTmcInfo        lastTmcInfo;
    private       PNavEventLukuangInfo    lastLukuangInfo;
    private       PNavEventRoadInfo       lastRouteInfo;
    private       boolean                 navigating;
    private       NavigationListener      protocolListener  = new NavigationListener() {
        @Override
        public void onMuteChanged(boolean muted) {
            NavigationManager.this.muteFlag.setUse(muted);
            post(NavigationManager.this.muteFlag);
        }

        @Override
        public void onNavigatingChanged(boolean navigating) {
            // The plain field backs isNavigating, while navFlag carries the same value to event
            // subscribers.
            NavigationManager.this.navigating = navigating;
            navFlag.setFlag(navigating);
            post(NavigationManager.this.navFlag);
        }

        @Override
        public void onTmcInfo(LukuangTmcList tmcList) {
            // Null payloads are ignored and the previous cached value stays. The Lukuang and route
            // callbacks follow the same rule.
            if (tmcList != null) {
                if (lastTmcInfo == null) {
                    lastTmcInfo = new PNavEventTmcInfo(tmcList);
                } else {
                    lastTmcInfo.setTmcInfo(tmcList);
                }
                post(lastTmcInfo);
            }
        }

        @Override
        public void onLukuangInfo(Lukuang lukuang) {
            if (lukuang != null) {
                if (lastLukuangInfo == null) {
                    lastLukuangInfo = new PNavEventLukuangInfo(lukuang);
                } else {
                    lastLukuangInfo.setLukuang(lukuang);
                }
                post(lastLukuangInfo);
            }
        }

        @Override
        public void onRouteInfo(RouteInfo routeInfo) {
            if (routeInfo != null) {
                if (lastRouteInfo == null) {
                    lastRouteInfo = new PNavEventRoadInfo(routeInfo);
                } else {
                    lastRouteInfo.setRoadInfo(routeInfo);
                }
                post(lastRouteInfo);
            }
        }
    };

    private NavigationManager() {

    }

    public static NavigationManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        ThemeManager.init();
        long now = System.currentTimeMillis();
        setContext(context);
        // Reset before the controller is rebuilt, so a fresh init reads as not navigating until a
        // controller reports otherwise.
        this.navigating = false;
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - now));
    }

    public void refreshProtocol() {
        AppExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Release the previous controller before replacing it; on the first refresh
                    // there is none to release.
                    if (protocol != null) {
                        protocol.release();
                    }
                    // The stored type is read on every refresh, so calling refreshProtocol after
                    // NavType.saveToSettings switches the app in use.
                    NavType type = NavType.loadFromSettings();
                    switch (type) {
                        case AMAP_CAR:
                            protocol = new AmapProtocol(getContext(), protocolListener);
                            break;
                        case BAIDU_CAR:
                            protocol = new BaiduNaviController(getContext(), protocolListener);
                            break;
                        default:
                            protocol = new AmapProtocol(getContext(), protocolListener);
                            break;
                    }
                    Logger.log(NavigationManager.class, "refreshProtocl:" + protocol);
                    // Posted while the lock is still held, after the new controller is in place.
                    post(new PNavEventEmpty());
                }
            }
        });
    }

    public void resume() {
        // Like the other forwarding methods, this needs a controller, which exists only once a
        // refreshProtocol task has run.
        protocol.launchAmap();
    }

    public void pause() {
        protocol.exitNavi();
    }

    public void startSimulation() {
        protocol.startSimulation();
    }

    public BaseNaviController getProtocol() {
        return protocol;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public String getProtocolName() {
        return protocol.getAppName();
    }

    public void naviToCompany() {
        protocol.naviToCompany();
    }

    public void naviToHome() {
        protocol.naviToHome();
    }

    /**
     * Replays cached state in a fixed order: nav flag, mute flag, TMC, Lukuang, route info.
     * Entries that were never received are skipped.
     */
    public void requestLast(ItemsListener listener) {
        Logger.log(this, "requestLast");
        List<Object> items = new ArrayList<>();
        if (navFlag != null) {
            items.add(navFlag);
        }
        if (muteFlag != null) {
            items.add(muteFlag);
        }
        if (lastTmcInfo != null) {
            items.add(lastTmcInfo);
        }
        if (lastLukuangInfo != null) {
            items.add(lastLukuangInfo);
        }
        if (lastRouteInfo != null) {
            items.add(lastRouteInfo);

        }
        // A new list is built on every call and handed over synchronously, but the cached event
        // objects inside it are shared, not copied.
        listener.onItemsLoaded(items);
    }

    /**
     * Returns the controller's package name, not a status value.
     */
    public String getStatus() {
        return protocol.getPackageName();
    }

    public void setProtocolFlag(boolean flag) {
        // The flag goes straight to the controller's setMute; the muteFlag event changes only when
        // the controller calls back onMuteChanged.
        protocol.setMute(flag);
    }

    private static class InstanceHolder {
        /**
         * Holder-class idiom: the instance is built on the first getInstance call, and class
         * initialisation makes that thread-safe; the lint suppression covers the context it holds
         * through setContext.
         */
        @SuppressLint("StaticFieldLeak")
        private static NavigationManager instance = new NavigationManager();
    }
}
