// Stand-in for the radio client SDK's logger (com.pelvolio.sdk.client.util.ClientLog).
package com.pelvolio.sdk.client.util;

import android.util.Log;

public class ClientLog {
    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
