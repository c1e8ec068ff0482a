package com.torlarex.carlauncher.mini.ex.protocol;

import android.content.Context;
import android.view.KeyEvent;

import com.torlarex.carlauncher.mini.ex.base.AbstractConsole;

public abstract class BaseProtocol extends AbstractConsole<ProtocolListener, FangkongType> {

    public BaseProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    /**
     * Reports a key item to the owner, tagged with this protocol's type.
     */
    protected void reportItem(ProtocolItem item) {
        owner.onItemChanged(getType(), item);
    }

    private boolean running;

    protected void reportEnabled(boolean enabled) {
        running = enabled;
        owner.onEnabledChanged(getType(), enabled);
    }

    /**
     * The last enabled state this protocol reported.
     */
    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * By default no key is consumed, and returning false leaves the event to the caller.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        return false;
    }
}
