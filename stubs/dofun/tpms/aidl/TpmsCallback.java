// Stand-in for the Dofun TPMS app's AIDL interface (dofun.tpms.aidl.TpmsCallback). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package dofun.tpms.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.dofun.tpms.bean.TirePressureBean;

public interface TpmsCallback extends IInterface {
    String getClientTag() throws RemoteException;

    void onReady() throws RemoteException;

    void onTireEvent(int tire) throws RemoteException;

    void onTireStatus(int tire, int type, boolean flag) throws RemoteException;

    void onTireReset(int tire) throws RemoteException;

    void onStateChanged(int state) throws RemoteException;

    void onTireStateChanged(int tire, int state) throws RemoteException;

    void onAlarmStateChanged(int tire, int alarmState) throws RemoteException;

    void onTirePressure(TirePressureBean status) throws RemoteException;

    void onTireAlarm(int tire, boolean alarm) throws RemoteException;

    abstract class Stub extends Binder implements TpmsCallback {
        private static final String DESCRIPTOR = "dofun.tpms.aidl.TpmsCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TpmsCallback asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof TpmsCallback ? (TpmsCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
