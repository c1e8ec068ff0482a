/*
 * Listens for tire data from an external car-info service and republishes it on the default
 * EventBus. onCreate goes foreground on Android 8+, runs the identity check, then binds to the
 * service by explicit package and class name. Once connected, it builds a zeroed tire event,
 * registers a listener and sends one device parameter write. Each parameter report updates one
 * field of the shared event, and the whole event is then posted.
 */
package com.torlarex.carlauncher.mini.service.exclusive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.roadrover.carinfo.ICarListener;
import com.roadrover.carinfo.ICarService;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.app.ByteUtils;

import org.greenrobot.eventbus.EventBus;

public class ExAC822XService extends Service {

    /**
     * Null until connected and again after a disconnection; initDeviceParams checks it before use.
     */
    private ICarService carService = null;

    /**
     * One event object is reused for every post, so all subscribers receive the same mutable
     * instance; it is null until the first connection.
     */
    private com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent carInfo;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it works only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id = "ExAC822XService";
            String name = "嘟嘟桌面ZOTYE-M12服务";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.setDescription("嘟嘟桌面ZOTYE-M12服务");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(this)
                    .setChannelId(id)
                    .setContentTitle("嘟嘟桌面ZOTYE-M12服务")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .build();
            startForeground(1, notification);
        }

        // Runs before binding; if the check kills the process, nothing below executes.
        IdentityGuard.verifyIdentity();

        Intent intent = new Intent();
        intent.setClassName("com.roadrover.carinfo", "com.roadrover.carinfo.CarService");
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding does not invoke onServiceDisconnected, so carService keeps its last reference
        // after this call.
        unbindService(serviceConnection);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Built before the listener is registered, because reports arrive on binder threads
            // and would otherwise dereference a null carInfo. Each reconnection starts again from
            // all-zero values.
            carInfo = new com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent(CarModel.AC822X);
            carInfo.setRearLeftPressure(0F);
            carInfo.setRearLeftTemp(0);
            carInfo.setRearRightPressure(0F);
            carInfo.setRearRightTemp(0);
            carInfo.setFrontLeftPressure(0F);
            carInfo.setFrontLeftTemp(0);
            carInfo.setFrontRightPressure(0F);
            carInfo.setFrontRightTemp(0);
            carService = ICarService.Stub.asInterface(service);
            try {
                carService.requestRRUpdates(0, carListener);
                // Runs only if requestRRUpdates did not throw.
                initDeviceParams();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            carService = null;
        }
    };

    private ICarListener carListener = new ICarListener.Stub() {
        @Override
        public int onCommonParamChange(int devId, int commonType, int value, byte[] data) throws RemoteException {
            return 0;
        }

        @Override
        public int onDeviceInfo(int devId, int infoType, byte[] data) throws RemoteException {
            return 0;
        }

        @Override
        public int onDeviceParamChanged(int devId, int paramId, byte[] data) throws RemoteException {
            // Reports for any other parameter id, or with null data, are ignored and nothing is
            // posted.
            if (paramId == 0x27 && data != null) {
                // Byte 1 selects the field. Pressure cases read bytes 2 and 3 and temperature
                // cases read byte 2, so shorter arrays make the access throw.
                switch (data[1]) {
                    case 0x15:
                        // Pressure is the short built from bytes 2 and 3, divided by 100; a short
                        // of 250 gives 2.5.
                        carInfo.setFrontLeftPressure(ByteUtils.bytesToShort(data[2], data[3]) / 100F);
                        break;
                    case 0x16:
                        carInfo.setFrontRightPressure(ByteUtils.bytesToShort(data[2], data[3]) / 100F);
                        break;
                    case 0x17:
                        carInfo.setRearLeftPressure(ByteUtils.bytesToShort(data[2], data[3]) / 100F);
                        break;
                    case 0x18:
                        carInfo.setRearRightPressure(ByteUtils.bytesToShort(data[2], data[3]) / 100F);
                        break;
                    case 1:
                        // Byte 2 is read unsigned and offset by 100: 0x7D is 125 and gives 25,
                        // while 0x00 gives -100.
                        carInfo.setFrontLeftTemp((data[2] & 0xFF) - 100);
                        break;
                    case 2:
                        carInfo.setFrontRightTemp((data[2] & 0xFF) - 100);
                        break;
                    case 3:
                        carInfo.setRearLeftTemp((data[2] & 0xFF) - 100);
                        break;
                    case 4:
                        carInfo.setRearRightTemp((data[2] & 0xFF) - 100);
                        break;
                }
                // Also posted when byte 1 matched no case, so subscribers may receive an unchanged
                // event.
                EventBus.getDefault().post(carInfo);
            }
            return 0;
        }
    };

    private void initDeviceParams() {
        // Guards against a call made after a disconnection cleared the service.
        if (carService == null) return;
        try {
            byte[] value = new byte[4];
            value[0] = 0x03;
            value[1] = (byte) 0xFF;
            value[2] = (byte) 0xFF;
            value[3] = (byte) 0xFF;
            // Writes the four-byte value to device 0, parameter 0x27, the same id the listener
            // filters on.
            carService.setDeviceParam(0, 0x27, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
