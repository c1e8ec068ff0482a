// Stand-in for the music app's control AIDL (remote.music.client.aidl.Music2Service). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package remote.music.client.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import app.music2.callback.Music2Callback;

public interface Music2Service extends IInterface {
    void setCallback(Music2Callback callback) throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    abstract class Stub extends Binder implements Music2Service {
        private static final String DESCRIPTOR = "remote.music.client.aidl.Music2Service";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Music2Service asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof Music2Service ? (Music2Service) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
