package com.torlarex.dudu.commonBridge.warp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.dudu.commonBridge.BridgeFrame;
import com.torlarex.dudu.commonBridge.DuduBridge;

/**
 * Client end of the dudu common bridge: binds the bridge service of another app, sends messages
 * to it with action, and hands the service's notices to handleNotice. The subclass picks the
 * message classes (decodeJson) and the JSON codec (encodedJson).
 */
public abstract class DuduBridgeClient {
    private final Context context;
    private final String packageName;
    private final String className;
    private boolean bound;
    private DuduBridge bridge;

    private final DuduBridge callback = new DuduBridge.Stub() {
        @Override
        public BridgeFrame send(BridgeFrame frame) {
            BaseWarp warp = frame == null ? null : decodeJson(frame.command, frame.json);
            if (warp == null) {
                return null;
            }
            BaseWarp reply = handleNotice(warp);
            return reply == null ? null : new BridgeFrame(reply.getCommand(), encodedJson(reply));
        }

        @Override
        public void setCallback(DuduBridge callback) {
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DuduBridge connected = DuduBridge.Stub.asInterface(service);
            try {
                connected.setCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
            bridge = connected;
            onBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays; the system connects again when the service is back.
            bridge = null;
            onUnBind();
        }
    };

    public DuduBridgeClient(Context context, String packageName, String className) {
        this.context = context;
        this.packageName = packageName;
        this.className = className;
    }

    public abstract BaseWarp decodeJson(short type, String json);

    public abstract String encodedJson(BaseWarp warp);

    /**
     * A notice of the service; the returned message, if any, is its reply.
     */
    public abstract BaseWarp handleNotice(BaseWarp warp);

    public void onBind() {
    }

    public void onUnBind() {
    }

    /**
     * Binds the service unless a binding is already held; false while the other app is missing.
     */
    public synchronized boolean tryBind() {
        if (!bound) {
            Intent intent = new Intent();
            intent.setClassName(packageName, className);
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        return bound;
    }

    public synchronized void unBind() {
        if (!bound) {
            return;
        }
        DuduBridge connected = bridge;
        bridge = null;
        bound = false;
        if (connected != null) {
            try {
                connected.setCallback(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(connection);
        if (connected != null) {
            onUnBind();
        }
    }

    /**
     * Sends a message to the service and returns its reply, or null for none or while not
     * connected.
     */
    public BaseWarp action(BaseWarp warp) throws RemoteException {
        DuduBridge connected = bridge;
        if (connected == null) {
            return null;
        }
        BridgeFrame reply = connected.send(new BridgeFrame(warp.getCommand(), encodedJson(warp)));
        return reply == null ? null : decodeJson(reply.command, reply.json);
    }
}
