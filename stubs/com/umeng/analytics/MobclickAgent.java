// Stand-in for the Umeng analytics SDK (MobclickAgent): no network, events go to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static String userId;

    /**
     * Only AUTO is defined here, while Umeng's PageMode also offers MANUAL and legacy modes.
     */
    public enum PageMode {
        AUTO
    }

    public static void onEvent(Context context, String eventId, String value) {
        Log.i(TAG, "event " + eventId + "=" + value + (userId != null ? " user " + userId : ""));
    }

    public static void onProfileSignIn(String id) {
        userId = id;
        Log.i(TAG, "sign in " + id);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off " + userId);
        userId = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "page collection " + mode);
    }
}
