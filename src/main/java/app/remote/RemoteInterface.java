/*
 * Client side of a binder interface for playback control: start, stop, pause, skip to next and
 * callback registration. asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in Proxy2, which turns each call into a transaction carrying the
 * interface token and the method's code. The transaction codes declared at the end must equal the
 * ones the serving side uses.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteInterface extends IInterface {
  void skipNext() throws RemoteException;

  void pause() throws RemoteException;

  void registerCallback(RemoteCallback cb) throws RemoteException;

  void stop() throws RemoteException;

  void start() throws RemoteException;

  abstract class Stub extends Binder implements RemoteInterface {

    public static RemoteInterface asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface finds an object only when it was attached under DESCRIPTOR in this
      // process, so a same-process call skips marshalling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof RemoteInterface))) {
        return ((RemoteInterface) iin);
      }
      return new RemoteInterface.Stub.Proxy2(obj);
    }

    private static class Proxy2 implements RemoteInterface {
      private android.os.IBinder remote;

      Proxy2(android.os.IBinder remote) {
        this.remote = remote;
      }

      public android.os.IBinder asBinder() {
        return remote;
      }

      /**
       * Each proxy method follows one pattern: obtain two parcels, write the token, transact with
       * flags 0 so the call waits for the reply, then rethrow any remote exception.
       */
      public void skipNext() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(RemoteInterface.Stub.DESCRIPTOR);
          remote.transact(RemoteInterface.Stub.SKIP_NEXT, data, reply, 0);
          // readException throws here if the remote method threw, so failures reach the caller as
          // exceptions.
          reply.readException();
        } finally {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }

      }

      public void pause() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(RemoteInterface.Stub.DESCRIPTOR);
          remote.transact(RemoteInterface.Stub.PAUSE, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }

      }

      public void registerCallback(RemoteCallback cb) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(RemoteInterface.Stub.DESCRIPTOR);
          // The callback is sent as its binder so the remote side can call back into it; null is
          // written when cb is null.
          data.writeStrongBinder(((cb != null)) ? (cb.asBinder()) : (null));
          remote.transact(RemoteInterface.Stub.REGISTER_CALLBACK, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public void stop() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(RemoteInterface.Stub.DESCRIPTOR);
          remote.transact(RemoteInterface.Stub.STOP, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void start() throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(RemoteInterface.Stub.DESCRIPTOR);
          remote.transact(RemoteInterface.Stub.START, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

  }

  public static final String DESCRIPTOR = "com.torlarex.dudu.fm2.DuduFm2Interface";
  /**
   * Codes are offsets from FIRST_CALL_TRANSACTION; changing any value breaks calls to a service
   * that uses the old numbering.
   */
  public static final int START = IBinder.FIRST_CALL_TRANSACTION;
  public static final int STOP = IBinder.FIRST_CALL_TRANSACTION + 1;
  public static final int SKIP_NEXT = IBinder.FIRST_CALL_TRANSACTION + 2;
  public static final int PAUSE = IBinder.FIRST_CALL_TRANSACTION + 4;
  public static final int REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 5;
}
