/*
 * Stores a boolean setting under the key given at construction, from either a string-valued
 * SetView or a switch-style SetItemView. After each write it calls setPersisted with the stored
 * value.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.common.view.SetView;

public class BooleanSettingListener implements SetView.OnValueChangedListener, SetItemView.ValueChangeListener {
    private String key;

    public BooleanSettingListener(String key) {
        this.key = key;
    }

    /**
     * String form used by SetView, where oldValue plays no part in what is stored.
     */
    @Override
    public void onValueChanged(String value, String oldValue) {
        // Only a new value of "1" stores true, and anything else stores false.
        if ("1".equals(value)) {
            SettingsUtils.putBoolean2(this.key, true);
            setPersisted(true);
        } else {
            SettingsUtils.putBoolean2(this.key, false);
            setPersisted(false);
        }
    }

    /**
     * The SetItemView switch reports its state directly.
     */
    @Override
    public void onValueChanged(boolean checked) {
        SettingsUtils.putBoolean2(this.key, checked);
        setPersisted(checked);
    }

    /**
     * Hook that runs after every write with the value just stored; it does nothing here, and a
     * subclass overrides it to react.
     */
    public void setPersisted(boolean on) {

    }
}
