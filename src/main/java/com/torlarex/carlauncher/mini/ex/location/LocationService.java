/*
 * Runs a continuous AMap location client and turns each fix into app events and uploads. start
 * stores the context and builds the client on the AppExecutor with a one-second interval,
 * high-accuracy mode and, on API 26 and above, a foreground notification. Each successful fix
 * posts a NewLocationEvent, and also an AddressEvent when an area code is present. When uploads
 * are enabled and the manager is configured, the fix is forwarded to
 * ConnectionManager.reportLocation. Its speed then goes to handleSpeedChange, which keeps
 * lastSpeed and speedZeroSince between fixes to mark a driving start and reset it after a long
 * stop.
 */
package com.torlarex.carlauncher.mini.ex.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.app.SignatureChecker;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;

/**
 * 定位服务类 - 提供车辆位置信息服务
 * 
 * 该类负责与高德地图SDK集成，获取设备的定位信息，并将定位信息以事件形式分发。
 * 它还根据车辆速度变化更新车辆的运动状态。
 */
public class LocationService extends ContextEx implements AMapLocationListener {
    // 高德地图定位客户端
    private AMapLocationClient locationClient = null;
    // 定位客户端配置选项
    private AMapLocationClientOption clientOption = null;
    // 定位成功标志，用于记录是否已经成功定位过
    private boolean successLogged = false;
    // 上一次记录的速度值，用于检测速度变化
    private float lastSpeed = 0f;
    // 速度变为0的开始时间
    private long speedZeroSince = -1;

    /**
     * 私有构造函数，防止外部直接实例化
     * 采用单例模式设计
     */
    private LocationService() {

    }

    /**
     * 静态内部类，实现单例模式的懒加载
     * 只有在第一次调用时才会初始化
     */
    private static class InstanceHolder {
        /**
         * The JVM creates this instance once, on the first getInstance call.
         */
        @SuppressLint("StaticFieldLeak")
        private static LocationService instance = new LocationService();
    }

    /**
     * 获取LocationService的单例实例
     *
     * @return LocationService实例
     */
    public static LocationService getInstance() {
        return LocationService.InstanceHolder.instance;
    }

    // 通知管理器，用于构建前台服务通知
    private NotificationManager notificationManager = null;
    // 通知渠道是否已创建的标志
    private boolean channelCreated = false;

    /**
     * 构建前台服务通知
     * 用于兼容Android 8.0及以上版本的后台定位服务
     *
     * @return 构建好的通知对象
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {
        // Every path calls getContext, so setContext must have run first. start sets it on the
        // calling thread before queuing the task that calls this.
        Notification.Builder builder = null;
        Notification notification = null;
        // Android 8.0及以上版本需要创建通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            // The manager is looked up once and kept for later calls.
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name is used as the channel id, so the channel and the builder below
            // always share the same id.
            String channelId = getContext().getPackageName();
            // channelCreated means the channel is created at most once per instance; later calls
            // reuse it by id.
            if (!channelCreated) {
                // 创建通知渠道
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        "BackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true); // 启用通知灯光
                notificationChannel.setLightColor(Color.BLUE); // 设置蓝色指示灯
                notificationChannel.setShowBadge(true); // 在桌面显示图标上显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getContext(), channelId);
        } else {
            builder = new Notification.Builder(getContext());
        }
        // 设置通知内容
        builder.setSmallIcon(R.mipmap.gd_white)
                .setContentTitle("嘟嘟桌面")
                .setContentText("正在使用定位信息!")
                .setWhen(System.currentTimeMillis());

        // 根据Android版本选择适合的方法构建通知
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    /**
     * Called from AppManager.init2; starts location through start, which runs the signature check.
     */
    public void init(Context context) {
        start(context);
    }

    /**
     * 启动定位服务
     * 初始化高德地图定位客户端并设置相关参数
     *
     * @param context Android上下文
     */
    public void start(Context context) {
        SignatureChecker.verifySignature();
        // 记录启动时间，用于性能分析
        final long start = System.currentTimeMillis();
        // 设置上下文
        setContext(context);
        // 在后台线程中初始化定位客户端
        AppExecutor.getInstance().execute(() -> {
            // 创建定位客户端
            locationClient = new AMapLocationClient(context);
            // 设置定位回调监听
            locationClient.setLocationListener(this);
            // 初始化AMapLocationClientOption对象
            clientOption = new AMapLocationClientOption();
            // 设置定位间隔为1秒
            clientOption.setInterval(1000);
            // 设置为高精度定位模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 持续定位模式
            clientOption.setOnceLocation(false);
            // Android 8.0及以上版本启用后台定位
            if (Build.VERSION.SDK_INT >= 26) {
                // The notification is registered under id 2001 for background location before
                // startLocation begins updates.
                locationClient.enableBackgroundLocation(2001, buildNotification());
            }
            // 设置定位参数
            locationClient.setLocationOption(clientOption);
            // 启动定位
            locationClient.startLocation();
            // 记录初始化耗时
            Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
        });
    }

    /**
     * 定位结果回调方法
     * 处理定位成功或失败的情况，并分发定位信息到各个组件
     *
     * @param location 定位结果对象
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means success. A non-null result with any other code is only logged, and a
        // null result logs a bare failure, so neither updates events, uploads or speed state.
        if (location != null && location.getErrorCode() == 0) {
            // 定位成功
            if (!successLogged) {
                Logger.log(this, "location success");
                // The success line is logged only for the first good fix of the instance.
                successLogged = true;
            }

            // 创建新位置事件并设置属性
            NewLocationEvent newLocationEvent = new NewLocationEvent();
            newLocationEvent.bearing = location.getBearing();
            newLocationEvent.latitude = location.getLatitude();
            newLocationEvent.longitude = location.getLongitude();
            newLocationEvent.altitude = location.getAltitude();
            newLocationEvent.satellites = location.getSatellites();
            newLocationEvent.speed = location.getSpeed();
            newLocationEvent.locationType = location.getLocationType();
            // 计算公里每小时速度: (米/秒) * 60 * 60 / 1000 = 公里/小时
            newLocationEvent.speedShow = (int) (location.getSpeed() * 60 * 60 / 1000);
            // speedShow truncates toward zero: 13.9 m/s × 3600 / 1000 = 50.04, stored as 50. The
            // speed field itself stays in metres per second.
            post(newLocationEvent);
            // 处理地址信息
            if (ObjectUtils.isNotEmpty(location.getAdCode())) {
                // Fixes with an empty area code post no AddressEvent.
                AddressEvent addressEvent = new AddressEvent();
                addressEvent.province = location.getProvince();
                addressEvent.city = location.getCity();
                addressEvent.district = location.getDistrict();
                addressEvent.adCode = location.getAdCode();
                post(addressEvent);
            }
            // Uploading stays off until this setting is written true.
            boolean allowUpload = SettingsUtils.getBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false);
            // 如果允许上传车辆信息且满足自动连接条件，则上传当前位置
            if (allowUpload && ConnectionManager.getInstance().canAutoConnect()) {
                // The upload sends the current wall-clock time rather than the fix time, and the
                // speed as whole km/h cast to short, truncated like speedShow. isGps is true only
                // for location type 1. reportLocation then drops calls made while not logged in
                // and sends one call in three.
                ConnectionManager.getInstance().reportLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        System.currentTimeMillis(),
                        (short) (int) (location.getSpeed() * 60 * 60 / 1000),
                        location.getLocationType() == 1);
            }

            // 处理速度变化
            handleSpeedChange(location.getSpeed(), location.getLatitude(), location.getLongitude());
        } else if (location != null) {
            // 定位错误
            Logger.log(this, "location fail error code:" + location.getErrorCode() + "   " +
                    location.getErrorInfo() + "   " + location.getLocationDetail());
        } else {
            Logger.log(this, "location fail ");
        }
    }

    /**
     * 处理速度变化
     * 根据速度变化情况更新车辆的运动状态
     *
     * @param currentSpeed 当前速度
     * @param latitude     当前纬度
     * @param longitude    当前经度
     */
    private void handleSpeedChange(float currentSpeed, double latitude, double longitude) {
        // 速度变化检测
        if (currentSpeed != lastSpeed) {
            // 从有速度变为速度为0，记录开始静止的时间
            if (lastSpeed > 0 && currentSpeed == 0) {
                // Only a change from moving to zero starts the timer, for example 5.0 then 0.0.
                // Repeated zeros do not restart it, because the outer check needs a change.
                // lastSpeed starts at 0, so the first moving fix counts as moving off.
                speedZeroSince = System.currentTimeMillis();
            }
            // 从静止变为有速度，表示车辆开始移动
            else if (currentSpeed > 0 && lastSpeed == 0) {
                // A stopped-to-moving change marks the driving start and clears any running stop
                // timer.
                AppManager.getInstance().markDrivingStart();
                speedZeroSince = -1;
            }
        }
        // 车辆静止超过10分钟(600000毫秒)
        if (speedZeroSince > 0 && (System.currentTimeMillis() - speedZeroSince) > 10 * 60 * 1000) {
            // This check runs on every fix, not only on changes, and speedZeroSince is not cleared
            // here. resetDrivingStart therefore repeats on each fix while the car stays stopped
            // beyond ten minutes. The -1 sentinel means no reset can happen before a first stop.
            AppManager.getInstance().resetDrivingStart();
        }
        // 更新上一次的速度值
        lastSpeed = currentSpeed;
    }
}
