package com.torlarex.carlauncher.mini.ex.protocol3;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class NoneProtocol extends CarProtocol {

    public NoneProtocol(Context context, ProtocolListener listener) {
        super(context, listener);
        // This runs inside the constructor, so getType must not rely on this class's fields;
        // here it returns a constant.
        reportUse(false);

        MobclickAgent.onEvent(context, "protocl_ty", ControllerType.NONE.getKey());
    }

    @Override
    public ControllerType getType() {
        return ControllerType.NONE;
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
