package com.torlarex.carlauncher.mini.driving;

import android.content.Context;

/**
 * 行车界面基类
 */
public abstract class DrivingBaseView extends BaseView {
    private DrivingActivity activity;

    public DrivingBaseView(Context context) {
        super(context);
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
}
