// Stand-in for the TPMS app's AIDL interface (com.tmps.service.aidl.TmpsCallback). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package com.tmps.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TmpsCallback extends IInterface {
    void onTireData(TmpsBean data) throws RemoteException;

    void onInfo(String info) throws RemoteException;

    void onInfoPair(String first, String second) throws RemoteException;

    abstract class Stub extends Binder implements TmpsCallback {
        private static final String DESCRIPTOR = "com.tmps.service.aidl.TmpsCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TmpsCallback asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof TmpsCallback ? (TmpsCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
