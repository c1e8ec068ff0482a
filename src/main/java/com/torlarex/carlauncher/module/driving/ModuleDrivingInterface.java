/*
 * Defines a Binder IPC contract for media control (previous, next, play/pause, mute, playback
 * position) and callback registration, with a Stub and Proxy pair. A caller wraps an IBinder with
 * Stub.asInterface and calls the result. Across processes the Proxy writes the interface token and
 * arguments into a Parcel and transacts with a numeric code. The remote Stub's onTransact checks
 * the token, calls the matching abstract method and writes the reply. Both sides must agree on
 * DESCRIPTOR, on each TRANSACTION_ code and on the order in which values are written and read.
 */
package com.torlarex.carlauncher.module.driving;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ModuleDrivingInterface extends IInterface {

    /**
     * A service extends Stub and implements the six methods; the constructor registers this object
     * under DESCRIPTOR so queryLocalInterface finds it for callers in the same process.
     */
    abstract public static class Stub extends Binder implements ModuleDrivingInterface {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object itself when the binder lives in this process, so calls run
         * directly without parceling; otherwise it wraps the binder in a Proxy. A null binder
         * gives null.
         */
        public static ModuleDrivingInterface asInterface(IBinder obj){
            if ((obj==null)){
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ModuleDrivingInterface))){
                return ((ModuleDrivingInterface)iin);
            }
            return new Proxy(obj);
        }

        public android.os.IBinder asBinder(){
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException{
            // Runs once for each incoming call; codes not matched here go to Binder.onTransact.
            switch (code){
                case INTERFACE_TRANSACTION:{
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_previous: {
                    // enforceInterface reads the token that the Proxy writes first and throws
                    // SecurityException if it is not DESCRIPTOR, so a Parcel built for another
                    // interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.previous();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_next: {
                    data.enforceInterface(DESCRIPTOR);
                    this.next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playPause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMuted: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // The boolean travels as an int and any nonzero value reads as true, matching
                    // the 1 or 0 that the Proxy writes.
                    _arg0 = (0 != data.readInt());
                    this.setMuted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getPosition();
                    // The status goes before the long because the Proxy calls readException and
                    // then readLong; swapping the order on either side would misread the reply.
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.torlarex.carlauncher.module.driving.DrivingCallback _arg0;
                    // The callback arrives as a raw binder and is converted with
                    // DrivingCallback.Stub.asInterface before it reaches registerCallback.
                    _arg0 = com.torlarex.carlauncher.module.driving.DrivingCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side. Each method obtains a request and a reply Parcel, writes DESCRIPTOR and
         * then the arguments, and transacts synchronously with flags 0. It then rethrows any
         * exception the remote side reported, through readException.
         */
        private static class Proxy implements ModuleDrivingInterface {
            private IBinder remote;
            Proxy(IBinder remote){
                this.remote = remote;
            }

            public android.os.IBinder asBinder(){
                return remote;
            }

            public void previous() throws android.os.RemoteException{
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_previous, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Both Parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void next() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_next, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void playPause() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_playPause, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void setMuted(boolean isMuted) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isMuted)?(1):(0)));
                    remote.transact(Stub.TRANSACTION_setMuted, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void registerCallback(com.torlarex.carlauncher.module.driving.DrivingCallback mCallback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of being dereferenced.
                    _data.writeStrongBinder((((mCallback!=null))?(mCallback.asBinder()):(null)));
                    remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public long getPosition() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPosition, _data, _reply, 0);
                    _reply.readException();
                    // The result is read only after readException returns, so a remote failure
                    // surfaces as an exception and no long is read.
                    _result = _reply.readLong();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and identify the method on the wire. They
         * need not follow the declaration order below, as getPosition at +4 shows. Renumbering one
         * breaks a peer that uses the old values.
         */
        static final int TRANSACTION_previous = (IBinder.FIRST_CALL_TRANSACTION +0);
        static final int TRANSACTION_next = (IBinder.FIRST_CALL_TRANSACTION +1);
        static final int TRANSACTION_playPause = (IBinder.FIRST_CALL_TRANSACTION +2);
        static final int TRANSACTION_setMuted = (IBinder.FIRST_CALL_TRANSACTION +3);
        static final int TRANSACTION_getPosition = (IBinder.FIRST_CALL_TRANSACTION +4);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION +5);
    }

    /**
     * Used both as the token checked by enforceInterface and as the key for queryLocalInterface;
     * both ends must use the identical string.
     */
    static final String DESCRIPTOR = "com.torlarex.carlauncher.module.driving.ModuleDrivingInterface";

    public void previous() throws RemoteException;

    public void next() throws RemoteException;

    public void playPause() throws RemoteException;

    public void setMuted(boolean isMuted) throws RemoteException;

    public void registerCallback(com.torlarex.carlauncher.module.driving.DrivingCallback mCallback) throws RemoteException;

    public long getPosition() throws RemoteException;
}
