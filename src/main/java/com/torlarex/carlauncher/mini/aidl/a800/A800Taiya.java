/*
 * Binder interface with a single call that returns an A800Ty tire snapshot. A service implements
 * Stub, and a client passes the binder it received to asInterface. In the same process that
 * returns the Stub itself; otherwise it returns a RemoteProxy that parcels each call. The proxy
 * and onTransact must agree on transaction code 1, on the descriptor token, and on a leading int
 * that marks whether a result object follows.
 */
package com.torlarex.carlauncher.mini.aidl.a800;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface A800Taiya extends IInterface {

    A800Ty getTireStatus() throws RemoteException;

    public abstract static class Stub extends Binder implements A800Taiya {

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface find this object when the
            // binder is used inside its own process.
            this.attachInterface(this, "com.torlarex.carlauncher.mini.aidl.a800.A800TaiyaInterface");
        }

        public static A800Taiya asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.torlarex.carlauncher.mini.aidl.a800.A800TaiyaInterface");
            if ((iin != null) && (iin instanceof A800Taiya)) {
                return (A800Taiya) iin;
            }
            // Any other binder, such as one from another process, is wrapped so that calls go
            // through transact.
            return new A800Taiya.Stub.RemoteProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.torlarex.carlauncher.mini.aidl.a800.A800TaiyaInterface");
                    return true;
                }
                case 1: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from this descriptor.
                    data.enforceInterface("com.torlarex.carlauncher.mini.aidl.a800.A800TaiyaInterface");
                    A800Ty result = this.getTireStatus();
                    reply.writeNoException();
                    if (result != null) {
                        // Writing 1 tells the proxy that a parcelled A800Ty follows, and writing 0
                        // means null. The flag 1 passed to writeToParcel is
                        // PARCELABLE_WRITE_RETURN_VALUE.
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes other than 1 and the interface query fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class RemoteProxy implements A800Taiya {
            private IBinder remote;

            RemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public A800Ty getTireStatus() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                A800Ty result;
                try {
                    data.writeInterfaceToken("com.torlarex.carlauncher.mini.aidl.a800.A800TaiyaInterface");
                    remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side recorded in place of
                    // writeNoException.
                    reply.readException();
                    if ((0 != reply.readInt())) {
                        result = A800Ty.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // Both parcels are recycled even when transact or unparcelling throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
