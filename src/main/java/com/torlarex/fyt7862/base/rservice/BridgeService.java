/*
 * Hand-written Binder interface with one method, registerCallback, that passes a BridgeCallback
 * binder to the service. The stub side reads the binder and wraps it with
 * BridgeCallbackStub.toInterface, so the service gets either the local object or a Proxy it can
 * later call notice on. The Proxy side writes the interface token and the binder, makes the
 * blocking call and rethrows any remote exception.
 */
package com.torlarex.fyt7862.base.rservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder of the OS bridge service: a client registers the callback its requests go to (null:
 * none).
 */
public interface BridgeService extends IInterface {
    String DESCRIPTOR = "com.torlarex.fyt7862.base.rservice.BridgeService";

    void registerCallback(BridgeCallback callback) throws RemoteException;

    abstract class BridgeServiceStub extends Binder implements BridgeService {
        /**
         * This is the only method code, matched by onTransact and sent by the Proxy.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;

        public BridgeServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BridgeService toInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Binders from the same process are used directly; others are wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BridgeService) {
                return (BridgeService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder comes back from toInterface as null, so a null sent by the
                    // Proxy reaches registerCallback as null.
                    registerCallback(BridgeCallback.BridgeCallbackStub.toInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements BridgeService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(BridgeCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder rather than failing, so a client
                    // can drop its registration with registerCallback(null).
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
