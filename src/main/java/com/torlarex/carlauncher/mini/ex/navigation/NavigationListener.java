/*
 * Callback contract for a navigation controller, covering TMC, Lukuang and route payloads plus
 * mute and navigating changes; NavigationManager implements it and republishes each call as an
 * event.
 */
package com.torlarex.carlauncher.mini.ex.navigation;

import com.torlarex.carlauncher.mini.ex.lukuang.model.Lukuang;
import com.torlarex.carlauncher.mini.ex.lukuang.model.LukuangTmcList;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;

public interface NavigationListener {
    void onTmcInfo(LukuangTmcList tmcInfo);

    void onLukuangInfo(Lukuang lukuang);

    void onRouteInfo(RouteInfo routeInfo);

    void onMuteChanged(boolean muted);

    void onNavigatingChanged(boolean navigating);
}
