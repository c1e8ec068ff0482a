// Stand-in for the head unit's CAN-box callback AIDL (com.okl.midwareproxy.canbox.ICanboxCallBackInterface2). Only a binder of this
// process (a local Stub) is understood: the other side's wire format is not known here, so
// asInterface gives null for a remote binder.
package com.okl.midwareproxy.canbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICanboxCallBackInterface2 extends IInterface {
    void ReportRadarData(int type, int sonarR1, int sonarR2, int sonarR3, int sonarR4, int sonarR5) throws RemoteException;

    void reportAirconditionSettingInfo() throws RemoteException;

    void reportCanbusInfomation(int type, int value) throws RemoteException;

    void reportCanbusMedio(boolean on) throws RemoteException;

    void reportCanbusSevice() throws RemoteException;

    void reportOilElectricityInfo() throws RemoteException;

    void reportOnStarInfomation() throws RemoteException;

    void reportTPMS() throws RemoteException;

    void reportVehicleSettings() throws RemoteException;

    void retBCFZinfo(boolean first, boolean second) throws RemoteException;

    void retCanbusAirConditonInfo() throws RemoteException;

    void retCanbusBasicInfo() throws RemoteException;

    void retCanbusCarInfos(boolean changed) throws RemoteException;

    void retCanbusPAStatus() throws RemoteException;

    void retCanbusRadarInfos(int value) throws RemoteException;

    void retCarSpeedInfo(int speed) throws RemoteException;

    void retSteerCorner(int corner) throws RemoteException;

    void retSteerKeyInfo(int key, int state) throws RemoteException;

    /**
     * Generated AIDL Stubs override onTransact to dispatch incoming calls and wrap remote binders
     * in a Proxy; this one does neither, so calls from another process never reach these methods.
     */
    abstract class Stub extends Binder implements ICanboxCallBackInterface2 {
        private static final String DESCRIPTOR = "com.okl.midwareproxy.canbox.ICanboxCallBackInterface2";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICanboxCallBackInterface2 asInterface(IBinder obj) {
            IInterface local = obj != null ? obj.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof ICanboxCallBackInterface2 ? (ICanboxCallBackInterface2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
