package com.torlarex.carlauncher.mini;

import android.app.Application;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.AppUtils;
import com.torlarex.carlauncher.mini.view.activity.set.event.SignatureCheck;

public class CarLauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the process named com.torlarex.carlauncher.mini runs init2 and SignatureCheck.verify.
        // Other processes of the app skip both.
        if ("com.torlarex.carlauncher.mini".equals(AppUtils.getCurrentProcessName(this))) {
            AppManager.getInstance().init2(this);
            SignatureCheck.verify();
        }
    }
}
