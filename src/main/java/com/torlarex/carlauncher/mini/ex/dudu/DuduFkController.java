/*
 * Bridges a key service in another app to the protocol layer. The constructor binds to that app's
 * service and subscribes to EventBus; the connection then registers a binder callback that turns
 * key positions into FkButtonCode items for reportItem and enabled flags for reportEnabled. The
 * service field is shared by the connection, rebind and stop. rebind runs on each NetworkEvent: it
 * drops a binder that no longer answers and binds again when the app is installed. stop undoes
 * both the binding and the EventBus registration.
 */
package com.torlarex.carlauncher.mini.ex.dudu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.uble.UbleFkCallback;
import app.uble.UbleFkInterface;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.protocol.BaseProtocol;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolListener;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * dudu方控
 */
public class DuduFkController extends BaseProtocol {
    /**
     * Set on connect and cleared when registration fails, the connection is lost or the binder
     * stops answering a ping. While it is null, rebind may bind again.
     */
    private UbleFkInterface service;
    private boolean serviceBound;
    private UbleFkCallback callback = new UbleFkCallback.UbleFkCallbackStub() {
        @Override
        public void onPositionChanged(int type, int keyCode) {
            Logger.logSimple(DuduFkController.this, "action:" + keyCode);
            // Only type 1 becomes a key item; other types are only logged. Any code under type 1
            // yields an item, because unknown codes map to KEYCODE_OTHER.
            if (type == 1) {
                FkButtonCode fkButtonCode = FkButtonCode.fromKeyCode(keyCode);
                reportItem(fkButtonCode);
            }
        }

        @Override
        public void onEnabledChanged(boolean b) {
            // The state follows what the remote service reports, not whether the binding exists.
            serviceBound = b;
            reportEnabled(b);
        }
    };
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = UbleFkInterface.UbleFkInterfaceStub.asInterface(iBinder);
            try {
                // Without this registration no key or enabled callbacks arrive. If the call fails,
                // the binding is dropped and service is left null so a later rebind can retry.
                service.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                try {
                    getContext().unbindService(this);
                } catch (Exception e_) {
                }
                service = null;
            }
            IntegrityChecker.verifyIntegrity();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            try {
                if (service != null) {
                    // Passes null to registerCallback before the reference is cleared; a
                    // RemoteException here is only printed.
                    service.registerCallback(null);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Cleared so that rebind treats the service as absent and binds again on the next
            // NetworkEvent.
            service = null;
        }
    };

    public DuduFkController(Context context, ProtocolListener listener) {
        super(context, listener);
        // Binding is asynchronous, so service stays null until onServiceConnected runs.
        bindFkService();
        EventBus.getDefault().register(this);
    }

    private void bindFkService() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.torlarex.dudu.uble",
                    "com.torlarex.dudu.uble.service.FkDeviceService"));
            // BIND_AUTO_CREATE starts the remote service if it is not running. Any exception is
            // printed and leaves service null.
            getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rebind() {
        try {
            // pingBinder returns false once the remote process has died, so a dead binder is
            // unbound and cleared. Exceptions are swallowed so the install check below still runs.
            if (service != null && !service.asBinder().pingBinder()) {
                getContext().unbindService(connection);
                service = null;
            }
        } catch (Exception e) {
        }
        // Binds only when the service app is installed and no interface is held.
        if (AppIconLoader.getInstance().isAppInstalled("com.torlarex.dudu.uble")) {
            if (service == null) {
                bindFkService();
            }
        }
    }

    /**
     * Runs on an EventBus background thread, so each network change retries the binding without
     * blocking the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        rebind();
    }

    @Override
    public FangkongType getType() {
        return FangkongType.DUDU_FK;
    }

    @Override
    public void stop() {
        // Exceptions are swallowed, for example unbindService throwing when the connection is not
        // registered.
        try {
            getContext().unbindService(connection);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the remote key codes to labelled items: getId returns the code and getName returns the
     * label.
     */
    public enum FkButtonCode implements ProtocolItem {
        LEFT_TOP_CLICK("短按左上", -24316),
        RIGHT_TOP_CLICK("短按右上", -24319),
        LEFT_BOTTOM_CLICK("短按左下", -24312),
        RIGHT_BOTTOM_CLICK("短按右下", -24318),
        CENTER_CLICK("短按中间", -24304),
        LEFT_TOP_LONG_CLICK("长按左上", -23804),
        RIGHT_TOP_LONG_CLICK("长按右上", -23807),
        LEFT_BOTTOM_LONG_CLICK("长按左下", -23800),
        RIGHT_BOTTOM_LONG_CLICK("长按右下", -23806),
        CENTER_LONG_CLICK("长按中间", -23792),
        KEYCODE_OTHER("其他按键(当前场景未用的所有按键)", 0);

        private String label;
        private Integer keyCode;

        FkButtonCode(String label, Integer keyCode) {
            this.label = label;
            this.keyCode = keyCode;
        }

        /**
         * Linear scan using ObjectUtils.equal. For example, -24304 gives CENTER_CLICK, while an
         * unlisted code such as 5 falls through to KEYCODE_OTHER.
         */
        public static FkButtonCode fromKeyCode(Integer keyCode) {
            for (FkButtonCode it : FkButtonCode.values()) {
                if (ObjectUtils.equal(keyCode, it.keyCode)) {
                    return it;
                }
            }
            return KEYCODE_OTHER;
        }

        @Override
        public Integer getId() {
            return keyCode;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
