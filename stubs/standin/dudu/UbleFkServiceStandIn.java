// Stand-in for the DuDu BLE key-box app's service (com.torlarex.dudu.uble/.service.FkDeviceService, the
// other side of app.uble.UbleFkInterface). It speaks the binder wire format of that contract: it keeps
// the registered callback and tells it whether the key box is connected and which keys are pressed.
package standin.dudu;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class UbleFkServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.torlarex.dudu.uble.DuduUBleFkInterface";
    private static final String CALLBACK = "com.torlarex.dudu.uble.DuduUBleFkCallback";
    private volatile IBinder callback;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        callback = data.readStrongBinder();
        reply.writeNoException();
        return true;
    }

    public boolean hasClient() {
        return callback != null;
    }

    /** Key-box side: connected or lost. */
    public void reportConnected(boolean connected) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        data.writeInt(connected ? 1 : 0);
        call(1, data);
    }

    /** Key-box side: a key press (type 1) with its code. */
    public void reportKey(int type, int keyCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        data.writeInt(type);
        data.writeInt(keyCode);
        call(2, data);
    }

    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            IBinder c = callback;
            if (c != null) {
                c.transact(code, data, reply, 0);
                reply.readException();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
