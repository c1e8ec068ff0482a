/*
 * Event object that AmapProtocol posts on EventBus whenever its state flag flips.
 */
package com.torlarex.carlauncher.mini.ex.nav.amap;

public class NaviStateEvent {

    public NaviStateEvent(boolean stateActive) {
    }
}
