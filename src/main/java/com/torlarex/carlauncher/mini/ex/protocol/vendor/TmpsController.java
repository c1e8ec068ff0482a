/*
 * Binds to an external TPMS service by action and package, registers a callback, and converts each
 * four-tire reading before passing it to reportObd. NetworkEvents periodically call
 * connectService. It rebinds when no interface is held and otherwise asks the service to refresh.
 * connected follows reportUse, which becomes true once the callback is registered and false on
 * disconnect or stop.
 */
package com.torlarex.carlauncher.mini.ex.protocol.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tmps.service.aidl.TmpsBean;
import com.tmps.service.aidl.TmpsCallback;
import com.tmps.service.aidl.TmpsService;
import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.protocol3.CarProtocol;
import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TmpsController extends CarProtocol {

    private TmpsService tmpsService;
    private int counter = 0;
    private boolean connected = false;

    public TmpsController(Context context, ProtocolListener listener) {
        super(context, listener);
        connectService();
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(context, "protocl_ty", ControllerType.CJZ1.getKey());
    }

    private void connectService() {
        if (tmpsService == null) {
            try {
                // Releases any earlier binding before binding again; when nothing is bound Android
                // throws IllegalArgumentException, which is caught and printed.
                getContext().unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The action plus setPackage narrows the intent to one app, which Android requires for
            // bindService.
            Intent i = new Intent("com.android.ACTION_START_TMPS");
            i.setPackage("com.syt.tmps");
            getContext().bindService(i, connection, Context.BIND_AUTO_CREATE);
        } else {
            try {
                // With a live interface held, it only asks the service to refresh instead of
                // rebinding.
                tmpsService.refresh();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isRunning() {
        return connected;
    }

    // Re-checks the service on every tenth event
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        // As counter starts at 0, the first call to connectService comes on the eleventh event,
        // then on every tenth event after that.
        if (counter == 10) {
            connectService();
            counter = 0;
        }
        counter++;
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The interface is kept even if registration throws, so later checks refresh it
            // instead of rebinding, yet use is not reported.
            tmpsService = TmpsService.Stub.asInterface(service);
            try {
                tmpsService.registerCallback(callback);
                reportUse(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (tmpsService != null) {
                try {
                    // Unregisters before dropping the reference; a dead service makes this fail,
                    // and the exception is only printed.
                    tmpsService.unregisterCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            tmpsService = null;
            reportUse(false);
        }
    };

    private TmpsCallback callback = new TmpsCallback.Stub() {

        @Override
        public void onTireData(TmpsBean data) {
            // Each pressure is divided by 145 and each temperature lowered by 40: raw pressure 290
            // becomes 2.0 and raw temperature 65 becomes 25. Order is front-left, front-right,
            // rear-left, rear-right.
            reportObd(
                data.getFrontLeftPressure() / 145F, data.getFrontLeftTemp() - 40,
                data.getFrontRightPressure() / 145F, data.getFrontRightTemp() - 40,
                data.getRearLeftPressure() / 145F, data.getRearLeftTemp() - 40,
                data.getRearRightPressure() / 145F, data.getRearRightTemp() - 40
            );
        }

        @Override
        public void onInfo(String info) {
        }

        @Override
        public void onInfoPair(String first, String second) {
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
        return ControllerType.CJZ1;
    }

    @Override
    protected void reportUse(boolean used) {
        super.reportUse(used);
        connected = used;
    }



}
