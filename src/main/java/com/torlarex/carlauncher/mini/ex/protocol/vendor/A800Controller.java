/*
 * Reads tire pressure and temperature from a bound local service and forwards them through
 * reportObd. The constructor registers on the event bus and binds the service. Once the binding
 * hands over an interface, NetworkEvents count toward a poll that asks the service for tire status
 * and reports four pressure/temperature pairs. connected mirrors the last reportUse call.
 * isRunning therefore turns true only after a poll returns data, and false again on disconnect or
 * stop.
 */
package com.torlarex.carlauncher.mini.ex.protocol.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.aidl.a800.A800Taiya;
import com.torlarex.carlauncher.mini.aidl.a800.A800Ty;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.protocol3.CarProtocol;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolListener;
import com.torlarex.carlauncher.mini.service.A800VTyService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class A800Controller extends CarProtocol {

    private A800Taiya tyService;
    private boolean connected = false;
    private int counter = 0;

    public A800Controller(Context context, ProtocolListener listener) {
        super(context, listener);
        EventBus.getDefault().register(this);
        context.bindService(new Intent(context, A800VTyService.class), connection, Context.BIND_AUTO_CREATE);
        MobclickAgent.onEvent(context, "protocl_ty", ControllerType.A800.getKey());
    }

    private void pushTyData() {
        // Reads the field once so a disconnect that clears it between the null check and the
        // remote call cannot cause a NullPointerException.
        final A800Taiya service = tyService;
        if (service == null) {
            return;
        }
        A800Ty ty = null;
        // Any failure of the remote call is swallowed and leaves ty null, so that poll reports
        // nothing and leaves the in-use state unchanged.
        try {
            ty = service.getTireStatus();
        } catch (Exception e) {
        }
        if (ty != null) {
            reportUse(true);
            // Argument order is front-left, front-right, rear-left, rear-right, each given as
            // pressure then temperature; the other controllers fill the same slots.
            reportObd(
                ty.getFrontLeftPressure(),
                ty.getFrontLeftTemp(),
                ty.getFrontRightPressure(),
                ty.getFrontRightTemp(),
                ty.getRearLeftPressure(),
                ty.getRearLeftTemp(),
                ty.getRearRightPressure(),
                ty.getRearRightTemp()
            );
        }
    }

    @Override
    public void stop() {
        // Unbinding does not trigger onServiceDisconnected, so the in-use flag is cleared here
        // directly.
        getContext().unbindService(connection);
        EventBus.getDefault().unregister(this);
        reportUse(false);
    }

    @Override
    public boolean isRunning() {
        return connected;
    }

    // Polls the service on every tenth event
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        // counter starts at 0, so the first poll comes on the eleventh event; after a poll it is
        // reset to 0 and then incremented to 1, so each later poll comes exactly ten events apart.
        if (counter == 10) {
            pushTyData();
            counter = 0;
        }
        counter++;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Does not mark the controller in use; connected stays false until a poll actually
            // returns tire data.
            tyService = A800Taiya.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            tyService = null;
            reportUse(false);
        }
    };

    @Override
    public ControllerType getType() {
        return ControllerType.A800;
    }

    @Override
    protected void reportUse(boolean used) {
        super.reportUse(used);
        connected = used;
    }

}
