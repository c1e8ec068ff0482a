/*
 * Receives player events sent across a Binder connection. MusicCallbackStub registers itself under
 * its descriptor string, and onTransact maps transaction codes 1 to 5 to the five callback
 * methods, reading their arguments from the Parcel. Subclasses supply those methods.
 */
package app.music.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MusicCallback extends IInterface {
	void onPlayingChanged(boolean isPlaying);
	void onTrackInfo(String title, String artist, int duration);
	void onTrackDetails(String fileName, String title, String URL);
	void onSearchResult(String title, String artist, String album);
	void onStatus(int flag);

	
	public static abstract class MusicCallbackStub extends Binder implements MusicCallback {
		public MusicCallbackStub() {
			// attachInterface lets queryLocalInterface on this binder return the object itself to
			// callers in the same process.
			this.attachInterface(this, "com.torlarex.dudu.music.DuduMusicCallback");
		}

		@Override
		public boolean onTransact(
				int code,
				Parcel data,
				Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
			// Answers the descriptor query with the same string that attachInterface registered.
			case INTERFACE_TRANSACTION: {
				reply.writeString("com.torlarex.dudu.music.DuduMusicCallback");
				return (true);
			}
			case 1: {
				// enforceInterface checks the caller's interface token before any argument is
				// read; booleans travel as ints, and any non-zero value means true.
				data.enforceInterface("com.torlarex.dudu.music.DuduMusicCallback");
				boolean isPlaying = data.readInt() != 0;
				onPlayingChanged(isPlaying);
				reply.writeNoException();
				return true;
			}
			case 2: {
				data.enforceInterface("com.torlarex.dudu.music.DuduMusicCallback");
				// Fields must be read in the exact order the sender wrote them: two strings, then
				// an int.
				String title = data.readString();
				String artist = data.readString();
				int duration = data.readInt();
				onTrackInfo(title, artist, duration);
				reply.writeNoException();
				return true;
			}
			case 3: {
				data.enforceInterface("com.torlarex.dudu.music.DuduMusicCallback");
				String fileName = data.readString();
				String title = data.readString();
				String URL = data.readString();
				onTrackDetails(fileName, title, URL);
				reply.writeNoException();
				return true;
			}
			case 4: {
				data.enforceInterface("com.torlarex.dudu.music.DuduMusicCallback");
				// The three strings are passed on in read order as onSearchResult's three
				// arguments.
				String fileName = data.readString();
				String title = data.readString();
				String URL = data.readString();
				onSearchResult(fileName, title, URL);
				reply.writeNoException();
				return true;
			}
			case 5: {
				data.enforceInterface("com.torlarex.dudu.music.DuduMusicCallback");
				int flag = data.readInt();
				onStatus(flag);
				reply.writeNoException();
				return true;
			}
			// Unknown codes fall through to Binder's default handling.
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
