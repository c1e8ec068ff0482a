/*
 * Wraps WifiManager calls made on the application context. connect builds a WifiConfiguration from
 * the SSID, password and WifiCheckType, adds it and then enables it. remove forgets the current
 * network by its id.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * Turns Wi-Fi on and off and joins a network by SSID, password and cipher type.
 */
public class WifiCheckConfig {

    /**
     * Ids are persisted under "SDATA_WIFI_TIME_CHECK_TYPE".
     */
    public enum WifiCheckType implements NamedItem {
        /**
         * Ids do not follow declaration order. fromId matches on id, so reordering the constants
         * is harmless, but changing an id changes which constant a saved value maps to.
         */
        WIFICIPHER_NOPASS(1, "无密码"),
        WIFICIPHER_WEP(2, "WEP"),
        WIFICIPHER_WPA(3, "WPA/WPA2"),
        WIFICIPHER_INVALID(0, "不检测");

        private final int id;
        private final String name;

        WifiCheckType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Unknown ids give WIFICIPHER_INVALID.
         */
        public static WifiCheckType fromId(int id) {
            // A linear scan over the four constants. For example, id 3 gives WIFICIPHER_WPA, while
            // 7 matches none and falls through.
            for (WifiCheckType value : values()) {
                if (value.id == id) {
                    return value;
                }
            }
            return WIFICIPHER_INVALID;
        }
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static void openWifi(Context context) {
        wifi(context).setWifiEnabled(true);
    }

    public static void closeWifi(Context context) {
        wifi(context).setWifiEnabled(false);
    }

    /**
     * Forgets the network the device is connected to now.
     */
    public static void remove(Context context) {
        WifiManager manager = wifi(context);
        // A null connection info, or the id -1 when no network is joined, leaves nothing to
        // remove.
        int networkId = manager.getConnectionInfo() == null ? -1 : manager.getConnectionInfo().getNetworkId();
        if (networkId != -1) {
            manager.removeNetwork(networkId);
            // saveConfiguration persists the removal.
            manager.saveConfiguration();
        }
    }

    public static boolean connect(Context context, String ssid, String password, WifiCheckType type) {
        WifiManager manager = wifi(context);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID wrapped in double quotes; the passphrase
        // keys below are quoted the same way.
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP:
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                // WEP has no key-management scheme of its own, so NONE is set alongside the quoted
                // key in slot 0.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case WIFICIPHER_WPA:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                // WIFICIPHER_INVALID arrives here and returns false without adding any network.
                return false;
        }
        int networkId = manager.addNetwork(config);
        // addNetwork returns -1 on failure, and enableNetwork is tried only with a valid id.
        // Passing true as its second argument disables other networks so this one is chosen.
        return networkId != -1 && manager.enableNetwork(networkId, true);
    }
}
