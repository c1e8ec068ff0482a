/*
 * Builds a settings page on each click through the subclass's createTargetView and hands it to the
 * activity's showSetView for display.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.view.View;

import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;

public abstract class ActivityOpenListener implements View.OnClickListener {

    private SetActivity activity;

    public ActivityOpenListener(SetActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once per click with the activity given at construction, and the page it returns goes
     * straight to showSetView.
     */
    public abstract SetPageView createTargetView(SetActivity activity);

    @Override
    public void onClick(View v) {
        activity.showSetView(createTargetView(activity));
    }
}
