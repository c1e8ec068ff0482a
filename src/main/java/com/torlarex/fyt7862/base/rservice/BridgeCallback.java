/*
 * Hand-written Binder interface for the callback. The stub side turns an incoming notice
 * transaction into a call of notice and writes the Response back. The Proxy side packs the string,
 * makes the blocking transaction and unpacks the Response. Both sides must agree on the parcel
 * layout: the interface token and the message string go in; the exception header, a 1 or 0
 * presence flag and, on 1, the Response fields come out.
 */
package com.torlarex.fyt7862.base.rservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder the client hands to the OS bridge service; the OS sends its requests through notice.
 */
public interface BridgeCallback extends IInterface {
    String DESCRIPTOR = "com.torlarex.fyt7862.base.rservice.BridgeCallback";

    Response notice(String msg) throws RemoteException;

    abstract class BridgeCallbackStub extends Binder implements BridgeCallback {
        /**
         * This is the only method code; the Proxy sends it and onTransact matches this same value.
         */
        static final int TRANSACTION_notice = IBinder.FIRST_CALL_TRANSACTION;

        public BridgeCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BridgeCallback toInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this process returns the stub itself, so calls skip parceling; a
            // remote binder gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BridgeCallback) {
                return (BridgeCallback) iin;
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
                    // Answers the system's descriptor query so the binder can be identified.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notice: {
                    // Rejects a parcel whose interface token is not this DESCRIPTOR by throwing
                    // SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    Response result = notice(data.readString());
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // The Proxy reads the presence flag first and reads the Response fields
                        // only when the flag is 1.
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements BridgeCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Response notice(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    remote.transact(TRANSACTION_notice, data, reply, 0);
                    // Rethrows an exception the remote side wrote before any result.
                    reply.readException();
                    return reply.readInt() != 0 ? Response.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
