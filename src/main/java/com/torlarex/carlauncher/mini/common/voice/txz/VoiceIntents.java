/*
 * Builds a new intent on each call for a shared action string, with key_type 1003. The two intents
 * differ only in the "action" extra, accept or reject, and are returned unsent for callers to
 * dispatch.
 */
package com.torlarex.carlauncher.mini.common.voice.txz;

import android.content.Intent;
import android.os.Bundle;

public class VoiceIntents {

    public static Intent acceptIntent() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "accept");
        Intent intent = new Intent("com.txznet.adapter.send");
        intent.putExtra("key_type", 1003);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent rejectIntent() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "reject");
        Intent intent = new Intent("com.txznet.adapter.send");
        intent.putExtra("key_type", 1003);
        intent.putExtras(bundle);
        return intent;
    }
}
