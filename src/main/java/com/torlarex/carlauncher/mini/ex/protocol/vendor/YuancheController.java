/*
 * Forwards tire readings that arrive as YuancheTyreEvent on the event bus to reportObd, with no
 * service to bind or poll. The constructor registers for events and marks the controller in use;
 * stop undoes both.
 */
package com.torlarex.carlauncher.mini.ex.protocol.vendor;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.protocol3.CarProtocol;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolListener;
import com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YuancheController extends CarProtocol {

    public YuancheController(Context context, ProtocolListener listener) {
        super(context, listener);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(context, "protocl_ty", ControllerType.YUANCHE.getKey());
        reportUse(true);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
        reportUse(false);
    }

    @Override
    public boolean isRunning() {
        // Returns true in every state, including after stop.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(YuancheTyreEvent event) {
        // Values pass through unconverted in front-left, front-right, rear-left, rear-right order.
        // Each is given as pressure then temperature and delivered on a background thread.
        reportObd(
            event.getFrontLeftPressure(), event.getFrontLeftTemp(),
            event.getFrontRightPressure(), event.getFrontRightTemp(),
            event.getRearLeftPressure(), event.getRearLeftTemp(),
            event.getRearRightPressure(), event.getRearRightTemp()
        );
    }

    @Override
    public ControllerType getType() {
        return ControllerType.YUANCHE;
    }

}
