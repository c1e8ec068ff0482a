/*
 * Connects to a bridge service over a binder and answers the messages the service sends. Once
 * connected, it converts the binder, registers its own callback and then calls the onConnected
 * hook. Incoming strings are decoded, passed to the subclass's handleRequest, and turned into a
 * Response. The service field is shared by the connection callbacks and disconnect.
 */
package com.torlarex.fyt7862.base.rservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public abstract class DuduOSBridgeClient extends OSBridgeBase {

    private final Context context;
    private BridgeService service;
    private boolean debugLogging;

    public DuduOSBridgeClient(Context context) {
        this.context = context;
    }

    /**
     * If registering the callback throws, onConnected is skipped and this connection is unbound
     * from the context.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = BridgeService.BridgeServiceStub.toInterface(binder);
            try {
                service.registerCallback(callback);
                onConnected();
            }catch (RemoteException e) {
                e.printStackTrace();
                try {
                    context.unbindService(this);
                } catch (Exception ignored) { }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A dropped service goes through the same cleanup as a manual disconnect call.
            disconnect();
        }
    };

    /**
     * Empty hook for subclasses. It runs only after the callback has been registered.
     */
    public void onConnected(){ }

    public void disconnect() {
        if (service != null) {
            try {
                // Passes null in place of the callback before the reference is dropped.
                service.registerCallback(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Cleared even if the remote call failed, so a repeated disconnect skips the remote call.
        // onDisconnected still runs every time.
        service = null;
        onDisconnected();
    }

    public void onDisconnected() {}

    private final BridgeCallback callback = new BridgeCallback.BridgeCallbackStub() {
        @Override
        public Response notice(String msg) {
            try {
                if (debugLogging) {
                    String text = "msg:" + msg;
                }
                // A null reply from handleRequest becomes Response.success().
                BridgeMessage response = handleRequest(decode(msg));
                return response == null ? Response.success() : Response.error(encode(response));
            } catch (BridgeException e) {
                // Only BridgeException is turned into a failure response; other runtime exceptions
                // propagate to the caller of notice.
                return Response.failure(e.getMessage());
            }
        }
    };

    /**
     * 处理桥上传的请求
     * @param request 桥客户端请求数据
     */
    public abstract BridgeMessage handleRequest(BridgeMessage request);

}
