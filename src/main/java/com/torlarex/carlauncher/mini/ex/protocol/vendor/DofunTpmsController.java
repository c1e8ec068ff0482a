/*
 * Receives tire readings pushed by an external TPMS app over a bound service and forwards each
 * one, one tire at a time, through reportObd. The constructor binds, registers on the event bus
 * and marks the controller in use at once; the callback is installed when the binding arrives.
 * NetworkEvents periodically re-run connectService, which drops a binder that no longer answers
 * ping and binds again. connected follows reportUse, so isRunning reflects construction,
 * connection, disconnection and stop.
 */
package com.torlarex.carlauncher.mini.ex.protocol.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dofun.tpms.bean.TirePressureBean;
import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.protocol3.CarProtocol;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolListener;

import dofun.tpms.aidl.TpmsCallback;
import dofun.tpms.aidl.TpmsService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DofunTpmsController extends CarProtocol {

    private TpmsService tpmsService;
    private int counter = 0;
    private boolean connected;

    public DofunTpmsController(Context context, ProtocolListener listener) {
        super(context, listener);
        connectService();
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(context, "protocl_ty", ControllerType.DOFUN_TY.getKey());
        // Marks the controller in use before the service has connected, so isRunning is true from
        // construction even if the bind never completes.
        reportUse(true);
    }

    private void connectService() {
        // Drop a dead binder before binding again
        try {
            if (tpmsService != null && !tpmsService.asBinder().pingBinder()) {
                getContext().unbindService(connection);
                tpmsService = null;
            }
        } catch (Exception ignored) {
        }
        // Reached with a null service or one that answered ping. It is also reached with a dead
        // one if unbinding threw above, and that case binds again too.
        if (tpmsService == null || !tpmsService.asBinder().pingBinder()) {
            final Intent i = new Intent();
            // Names the external app's service component directly, so the bind only succeeds when
            // that package is installed.
            i.setComponent(new ComponentName("com.dofun.tpms", "com.dofun.tpms.service.TPMSService"));
            getContext().bindService(i, connection, Context.BIND_AUTO_CREATE);
        }
    }

    // Re-checks the service on every tenth event
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        // As counter starts at 0, the first re-check happens on the eleventh event, and after that
        // every tenth event.
        if (counter == 10) {
            connectService();
            counter = 0;
        }
        counter++;
    }

    @Override
    public boolean isRunning() {
        return connected;
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The interface is kept even if setCallback throws; in that case no use is reported
            // and no readings will arrive.
            tpmsService = TpmsService.Stub.asInterface(service);
            try {
                tpmsService.setCallback(callback);
                reportUse(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the callback before dropping the reference; on a dead service this call fails
            // and the exception is only printed.
            if (tpmsService != null) {
                try {
                    tpmsService.setCallback(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            tpmsService = null;
            reportUse(false);
        }
    };

    private TpmsCallback callback = new TpmsCallback.Stub() {

        @Override
        public String getClientTag() {
            // Tag handed to the service so it can tell this client apart from others.
            return "com.torlarex.carlauncher_TPMSModel";
        }

        // The remaining callbacks are left empty; only pressure readings are forwarded.
        @Override
        public void onReady() {
        }

        @Override
        public void onTireEvent(int tire) {
        }

        @Override
        public void onTireStatus(int tire, int type, boolean flag) {
        }

        @Override
        public void onTireReset(int tire) {
        }

        @Override
        public void onStateChanged(int state) {

        }

        @Override
        public void onTireStateChanged(int tire, int state) {
        }

        @Override
        public void onAlarmStateChanged(int tire, int alarmState) {
        }

        @Override
        public void onTirePressure(TirePressureBean status) {
            // Position 0 fills the first pressure/temperature pair, 2 the second, 1 the third and
            // 3 the fourth. All other slots are null, so each call reports a single tire;
            // positions outside 0 to 3 are dropped.
            switch (status.getTirePosition()) {
                case 0:
                    reportObd((float) status.getPressure(), status.getTemperature(), null, null, null, null, null, null);
                    break;
                case 1:
                    reportObd(null, null, null, null, (float) status.getPressure(), status.getTemperature(), null, null);
                    break;
                case 2:
                    reportObd(null, null, (float) status.getPressure(), status.getTemperature(), null, null, null, null);
                    break;
                case 3:
                    reportObd(null, null, null, null, null, null, (float) status.getPressure(), status.getTemperature());
                    break;
            }
        }

        @Override
        public void onTireAlarm(int tire, boolean alarm) {
        }

    };

    @Override
    public void stop() {
        // onServiceDisconnected is not called for an own unbind, so use is reported false here
        // directly.
        getContext().unbindService(connection);
        EventBus.getDefault().unregister(this);
        reportUse(false);
    }

    @Override
    public ControllerType getType() {
        return ControllerType.DOFUN_TY;
    }

    @Override
    protected void reportUse(boolean used) {
        super.reportUse(used);
        connected = used;
    }

}
