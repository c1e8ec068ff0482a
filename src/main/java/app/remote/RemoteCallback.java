/*
 * Binder callback interface for enabled state, track metadata and playback progress. Stub receives
 * incoming transactions, checks the interface token, reads the arguments in the order the caller
 * wrote them and calls the matching method.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
   void onEnabled(boolean enabled);

   void onMetadata(String title, String artist, String album);

   void onProgress(int time, int duration);

   abstract class Stub extends Binder implements RemoteCallback {

      public Stub() {
         // Registers this object under the descriptor string, so a same-process lookup finds it
         // and incoming tokens can be checked against it.
         attachInterface(this, "com.torlarex.dudu.fm2.DuduFm2Callback");
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            case 1: {
               data.enforceInterface("com.torlarex.dudu.fm2.DuduFm2Callback");
               // The boolean travels as an int; any nonzero value means true.
               onEnabled(0 != data.readInt());
               reply.writeNoException();
               return true;
            }
            case 2: {
               data.enforceInterface("com.torlarex.dudu.fm2.DuduFm2Callback");
               onMetadata(data.readString(), data.readString(), data.readString());
               reply.writeNoException();
               return true;
            }
            case 3: {
               data.enforceInterface("com.torlarex.dudu.fm2.DuduFm2Callback");
               onProgress(data.readInt(), data.readInt());
               reply.writeNoException();
               return true;
            }
            // A descriptor query is answered with the descriptor string; unknown codes go to
            // Binder's default handling.
            case IBinder.INTERFACE_TRANSACTION: {
               reply.writeString("com.torlarex.dudu.fm2.DuduFm2Callback");
               return true;
            }
         }
         return super.onTransact(code, data, reply, flags);
      }

      public IBinder asBinder() {
         return this;
      }
   }
}
