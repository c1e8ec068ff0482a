/*
 * Receives enabled-state and position updates through Binder: after checking the interface token,
 * the stub's onTransact turns code 1 into onEnabledChanged and code 2 into onPositionChanged.
 */
package app.uble;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UbleFkCallback extends IInterface {
	void onEnabledChanged(boolean enabled);
	void onPositionChanged(int pos, int page);
	
	public static abstract class UbleFkCallbackStub extends Binder implements UbleFkCallback {

		public UbleFkCallbackStub() {
			this.attachInterface(this, "com.torlarex.dudu.uble.DuduUBleFkCallback");
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

			switch(code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString("com.torlarex.dudu.uble.DuduUBleFkCallback");
				return true;
			}
			case 1: {
				data.enforceInterface("com.torlarex.dudu.uble.DuduUBleFkCallback");
				// A non-zero int means enabled; the position update reads pos before page, the
				// order in which the sender must write them.
				boolean enabled = data.readInt() != 0;
				onEnabledChanged(enabled);
				reply.writeNoException();
				return true;
			}
			case 2: {
				data.enforceInterface("com.torlarex.dudu.uble.DuduUBleFkCallback");
				int pos = data.readInt();
				int page = data.readInt();
				onPositionChanged(pos, page);
				reply.writeNoException();
				return true;
			}
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
