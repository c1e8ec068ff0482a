/*
 * Static wrapper that reads and writes typed values in the private SharedPreferences file
 * "settings". init must run first: it runs AppSignatureGuard.verifyAppSignature, logs how many
 * milliseconds that took, and then stores the context that every other method uses. Before that,
 * any call fails on the null context. Writes go through apply, so later reads see them at once
 * while they are saved to disk in the background.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.content.Context;

import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.Logger;

public class SettingsUtils {
    private static Context context;

    public static void init(Context context) {
        long jnow = System.currentTimeMillis();
        AppSignatureGuard.verifyAppSignature();
        // This measures wall-clock milliseconds for the signature check only.
        long apptime = System.currentTimeMillis() - jnow;
        Logger.log(SettingsUtils.class, "init time:" + apptime);
        SettingsUtils.context = context;
    }

    public static void putString2(String key, String value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt(key, value).apply();
    }

    public static void putFloat2(String key, float value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putFloat(key, value).apply();
    }

    /**
     * A missing key returns an empty string rather than null.
     */
    public static String getString3(String key) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static String getString2(String key, String defValue) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    /**
     * The catch turns a failed read into the default. For example, a key stored as a String and
     * read here throws ClassCastException and yields defValue. getString2 and getBoolean2 have no
     * such guard.
     */
    public static int getInt2(String key, int defValue) {
        try {
            return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    .getInt(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * The boxed Long is unboxed for putLong, so a null value throws NullPointerException.
     */
    public static void putLong2(String key, Long value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putLong(key, value).apply();
    }

    public static long getLong2(String key, long defValue) {
        try {
            return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    .getLong(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float getFloat2(String key, float defValue) {
        try {
            return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    .getFloat(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
