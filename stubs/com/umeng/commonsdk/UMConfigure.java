// Stand-in for the Umeng common SDK (UMConfigure): records the configuration, opens no connection.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " channel " + channel + " device type " + deviceType);
    }
}
