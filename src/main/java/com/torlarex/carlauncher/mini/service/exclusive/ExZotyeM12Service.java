/*
 * Reads steering-key codes and tire pressure and temperature from a vendor vehicle service and
 * republishes them on the default EventBus. onCreate goes foreground on Android 8+, runs the
 * identity check and binds to the vehicle service. On connection it registers a listener that
 * forwards key codes as they arrive, and it subscribes this service to EventBus. Tire values are
 * not pushed; they are polled each time a NetworkEvent is posted. Both outgoing events are single
 * instances that are mutated in place and posted again, so subscribers share the same objects.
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

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExZotyeM12Service extends Service {

    /**
     * Set on connection and cleared on disconnection; onEvent polls only while it is non-null.
     */
    private vendor.vehicle.mcu.aidl.IVehicleService remoteService;

    /**
     * Reused for every key post; keyCode is overwritten before each post.
     */
    private com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent vehicleInfo = new com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent(CarModel.ZOTYE_M12);

    /**
     * Keeps the last valid reading per wheel between polls, because a wheel that reports 255 is
     * left untouched.
     */
    private com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent carInfo = new com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent(CarModel.ZOTYE_M12);

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = vendor.vehicle.mcu.aidl.IVehicleService.Stub.asInterface(service);
            try {
                // A failed registration is only logged. EventBus registration below still happens,
                // so polling works even without key callbacks.
                remoteService.registerListener(remoteListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Registering only after connection means NetworkEvents posted before the vehicle
            // service is bound are not handled.
            EventBus.getDefault().register(ExZotyeM12Service.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteService = null;
            // Pairs with the register call above so that a reconnection can register again;
            // EventBus throws if the same subscriber is registered twice.
            EventBus.getDefault().unregister(ExZotyeM12Service.this);
        }
    };

    private vendor.vehicle.mcu.aidl.callback.IVehicleListener remoteListener = new vendor.vehicle.mcu.aidl.callback.IVehicleListener.Stub() {
        // This and the other empty callbacks ignore their data; only onVehicleStateChanged
        // forwards anything.
        @Override
        public void onTripleValueChanged(int i, int i1, int i2) {

        }

        @Override
        public void onPairValueChanged(int i, int i1) {

        }

        @Override
        public void onVehicleStateChanged(int value, int i) {
            // The first argument is the key code (voice, volume, track keys); the second is ignored.
            vehicleInfo.keyCode = value;
            // Posted from the binder thread that delivered the callback.
            EventBus.getDefault().post(vehicleInfo);
        }

        @Override
        public void onArrayChanged(int[] ints) {

        }

        @Override
        public void onArrayReported(int[] ints) {

        }

        @Override
        public void onStatusChanged(int i) {

        }

        @Override
        public void onStateChanged(int i) {

        }

        @Override
        public void onValueChanged(int i) {

        }

        @Override
        public void onDataChanged(int i) {

        }

        @Override
        public void onInfoChanged(int i) {

        }

        @Override
        public void onParamChanged(int i) {

        }

        @Override
        public void onSettingChanged(int i) {

        }

        @Override
        public void onLevelChanged(int i) {

        }

        @Override
        public void onModeChanged(int i) {

        }

        @Override
        public void onFlagChanged(int i) {

        }

        @Override
        public void onSignalChanged(int i) {

        }

        @Override
        public void onReadingChanged(int i) {

        }

        @Override
        public void onOptionChanged(int i) {

        }

        @Override
        public void onSwitchChanged(int i) {

        }

        @Override
        public void onConfigChanged(int i) {

        }

        @Override
        public void onPropertyChanged(int i) {

        }

        @Override
        public void onResultChanged(int i) {

        }

        @Override
        public void onReportChanged(int i) {

        }

        @Override
        public void onCodeChanged(int i) {

        }

        @Override
        public void onIndexChanged(int i) {

        }

        @Override
        public void onPositionChanged(int i) {

        }

        @Override
        public void onDegreeChanged(int i) {

        }

        @Override
        public void onCountChanged(int i) {

        }

        @Override
        public void onAmountChanged(int i) {

        }

        @Override
        public void onRangeChanged(int i) {

        }

        @Override
        public void onLimitChanged(int i) {

        }

        @Override
        public void onStepChanged(int i) {

        }

        @Override
        public void onPhaseChanged(int i) {

        }

        @Override
        public void onStageChanged(int i) {

        }

        @Override
        public void onTypeChanged(int i) {

        }

        @Override
        public void onKindChanged(int i) {

        }

        @Override
        public void onUnitChanged(int i) {

        }

        @Override
        public void onChannelChanged(int i) {

        }

        @Override
        public void onSourceChanged(int i) {

        }

        @Override
        public void onTargetChanged(int i) {

        }

        @Override
        public void onScaleChanged(int i) {

        }

        @Override
        public void onRateChanged(int i) {

        }

        @Override
        public void onRatioChanged(int i) {

        }

        @Override
        public void onFactorChanged(int i) {

        }

        @Override
        public void onOffsetChanged(int i) {

        }

        @Override
        public void onDeltaChanged(int i) {

        }

        @Override
        public void onTotalChanged(int i) {

        }

        @Override
        public void onMeasureChanged(int i) {

        }

        @Override
        public void onSampleChanged(int i) {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it must be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id = "ExZotyeM12Service";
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

        // Runs before binding; if it kills the process, nothing is bound.
        IdentityGuard.verifyIdentity();

        // A service intent must be explicit (Android 5+): the vehicle service's own package.
        Intent intent = new Intent("com.shinco.shincomcu.VehicleService").setPackage("com.shinco.shincomcu");
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding does not call onServiceDisconnected, so the polling registration ends here too.
        unbindService(serviceConnection);
        EventBus.getDefault().unregister(this);
    }

    /**
     * BACKGROUND mode delivers on a background thread when the event is posted from the main
     * thread, and on the posting thread otherwise, so the blocking remote calls below never run on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent networkEvent) {
        if (remoteService != null) {
            try {
                // Both arrays are indexed 0 to 3 without a length check, so each must hold at
                // least four entries.
                int[] pressureValues = remoteService.getTyrePressures();
                int[] temperatureValues = remoteService.getTyreTemperatures();
                // A value of 255 in either array marks that wheel as unavailable; the wheel is
                // skipped and keeps its earlier values.
                if (pressureValues[0] != 255 && temperatureValues[0] != 255) {
                    // Pressure is multiplied by 1.373 and divided by 100, and temperature is
                    // offset by 40; raw values 180 and 65 give 2.4714 and 25.
                    carInfo.setFrontLeftPressure(pressureValues[0] * 1.373F / 100);
                    carInfo.setFrontLeftTemp(temperatureValues[0] - 40);
                }
                if (pressureValues[1] != 255 && temperatureValues[1] != 255) {
                    carInfo.setFrontRightPressure(pressureValues[1] * 1.373F / 100);
                    carInfo.setFrontRightTemp(temperatureValues[1] - 40);
                }
                if (pressureValues[2] != 255 && temperatureValues[2] != 255) {
                    // Index 2 goes to the rear right wheel and index 3 to the rear left, the
                    // opposite of the left-then-right order used for the front pair.
                    carInfo.setRearRightPressure(pressureValues[2] * 1.373F / 100);
                    carInfo.setRearRightTemp(temperatureValues[2] - 40);
                }
                if (pressureValues[3] != 255 && temperatureValues[3] != 255) {
                    carInfo.setRearLeftPressure(pressureValues[3] * 1.373F / 100);
                    carInfo.setRearLeftTemp(temperatureValues[3] - 40);
                }
                // Posted after every poll that completes, even when all four wheels were skipped.
                EventBus.getDefault().post(carInfo);
            } catch (RemoteException e) {
                // If either remote call fails, carInfo is not touched and nothing is posted.
                e.printStackTrace();
            }
        }
    }
}
