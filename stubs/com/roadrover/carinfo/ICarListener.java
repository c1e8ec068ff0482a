// Stand-in for the head unit's car-info service AIDL (com.roadrover.carinfo.ICarListener). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package com.roadrover.carinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICarListener extends IInterface {
    int onCommonParamChange(int devId, int commonType, int value, byte[] data) throws RemoteException;

    int onDeviceInfo(int devId, int infoType, byte[] data) throws RemoteException;

    int onDeviceParamChanged(int devId, int paramId, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ICarListener {
        private static final String DESCRIPTOR = "com.roadrover.carinfo.ICarListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarListener asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof ICarListener ? (ICarListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
