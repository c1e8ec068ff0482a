package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class BooleanSettingListener implements SetView.OnValueChangedListener {
    private String key;

    public BooleanSettingListener(String key) {
        this.key = key;
    }

    @Override
    public void onValueChanged(String key, String value) {
        // This compares the listener's key argument, not value. Only "1" stores true, and anything
        // else stores false.
        if ("1".equals(key)) {
            SettingsUtils.putBoolean2(this.key, true);
            setPersisted(true);
        } else {
            SettingsUtils.putBoolean2(this.key, false);
            setPersisted(false);
        }
    }

    /**
     * Runs after every write with the stored value. It does nothing here.
     */
    public void setPersisted(boolean on) {

    }
}
