/*
 * Client side of a service with one call, registerCallback. asInterface returns the local object
 * when the binder lives in the same process; otherwise it wraps the binder in a proxy that packs
 * the call into transaction 1.
 */
package app.uble;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UbleFkInterface extends IInterface {
	
	void registerCallback(UbleFkCallback callback) throws RemoteException;
	
	public abstract static class UbleFkInterfaceStub extends Binder implements UbleFkInterface {
		
		public static UbleFkInterface asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iface = binder.queryLocalInterface("com.torlarex.dudu.uble.DuduUBleFkInterface");
			// queryLocalInterface finds an object only when a binder was registered under this
			// descriptor in the caller's process, and the instanceof test rejects an unrelated
			// local type.
			if ((iface != null) && (iface instanceof UbleFkInterface)) {
				return (UbleFkInterface)iface;
			}
			else {
				return new UbleFkInterfaceProxy(binder);
			}
		}
		
		private static class UbleFkInterfaceProxy implements UbleFkInterface {
			
			private IBinder mRemote;

			UbleFkInterfaceProxy(IBinder binder) {
				this.mRemote = binder;
			}
			
			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public void registerCallback(UbleFkCallback callback) throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.torlarex.dudu.uble.DuduUBleFkInterface");
					// The callback is sent as its binder so the service can call back into it, and
					// a null callback goes as a null binder. With flags 0, transact waits for the
					// reply, and readException rethrows any exception the service reported.
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
				} finally {	
					// Both parcels are recycled even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
	
}
