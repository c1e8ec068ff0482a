/*
 * Decodes player callbacks from Binder transactions and dispatches them to abstract methods. Codes
 * 1 to 5 carry playing state, track info, track details, search results and status. Code 6
 * delivers play and remaining times, and code 7 carries a byte array that the implementation
 * receives and that is sent back in the reply. Every handled code reads its Parcel in the order
 * the writer used.
 */
package app.music2.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Music2Callback extends IInterface {
	void onPlayingChanged(boolean isPlaying);
	void onTrackInfo(String title, String artist, int duration);
	void onTrackDetails(String fileName, String title, String URL);
	void onSearchResult(String title, String artist, String album);
	void onProgressChanged(int playTime, int remainingTime);
	void onStatus(int flag);
	
	void onDataReceived(byte[] buffer, int srcPos, int readLen);

	
	public static abstract class Music2CallbackStub extends Binder implements Music2Callback {
		public Music2CallbackStub() {
			this.attachInterface(this, "com.torlarex.dudu.music2.DuduMusic2Callback");
		}

		@Override
		public boolean onTransact(
				int code,
				Parcel data,
				Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
			// For this code the stub replies with its descriptor string and reports the
			// transaction as handled, without checking an interface token.
			case 1598968902: {
				reply.writeString("com.torlarex.dudu.music2.DuduMusic2Callback");
				return true;
			}
			case 1: {
				// Each handled code first verifies the interface token; any non-zero playing flag
				// means playing.
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				int playingFlag = data.readInt();
				boolean isPlaying = playingFlag != 0;
				onPlayingChanged(isPlaying);
				reply.writeNoException();
				return true;
			}
			case 2: {
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				String title= data.readString();
				String artist = data.readString();
				int duration= data.readInt();
				onTrackInfo(title, artist, duration);
				reply.writeNoException();
				return true;
			}
			case 3: {
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				String fileName= data.readString();
				String title= data.readString();
				String url= data.readString();
				onTrackDetails(fileName, title, url);
				reply.writeNoException();
				return true;
			}
			case 4: {
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				// Read order is title, artist, album, matching the onSearchResult parameters.
				String title = data.readString();
				String artist = data.readString();
				String album = data.readString();
				onSearchResult(title, artist, album);
				reply.writeNoException();
				return true;
			}
			case 5: {
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				int flag = data.readInt();
				onStatus(flag);
				reply.writeNoException();
				return true;
			}
			case 6: {
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				// Two ints in order: play time, then remaining time.
				int playTime = data.readInt();
				int remainingTime  = data.readInt();
				onProgressChanged(playTime, remainingTime);
				reply.writeNoException();
				return true;
			}
			case 7: {
				data.enforceInterface("com.torlarex.dudu.music2.DuduMusic2Callback");
				// createByteArray reads a length-prefixed array, or null if the sender wrote null,
				// and the start offset and length ints follow it; writeNoException goes before the
				// payload so that the caller's readException consumes the status header first.
				byte[] buffer = data.createByteArray();
				int srcPos = data.readInt();
				int readLen = data.readInt();
				this.onDataReceived(buffer, srcPos, readLen);
				reply.writeNoException();
				// the buffer is written back to the caller
				reply.writeByteArray(buffer);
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
