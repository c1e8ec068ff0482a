// Stand-in for the TPMS app's AIDL interface (com.tmps.service.aidl.TmpsService). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package com.tmps.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TmpsService extends IInterface {
    void registerCallback(TmpsCallback callback) throws RemoteException;

    void unregisterCallback(TmpsCallback callback) throws RemoteException;

    void refresh() throws RemoteException;

    abstract class Stub extends Binder implements TmpsService {
        private static final String DESCRIPTOR = "com.tmps.service.aidl.TmpsService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TmpsService asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof TmpsService ? (TmpsService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
