/*
 * Defines a two-call binder protocol: send passes a BridgeFrame and may get one back, setCallback
 * passes a binder for messages in the opposite direction. The Stub receives calls and unpacks the
 * parcel before calling the implementation, while Proxy packs the same layout on the calling side.
 * asInterface picks the implementation directly when the binder is local to the process and wraps
 * it in a Proxy otherwise. Every frame in a parcel is preceded by an int flag, 1 for present and 0
 * for null, which both sides must read and write in the same order.
 */
package com.torlarex.dudu.commonBridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the dudu common bridge, the same on both sides: the client sends its messages
 * to the service's DuduBridge and hands in its own DuduBridge, through which the service sends its
 * notices back. Each message may be answered by one reply message.
 */
public interface DuduBridge extends IInterface {
    String DESCRIPTOR = "com.torlarex.dudu.commonBridge.DuduBridge";

    /**
     * Hands one message to the other side; returns its reply, or null for none.
     */
    BridgeFrame send(BridgeFrame frame) throws RemoteException;

    /**
     * The side the notices go to; null stops them.
     */
    void setCallback(DuduBridge callback) throws RemoteException;

    abstract class Stub extends Binder implements DuduBridge {
        /**
         * Codes both sides must agree on: send is the first call code and setCallback the next
         * one.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DuduBridge asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this process returns its own Stub, so calls skip parcels entirely;
            // only a binder from another process gets a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DuduBridge) {
                return (DuduBridge) iin;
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
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    // The presence flag written by the Proxy decides whether a frame follows; 0
                    // delivers null to send.
                    BridgeFrame frame = data.readInt() != 0 ? BridgeFrame.CREATOR.createFromParcel(data) : null;
                    BridgeFrame result = send(frame);
                    // The no-exception marker comes before the result, matching the Proxy's
                    // readException before readInt.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder comes out of asInterface as null, so a null callback from the
                    // caller stays null here.
                    setCallback(asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements DuduBridge {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public BridgeFrame send(BridgeFrame frame) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token lets the Stub's enforceInterface reject a parcel meant
                    // for another interface.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (frame != null) {
                        data.writeInt(1);
                        frame.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_send, data, reply, 0);
                    // Rethrows on this side an exception the other side wrote into the reply,
                    // before the result is read.
                    reply.readException();
                    return reply.readInt() != 0 ? BridgeFrame.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are recycled whether the call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCallback(DuduBridge callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the receiving side reads
                    // back as null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_setCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
