/*
 * Event carrying one MusicApp choice, fixed at construction and read back through getApp.
 */
package com.torlarex.carlauncher.mini.view.activity.set.event;

public class AppChoice {

    /**
     * Each constant is one selectable target; the carried value is one of these or null.
     */
    public enum MusicApp {
        KUGOU, WY, KUGOUM, AMAP, VIPER,
        WIDGET1,

        WIDGET2,

        MINI_WIDGET1,

        MINI_WIDGET2
    }

    private MusicApp app;

    public AppChoice(MusicApp app) {
        this.app = app;
    }

    public MusicApp getApp() {
        return app;
    }
}
