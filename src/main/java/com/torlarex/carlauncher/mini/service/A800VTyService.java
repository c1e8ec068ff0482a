/*
 * Exposes tire pressure and temperature readings from a CAN box manager to bound clients through
 * an AIDL binder. onCreate promotes the service to the foreground on Android 8+ and then registers
 * a callback with the manager. Every callback method is empty, so pushed reports are ignored, and
 * data is pulled only when a client calls getTireStatus. The manager sits in a static field shared
 * by the service and its binder. onUnbind tells the manager the service died but does not clear
 * that field.
 */
package com.torlarex.carlauncher.mini.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.okl.midwareproxy.canbox.CanboxManager2;
import com.okl.midwareproxy.canbox.ICanboxCallBackInterface2;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.aidl.a800.A800Ty;
import com.torlarex.carlauncher.mini.aidl.a800.A800Taiya;

public class A800VTyService extends Service {

    /**
     * One binder instance per service object, returned to every client that binds.
     */
    private TirePressureBinder binder = new TirePressureBinder();

    /**
     * Static so the inner binder can reach it by class name; it outlives any one service instance
     * and is never reset to null here.
     */
    private static CanboxManager2 canboxManager;

    /**
     * Registered in onCreate; all of its methods are empty, so CAN box pushes arrive here and are
     * dropped.
     */
    private ICanboxCallBackInterface2 callback = new ICanboxCallBackInterface2.Stub() {

        @Override
        public void ReportRadarData(int itype, int isonarR1, int isonarR2, int isonarR3, int isonarR4, int isonarR5) throws RemoteException {

        }

        @Override
        public void reportAirconditionSettingInfo() throws RemoteException {

        }

        @Override
        public void reportCanbusInfomation(int type, int value) throws RemoteException {

        }

        @Override
        public void reportCanbusMedio(boolean b) throws RemoteException {

        }

        @Override
        public void reportCanbusSevice() throws RemoteException {

        }

        @Override
        public void reportOilElectricityInfo() throws RemoteException {

        }

        @Override
        public void reportOnStarInfomation() throws RemoteException {

        }

        @Override
        public void reportTPMS() throws RemoteException {

        }

        @Override
        public void reportVehicleSettings() throws RemoteException {

        }

        @Override
        public void retBCFZinfo(boolean b, boolean b1) throws RemoteException {

        }

        @Override
        public void retCanbusAirConditonInfo() throws RemoteException {

        }

        @Override
        public void retCanbusBasicInfo() throws RemoteException {

        }

        @Override
        public void retCanbusCarInfos(boolean b) throws RemoteException {

        }

        @Override
        public void retCanbusPAStatus() throws RemoteException {

        }

        @Override
        public void retCanbusRadarInfos(int i) throws RemoteException {

        }

        @Override
        public void retCarSpeedInfo(int i) throws RemoteException {

        }

        @Override
        public void retSteerCorner(int i) throws RemoteException {

        }

        @Override
        public void retSteerKeyInfo(int i, int i1) throws RemoteException {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels and channel ids exist only from API 26, so on older releases the service runs
        // without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id = "A800VTyService";
            String name = "主服务";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.setDescription("ytzn");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(this)
                    .setChannelId(id)
                    .setContentTitle("A800胎压监测")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .build();
            // Id 1 identifies this notification; startForeground requires a non-zero id.
            startForeground(1, notification);
        }
        // A RemoteException from either call is swallowed. If getCanboxManager throws,
        // canboxManager keeps whatever value it had before, possibly one set by an earlier
        // instance.
        try {
            canboxManager = CanboxManager2.getCanboxManager();
            canboxManager.registerCanboxCallBackListenrs(callback);
        } catch (RemoteException e) {
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only the manager is notified; the static field keeps its reference, so later
        // getTireStatus calls still use it.
        if (canboxManager != null)
            canboxManager.serviceDied();
        return super.onUnbind(intent);
    }

    /**
     * Client-facing AIDL stub that reads a fresh snapshot from the manager on each call and holds
     * no state of its own.
     */
    class TirePressureBinder extends A800Taiya.Stub {
        @Override
        public A800Ty getTireStatus() {
            // Returns null rather than throwing when no manager was obtained.
            if (canboxManager == null)
                return null;
            // The Bundle holds integer fields keyed by wheel. Bundle.getInt returns 0 for a
            // missing key, so an absent pressure key makes the check below fail.
            Bundle bundle = A800VTyService.canboxManager.RetCanbusInfos(22);
            if (bundle != null) {
                int iLeftfrontPressure = bundle.getInt("iLeftfrontPressure");
                int iRightfrontPressure = bundle.getInt("iRightfrontPressure");
                int iLeftRearPressure = bundle.getInt("iLeftRearPressure");
                int iRightRearPressure = bundle.getInt("iRightRearPressure");
                int iLeftfrontTemperature = bundle.getInt("iLeftfrontTemperature");
                int iLeftRearTemperature = bundle.getInt("iLeftRearTemperature");
                int iRightfrontTemperature = bundle.getInt("iRightfrontTemperature");
                int iRightRearTemperature = bundle.getInt("iRightRearTemperature");
                // All four pressures must be positive; a single zero or negative reading discards
                // the whole snapshot. Temperatures are not checked and pass through unchanged.
                if (iLeftfrontPressure > 0 && iRightfrontPressure > 0 && iLeftRearPressure > 0 && iRightRearPressure > 0) {
                    // Each raw pressure is multiplied by 1.373 and divided by 100; a raw 180
                    // becomes 180 × 1.373 / 100 = 2.4714.
                    return new A800Ty().setFrontLeftPressure(iLeftfrontPressure * 1.373F / 100).setFrontLeftTemp(iLeftfrontTemperature)
                            .setFrontRightPressure(iRightfrontPressure * 1.373F / 100).setFrontRightTemp(iRightfrontTemperature)
                            .setRearLeftPressure(iLeftRearPressure * 1.373F / 100).setRearLeftTemp(iLeftRearTemperature)
                            .setRearRightPressure(iRightRearPressure * 1.373F / 100).setRearRightTemp(iRightRearTemperature);
                }
            }
            // Reached when the bundle is null or the pressure check failed.
            return null;
        }
    }
}
