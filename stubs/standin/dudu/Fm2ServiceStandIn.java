// Stand-in for the DuDu FM2 radio app's control service (com.torlarex.dudu.fm2/.service.ControllerService,
// the other side of app.remote.RemoteInterface). It speaks the binder wire format of that contract as the
// launcher's radio uses it (code +0 previous, +1 next, +2 play, +4 pause, +5 register callback): it
// plays, pauses or changes station, tells the registered callback, and passes on the station on air.
package standin.dudu;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class Fm2ServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.torlarex.dudu.fm2.DuduFm2Interface";
    private static final String CALLBACK = "com.torlarex.dudu.fm2.DuduFm2Callback";
    private volatile IBinder callback;
    private volatile boolean playing;
    private volatile int station;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 5) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code - FIRST_CALL_TRANSACTION) {
            case 0: // previous
                station--;
                break;
            case 1: // next
                station++;
                break;
            case 2: // play
                setPlaying(true);
                break;
            case 4: // pause
                setPlaying(false);
                break;
            case 5: // registerCallback
                callback = data.readStrongBinder();
                break;
            default:
                break;
        }
        reply.writeNoException();
        return true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stations moved since start: + next, - previous. */
    public int getStation() {
        return station;
    }

    public boolean hasClient() {
        return callback != null;
    }

    /** Radio side: the station now on air. */
    public void reportStation(String title, String name, String logo) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        data.writeString(title);
        data.writeString(name);
        data.writeString(logo);
        call(2, data);
    }

    private void setPlaying(boolean on) throws RemoteException {
        playing = on;
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        data.writeInt(on ? 1 : 0);
        call(1, data);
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
