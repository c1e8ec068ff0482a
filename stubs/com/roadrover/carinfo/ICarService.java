// Stand-in for the head unit's car-info service AIDL (com.roadrover.carinfo.ICarService). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package com.roadrover.carinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICarService extends IInterface {
    void requestRRUpdates(int devId, ICarListener listener) throws RemoteException;

    void setDeviceParam(int devId, int paramId, byte[] value) throws RemoteException;

    abstract class Stub extends Binder implements ICarService {
        private static final String DESCRIPTOR = "com.roadrover.carinfo.ICarService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarService asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof ICarService ? (ICarService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
