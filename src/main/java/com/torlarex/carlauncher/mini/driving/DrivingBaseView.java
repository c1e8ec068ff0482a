package com.torlarex.carlauncher.mini.driving;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 行车界面基类
 * The driving styles (lan, zi, time) share it; DrivingActivity hands each update to the current
 * style through these hooks, and a style overrides the ones it shows.
 */
public abstract class DrivingBaseView extends BaseView {
    private DrivingActivity activity;

    public DrivingBaseView(Context context) {
        super(context);
    }

    public DrivingBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrivingActivity getActivity() {
        return activity;
    }

    /**
     * Set after construction, so getActivity returns null during onInit and until this is called.
     */
    public void setDrivingActivity(DrivingActivity activity) {
        this.activity = activity;
    }

    /** Swaps the navigation and music panels (only while navigating). */
    public void toggleNavMusic() {
    }

    /** Called every second by the activity's clock. */
    public void updateTime() {
    }

    public void setMusicInfo(String title, String artist) {
    }

    public void setPlayState(boolean playing) {
    }

    public void setWeather(String weather, int temperature, String city, String district) {
    }

    public void updateSpeed(int speed) {
    }

    public void setMusicCover(int type, String cover) {
    }

    /** iconId is a drawable id; see DrivingModule.updateNavigation. */
    public void setNavInfo(boolean state, int iconId, String curRoadName, int roadDis, String nextRoadName,
                           int remainTime, int remainDis) {
    }
}
