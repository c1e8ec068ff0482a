/*
 * Runs as a started service that turns car data from a separate bridge app into EventBus events
 * for the launcher. Each NetworkEvent creates the DuduBridgeClient once, if the bridge app is
 * installed, and asks it to bind. Notices from the bridge pass through handleNotice. While the
 * model is NONE, only a car type notice is used, to set carType. After that, state, info, tire and
 * key notices are re-posted tagged with carType. The model and readiness flags are shared with
 * RequestCarStateEvent replies and are reset when the bridge unbinds.
 */
package com.torlarex.carlauncher.mini.service.exclusive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.YuancheTyreEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.CarReadyEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.RequestCarStateEvent;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.carinfo.CarInfoWarpConvert;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarKey;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.torlarex.carlauncher.mini.service.exclusive.event.CarInfoReadyEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.CarInfoEvent;
import com.torlarex.carlauncher.mini.service.exclusive.event.ExclusiveKeyEvent;

/**
 * Service that binds to the bridge service of the "com.torlarex.dudu.autoEx" app, learns the car
 * platform from it, and turns the bridge's notices into EventBus events. Until a platform is
 * known, only car type notices are acted on.
 */
public class ExCanExtendService extends Service {

    /**
     * Stays NONE until a car type notice with a known code arrives, and goes back to NONE on
     * unbind. While it is NONE, every other notice is dropped.
     */
    private CarModel carType = CarModel.NONE;
    private boolean infoReady = false; // 车速、转速等信息初始化
    private boolean tirePressureReady = false; // 胎压信息已经初始化
    /**
     * Times of the last posted info and tire events, used to throttle them. Starting at -1 lets
     * the first notice of each kind through, since the elapsed time is then larger than any limit.
     */
    private long lastInfoTime = -1L;
    private long lastTirePressureTime = -1L;

    /**
     * Created at most once, by connectBridge, and kept for the life of the service. Later network
     * events only call tryBind on it.
     */
    private DuduBridgeClient bridgeClient;


    @Override
    public void onCreate() {
        super.onCreate();
        // The channel and foreground notification are only built on Android O and later, where
        // NotificationChannel exists. On older releases the service runs without startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id is the class's simple name, and the builder below uses the same id,
            // so the two must change together.
            NotificationChannel channel = new NotificationChannel(this.getClass().getSimpleName(), "嘟嘟桌面扩展服务", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription("嘟嘟桌面扩展服务");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);

            //创建通知
            Notification notification = new Notification.Builder(this).setChannelId(this.getClass().getSimpleName())
                    .setContentTitle("嘟嘟桌面扩展服务")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_music_cover_default)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_music_cover_default)).build();
            startForeground(1000, notification);
        }
        // Until this line runs, no NetworkEvent reaches the service, so the bridge is never bound
        // before the notification setup above.
        EventBus.getDefault().register(this);
        Logger.log(this, "init");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the service gets no more bus events, so no further bind attempts or state
        // replies happen. The bridge client itself is not touched here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        // Any exception from connecting is swallowed, so a failed attempt is simply tried again on
        // the next NetworkEvent.
        try {
            connectBridge();
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RequestCarStateEvent event) {
        // Only requests of type 100 are answered. The reply repeats the current model and both
        // readiness flags, which stay NONE and false until the bridge reports otherwise.
        if (event.getType() == 100) {
            EventBus.getDefault().post(new CarReadyEvent(carType, tirePressureReady));
            EventBus.getDefault().post(new CarInfoReadyEvent(carType, infoReady));
        }
    }


    private void connectBridge() {
        // The client is built only when the bridge app's info can be found and no client exists
        // yet, so repeated network events never create a second one.
        if (AppIconLoader.getInstance().getAppInfo("com.torlarex.dudu.autoEx") != null && bridgeClient == null) {
            bridgeClient = new DuduBridgeClient(this, "com.torlarex.dudu.autoEx", "com.torlarex.dudu.autoEx.service.DuduBridgeService") {

                @Override
                public BaseWarp decodeJson(short funcType, String json) {
                    // Turns the JSON for a function type into a BaseWarp subclass with the shared
                    // Gson. The unchecked cast relies on Gson returning an instance of the
                    // requested class r.
                    return CarInfoWarpConvert.decodeJson(funcType, json, new FromJsonInterface() {
                        @Override
                        public <T extends BaseWarp> T fromJson(String json, Class<T> r) {
                            return (T) JsonUtils.getGson().fromJson(json, r);
                        }
                    });
                }

                @Override
                public String encodedJson(BaseWarp warp) {
                    return JsonUtils.getGson().toJson(warp);
                }

                @Override
                public BaseWarp handleNotice(BaseWarp warp) {
                    Logger.log(ExCanExtendService.this, warp);
                    // Every notice returns null, so nothing is sent back to the bridge. The model
                    // has to be learned first: until carType leaves NONE, state, info, tire and
                    // key notices are all ignored.
                    if (carType.equals(CarModel.NONE)) {
                        if (warp instanceof S2CCarType) {
                            // Codes 100, 102, 103 and 104 pick a model. Any other code, 101
                            // included, leaves carType at NONE, so the next type notice is tried
                            // again.
                            switch (((S2CCarType) warp).getType()) {
                                case 100:
                                    carType = CarModel.MX6DQ;
                                    break;

                                case 102:
                                    carType = CarModel.A800V;
                                    break;

                                case 103:
                                    carType = CarModel.ZOTYE_M12;
                                    break;

                                case 104:
                                    carType = CarModel.AC822X;
                                    break;

                                default:
                                    break;
                            }
                        }

                    } else {
                        // Once the model is known, further type notices match no branch here, so
                        // only onUnBind can change it. A state notice stores both flags and
                        // re-posts them, the same pair a type-100 request gets.
                        if (warp instanceof S2CCarState) {
                            S2CCarState c = (S2CCarState) warp;
                            infoReady = c.isInfoReady();
                            tirePressureReady = c.isTirePressureReady();
                            EventBus.getDefault().post(new CarReadyEvent(carType, tirePressureReady));
                            EventBus.getDefault().post(new CarInfoReadyEvent(carType, infoReady));
                            Logger.log(ExCanExtendService.this, c.isTirePressureReady() + "  " + c.isInfoReady());
                        } else if (warp instanceof S2CCarInfo) {
                            // Info is limited to one event per 500 ms. With the last post at
                            // t=1000, a notice at t=1300 is dropped (300 < 500), and one at t=1600
                            // is posted and becomes the new reference. Dropped notices leave
                            // lastInfoTime unchanged.
                            if (System.currentTimeMillis() - lastInfoTime < 500) {
                                return null;
                            }
                            S2CCarInfo p = (S2CCarInfo) warp;
                            EventBus.getDefault().post(new CarInfoEvent(carType, p.getSpeed(), p.getRev(), p.getWaterTemp(), p.getOilConsumption(), p.getVoltage()));
                            lastInfoTime = System.currentTimeMillis();
                        } else if (warp instanceof S2CCarTirePressure) {
                            // Tire pressure uses the same scheme with a 1000 ms window.
                            if (System.currentTimeMillis() - lastTirePressureTime < 1000) {
                                return null;
                            }
                            S2CCarTirePressure p = (S2CCarTirePressure) warp;
                            // Wheels are passed in the order LF, RF, LB, RB, each as pressure then
                            // temperature.
                            EventBus.getDefault().post(new YuancheTyreEvent(
                                    carType,
                                    p.getLFTirePressure(), p.getLFTemp(),
                                    p.getRFTirePressure(), p.getRFTemp(),
                                    p.getLBTirePressure(), p.getLBTemp(),
                                    p.getRBTirePressure(), p.getRBTemp()
                            ));
                            lastTirePressureTime = System.currentTimeMillis();
                        } else if (warp instanceof S2CCarKey) {
                            S2CCarKey p = (S2CCarKey) warp;
                            // Key notices are not throttled; each one is posted.
                            EventBus.getDefault().post(new ExclusiveKeyEvent(carType, p.getKey()));
                        }
                    }
                    return null;
                }

                @Override
                public void onUnBind() {
                    // On unbind the state goes back to its starting values and listeners are told
                    // at once, so they see NONE with both flags false.
                    infoReady = false;
                    tirePressureReady = false;
                    carType = CarModel.NONE;
                    EventBus.getDefault().post(new CarReadyEvent(carType, tirePressureReady));
                    EventBus.getDefault().post(new CarInfoReadyEvent(carType, infoReady));
                }
            };
        }
        if (bridgeClient != null) {
            bridgeClient.tryBind();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service; it is only started.
        return null;
    }

}
