package com.torlarex.carlauncher.module.driving;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of ModuleDrivingService: the driving screen hands in its DrivingModule to get
 * music, navigation, speed, weather and style updates, and sends music and driving-mode commands
 * back. The screen and the service run in the app's one process, so the screen gets the service's
 * own Stub through queryLocalInterface.
 */
public interface DrivingServiceApi extends IInterface {
    String DESCRIPTOR = "com.torlarex.carlauncher.module.driving.DrivingServiceApi";

    void setDrivingModule(DrivingModule drivingModule) throws RemoteException;

    void playOrPause() throws RemoteException;

    void previous() throws RemoteException;

    void next() throws RemoteException;

    void setDrivingMode(boolean drivingMode) throws RemoteException;

    long getElapsedTime() throws RemoteException;

    abstract class Stub extends Binder implements DrivingServiceApi {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder or for a binder that is not a local DrivingServiceApi.
         */
        public static DrivingServiceApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DrivingServiceApi) {
                return (DrivingServiceApi) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
