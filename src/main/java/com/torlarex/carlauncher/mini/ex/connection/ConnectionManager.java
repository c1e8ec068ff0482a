/*
 * Holds one process-wide client to the car server. initialize creates the NetClient and its status
 * listener and registers the manager with EventBus. configure stores the device id, host and port
 * and reconnects, and NetworkEvent deliveries retry the connection on every fifth event. Listener
 * callbacks update the trip flag, clear the stored configuration or turn off the auto-connect
 * setting, and post LoginStateEvent and TripStateEvent. Location reports go out only while logged
 * in, and only one call in three is sent. initialize must run before configure or onEvent, because
 * connectIfNeeded reads the client's state without a null check.
 */
package com.torlarex.carlauncher.mini.ex.connection;

import android.annotation.SuppressLint;
import android.content.Context;

import app.client.net.ActionDispatch;
import app.client.net.ActionTask;
import app.client.net.ConnectionState;
import app.client.net.FailureReason;
import app.client.net.NetClient;
import app.client.net.StatusListener;
import app.protocol.message.C2SGetClientInfoV2Res;
import app.protocol.message.C2SStopNowTripRes;
import app.protocol.message2.C2SLocationVer1Warp;

import com.torlarex.carlauncher.mini.app.SignatureChecker;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车机连接管理器 - 负责与车机服务器的通信和设备信息交互
 * 该类采用单例模式，通过EventBus实现事件传递和状态变更通知
 */
public class ConnectionManager extends ContextEx {
    /**
     * 服务器地址
     */
    private String serverHost;
    /**
     * 服务器端口号
     */
    private Integer serverPort;
    /**
     * 设备唯一标识符，用于设备认证
     */
    private String deviceId;
    /**
     * 网络客户端，负责与车机服务器建立连接和通信
     */
    private NetClient connection;

    /**
     * 行程是否处于激活状态
     */
    private boolean tripActive = false;

    /**
     * 位置上传计数器与事件处理计数器
     */
    private int sendCounter = 0;
    /**
     * sendCounter decides which location calls are sent and is zeroed on each LOGIN_SUCCESS;
     * eventCounter decides which NetworkEvents retry the connection and is zeroed on each retry.
     */
    private int eventCounter = 0;

    /**
     * 检查是否已成功登录车机服务器
     * 登录成功是发送数据的前提条件
     */
    private boolean isLoggedIn() {
        // The null check comes first, so this can be called before initialize. Only LOGIN_SUCCESS
        // counts, so any earlier state still blocks sending.
        return this.connection != null && this.connection.getState() == ConnectionState.LOGIN_SUCCESS;
    }

    /**
     * 创建一个延迟返回空结果的任务
     * 当网络客户端尚未初始化时，返回一个在500ms后回调空结果的任务
     *
     * @return 延迟500ms后返回空结果的ActionTask任务
     */
    private <T> ActionTask<T> createDelayedEmptyResult() {
        // The callback is read once, when the 500 ms timer fires; a caller that sets its callback
        // after that moment is never called back.
        ActionTask<T> task = new ActionTask<T>() {
        };
        AppExecutor.getInstance().schedule(() -> {
            if (task.getCallback() != null) {
                task.getCallback().onResult(null);
            }
        }, 500);
        return task;
    }

    /**
     * 尝试连接到车机服务器
     * 只在满足条件时才会尝试连接：应用已配置、允许自动连接、当前未连接
     */
    private void connectIfNeeded() {
        // These are the same checks as canAutoConnect plus a NOT_CONNECT requirement, so any other
        // client state blocks the attempt. The setting counts as true until it is written. The
        // account is set just before connect so the login uses the current deviceId.
        if (SettingsUtils.getBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", true)
                && this.connection.getState() == ConnectionState.NOT_CONNECT
                && ObjectUtils.isNotEmpty(this.deviceId)
                && ObjectUtils.isNotEmpty(this.serverHost)
                && this.serverPort != null) {
            Logger.log(this, "connect");
            this.connection.setAccount(this.deviceId);
            this.connection.connect(this.serverHost, this.serverPort);
        }
    }

    /**
     * 获取ConnectionManager的单例实例
     *
     * @return ConnectionManager单例实例
     */
    public static ConnectionManager getInstance() {
        // The JVM initialises InstanceHolder on the first getInstance call, which creates the
        // single instance exactly once.
        return ConnectionManager.InstanceHolder.instance;
    }

    /**
     * 断开与车机服务器的连接
     */
    public void disconnect() {
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }

    /**
     * 静态内部类，实现单例模式的懒加载
     * 只有在第一次调用时才会初始化
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static ConnectionManager instance = new ConnectionManager();
    }

    /**
     * 获取当前与车机的连接状态
     */
    public ConnectionState getConnectionState() {
        // Unlike isLoggedIn, this has no null check, so initialize must have run first.
        return this.connection.getState();
    }

    /**
     * 私有构造函数，防止外部直接实例化
     * 采用单例模式设计
     */
    private ConnectionManager() {
    }

    /**
     * 查询车机行程信息
     *
     * @return 异步任务，用于获取行程信息的回调结果
     */
    public ActionTask<C2SGetClientInfoV2Res> queryTripInfo() {
        // Before initialize there is no client, but the caller still gets a task whose callback
        // receives null after 500 ms, so callers must treat null as no data.
        if (this.connection == null) {
            return createDelayedEmptyResult();
        }
        return this.connection.requestClientInfo();
    }

    /**
     * 检查当前是否处于行程激活状态
     */
    public boolean isTripActive() {
        return this.tripActive;
    }

    /**
     * 检查管理器是否已完成配置
     * 配置包括设备ID、服务器地址和端口
     *
     * @return 如果已完成配置返回true，否则返回false
     */
    public boolean isConfigured() {
        return ObjectUtils.isNotEmpty(this.deviceId)
                && ObjectUtils.isNotEmpty(this.serverHost)
                && this.serverPort != null;
    }

    /**
     * 终止车机当前正在进行的行程
     *
     * @return 返回异步任务，用于获取终止行程的回调结果
     */
    public ActionTask<C2SStopNowTripRes> stopCurrentTrip() {
        // Same fallback as queryTripInfo: before initialize the callback gets null after 500 ms.
        if (this.connection == null) {
            return createDelayedEmptyResult();
        }
        return this.connection.requestStopTrip();
    }

    /**
     * 检查是否允许自动连接且已完成配置
     *
     * @return 允许自动连接且已配置时返回true
     */
    public boolean canAutoConnect() {
        // LocationService uses this to decide whether to report positions; unlike connectIfNeeded,
        // it ignores the current connection state.
        return SettingsUtils.getBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", true)
                && ObjectUtils.isNotEmpty(this.deviceId)
                && ObjectUtils.isNotEmpty(this.serverHost)
                && this.serverPort != null;
    }

    /**
     * 初始化连接管理器
     * 设置网络客户端和状态监听器
     *
     * @param context 应用上下文
     */
    public void initialize(Context context) {
        final long start = System.currentTimeMillis();
        // 验证签名
        SignatureChecker.verifySignature();
        // 设置上下文
        setContext(context);
        // 创建网络客户端
        this.connection = new NetClient(AppExecutor.getInstance(), message -> {
        });
        // Inside the listener, this refers to the listener itself, so the code writes
        // ConnectionManager.this wherever it means the manager. Its callbacks read and write the
        // manager's tripActive, sendCounter and connection settings.
        this.connection.setListener(new StatusListener() {
            @Override
            public void onState(ConnectionState state) {
                // 连接状态变化处理
                if (state == ConnectionState.LOGIN_SUCCESS) {
                    // 登录成功，重置发送计数器
                    sendCounter = 0;
                    // 获取设备信息，更新行程状态
                    connection.requestClientInfo().setCallback(info -> {
                        // requestClientInfo is asynchronous, so the LoginStateEvent below is
                        // posted before this reply arrives. A null reply leaves tripActive
                        // unchanged and posts nothing.
                        if (info != null) {
                            // Only trip state code 3 counts as active; any other code sets the
                            // flag to false.
                            tripActive = info.getTripState() == 3;
                            EventBus.getDefault().post(new TripStateEvent(tripActive));
                        }
                    });
                }
                // 通知其他组件连接状态变化
                EventBus.getDefault().post(new LoginStateEvent(state));
            }

            // NOT_ALLOW and LOGIN_FAIL wipe the id, host and port. That makes isConfigured and
            // canAutoConnect false and stops connectIfNeeded until configure supplies new values.
            // FAIL instead writes the auto-connect setting false, which also blocks
            // connectIfNeeded and LocationService uploads. Any other reason changes nothing.
            @Override
            public void onFailure(FailureReason failure) {
                // 连接失败处理
                if (failure == FailureReason.NOT_ALLOW || failure == FailureReason.LOGIN_FAIL) {
                    // 清除连接配置信息
                    deviceId = null;
                    serverHost = null;
                    serverPort = null;
                } else if (failure == FailureReason.FAIL) {
                    // 关闭自动连接功能
                    SettingsUtils.putBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                }
            }

            // The setting stays false until something writes it true again, so neither onEvent
            // retries nor location uploads resume.
            @Override
            public void onOtherLogin() {
                // 其他设备登录事件处理
                SettingsUtils.putBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                Logger.log(ConnectionManager.this, "otherLogin");
            }

            @Override
            public void onTripStateChanged(boolean active) {
                // 行程状态变化处理
                tripActive = active;
                EventBus.getDefault().post(new TripStateEvent(tripActive));
                // Posted on every trip start or end message, even when the value did not change.
                Logger.log(ConnectionManager.this, "tripState:" + active);
            }

            // The first argument is the anonymous StatusListener, not the manager, because this
            // here refers to the listener.
            @Override
            public void onDeviceCmd(byte cmd) {
                // 使用动作分发器处理其他消息
                ActionDispatch.dispatchDeviceCmd(this, cmd);
            }
        });
        // 注册EventBus
        EventBus.getDefault().register(this);
        // The register call above lets onEvent receive NetworkEvent on a background thread.
        // EventBus rejects registering the same object twice, so a second initialize call throws
        // there.
        Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
    }

    /**
     * 配置车机连接参数并尝试连接
     *
     * @param deviceId 设备标识符
     * @param host     服务器地址
     * @param port     服务器端口
     */
    public void configure(String deviceId, String host, Integer port) {
        // Values are stored as given. A null or empty id or host, or a null port, leaves the
        // manager unconfigured, and connectIfNeeded then does nothing.
        this.deviceId = deviceId;
        this.serverHost = host;
        this.serverPort = port;
        // 先断开现有连接，再尝试新连接
        disconnect();
        // This connects only if the client reports NOT_CONNECT after the disconnect call and
        // auto-connect is allowed; otherwise later NetworkEvents retry.
        connectIfNeeded();
    }

    /**
     * 报告当前位置信息到车机服务器
     * 每3次调用发送1次数据
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param time      时间戳（毫秒）
     * @param speed     车辆速度
     * @param isGps     是否为GPS定位
     */
    public void reportLocation(double latitude, double longitude, long time, short speed, boolean isGps) {

        // Calls made while not logged in are dropped and do not advance the counter.
        if (isLoggedIn()) {
            // Counter values 0, 3, 6 and so on are sent, so the first call after each login goes
            // out and the next two are skipped.
            if (this.sendCounter % 3 == 0) {
                C2SLocationVer1Warp message = new C2SLocationVer1Warp();
                message.latitude = latitude;
                message.longitude = longitude;
                message.speed = speed;
                // Milliseconds become whole seconds by integer division; for example, 12345 ms
                // gives 12.
                message.time = time / 1000L;
                message.isGps = isGps;
                this.connection.send(message);
            }
            ++this.sendCounter;
        }
    }

    /**
     * 网络事件处理方法
     * 在后台线程中执行，定期检查并尝试连接车机服务器
     *
     * @param event 网络事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        // 每5次网络事件才尝试连接一次
        if (this.eventCounter % 5 == 0) {
            connectIfNeeded();
            // With the increment below, the sequence runs: 0 retries and resets, 1 to 4 skip, 5
            // retries again. The very first event therefore retries at once.
            this.eventCounter = 0;
        }

        ++this.eventCounter;
    }
}
