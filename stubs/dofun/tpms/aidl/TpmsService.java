// Stand-in for the Dofun TPMS app's AIDL interface (dofun.tpms.aidl.TpmsService). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package dofun.tpms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TpmsService extends IInterface {
    void setCallback(TpmsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements TpmsService {
        private static final String DESCRIPTOR = "dofun.tpms.aidl.TpmsService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TpmsService asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof TpmsService ? (TpmsService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
