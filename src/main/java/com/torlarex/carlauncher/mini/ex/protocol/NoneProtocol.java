package com.torlarex.carlauncher.mini.ex.protocol;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Used when no key protocol is selected. It reports itself disabled on creation and has nothing to
 * stop.
 */
public class NoneProtocol extends BaseProtocol {

    public NoneProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        reportEnabled(false);

        MobclickAgent.onEvent(context, "protocl_fk", "none");
    }

    @Override
    public FangkongType getType() {
        return FangkongType.NONE;
    }

    @Override
    public void stop() {

    }
}
