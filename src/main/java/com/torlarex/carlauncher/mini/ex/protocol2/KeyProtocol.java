/*
 * Base class for key sources that arrive as broadcast Intents. The constructor registers a
 * receiver for the single action the subclass names and then marks the protocol enabled. The
 * receiver hands each matching Intent to the subclass's handleIntent. stop undoes both steps in
 * reverse order.
 */
package com.torlarex.carlauncher.mini.ex.protocol2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.protocol.BaseProtocol;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;

/**
 * @description 按键协议基类，通过广播Intent接收按键
 */
public abstract class KeyProtocol extends BaseProtocol {
    /**
     * Created as a field initializer, so it is already set when the constructor body registers it.
     * The action check repeats the filter's restriction, so only the subclass's own action reaches
     * handleIntent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.equal(getAction(), intent.getAction())) {
                handleIntent(intent);
            }
        }
    };

    /**
     * getAction is called here, before the subclass constructor body runs, so implementations must
     * not depend on subclass fields. Every subclass in this package returns a string constant.
     */
    public KeyProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getAction());
        context.registerReceiver(receiver, intentFilter);
        reportEnabled(true);
    }

    @Override
    public void stop() {
        reportEnabled(false);
        // Android throws if the receiver is not registered, so stop must not be called twice on
        // one instance.
        getContext().unregisterReceiver(receiver);
    }

    public abstract void handleIntent(Intent intent);

    public abstract String getAction();
}
