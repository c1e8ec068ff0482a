/*
 * Keeps one Netty TCP connection to the server, moves it through ConnectionState and reports
 * events to a StatusListener. connect runs on a single daemon thread that blocks until the channel
 * closes; once the channel is active, the handler sends a register request with the account token
 * one second later. Requests get a short task id and stay in pendingRequests until a TaskResponse
 * with that id arrives; a sweep started on CONNECTED expires any older than 30 seconds. Pushed
 * server messages go to the listener, and idle periods trigger heartbeats.
 */
package app.client.net;

import app.protocol.LogSink;
import app.protocol.base.BaseWarp;
import app.protocol.message.C2SGetClientInfoV2Req;
import app.protocol.message.C2SGetClientInfoV2Res;
import app.protocol.message.C2SRegisterReq;
import app.protocol.message.C2SRegisterRes;
import app.protocol.message.C2SStopNowTripReq;
import app.protocol.message.C2SStopNowTripRes;
import app.protocol.message2.C2SHeartbeat;
import app.protocol.message2.S2CDeviceCmd;
import app.protocol.message2.S2CHeartbeat;
import app.protocol.message2.S2COtherLogin;
import app.protocol.message2.S2CTripEnd;
import app.protocol.message2.S2CTripStart;
import app.protocol.task.PendingTask;
import app.protocol.task.TaskRequest;
import app.protocol.task.TaskResponse;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class NetClient {
    /**
     * Static, so the id sequence is serialized across all NetClient instances, in addition to the
     * instance lock on nextRequestId.
     */
    private final static byte[] LOCK = new byte[0];
    private String account;
    private Channel channel;
    /**
     * Wall-clock milliseconds of the last inbound message or register attempt.
     */
    private long lastActiveTime;
    private StatusListener listener;
    /**
     * connect proceeds only from NOT_CONNECT.
     */
    private ConnectionState state = ConnectionState.NOT_CONNECT;

    private ScheduledFuture expiryTask;
    private Scheduler scheduler;
    private ExecutorService executor;
    /**
     * Lets the periodic sweep skip work; set true by sendRequest and cleared when the map empties.
     */
    private boolean hasPendingRequests = false;

    /**
     * Keyed by task id; expireRequests and handleResponse also lock the map so a request cannot
     * both time out and get its result.
     */
    private final Map<Short, PendingTask> pendingRequests = new ConcurrentHashMap<>();
    /**
     * The first id issued is 1001.
     */
    private short requestSeq = 1000;
    protected LogSink logger;

    public NetClient(Scheduler scheduler, LogSink logger) {
        // Default listener forwarding to ActionDispatch until setListener replaces it.
        listener = new StatusListener() {
            @Override
            public void onOtherLogin() {
                ActionDispatch.dispatchOtherLogin(this);
            }
            @Override
            public void onDeviceCmd(byte cmd) {
                ActionDispatch.dispatchDeviceCmd(this, cmd);
            }
            @Override
            public void onState(ConnectionState state) {
                ActionDispatch.dispatchState(this, state);
            }
            @Override
            public void onFailure(FailureReason reason) {
                ActionDispatch.dispatchFailure(this, reason);
            }
            @Override
            public void onTripStateChanged(boolean tripActive) {
                ActionDispatch.dispatchTripStateChanged(this, tripActive);
            }
        };
        this.scheduler = scheduler;
        this.logger = logger;
        // One daemon thread, so a connect blocked waiting for channel close does not keep the JVM
        // alive.
        this.executor = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Collects expired entries first and removes them afterwards, so the map is not changed while
     * its keys are iterated. Because the sweep runs every 5 seconds, a request can live up to
     * about 35 seconds before onTimeout fires, and onTimeout runs while the map lock is held.
     */
    private void expireRequests() {
        synchronized (pendingRequests) {
            List<PendingTask> expiredList = new ArrayList<>();
            // 收集超时请求
            for (Short taskId : pendingRequests.keySet()) {
                PendingTask requestContext = pendingRequests.get(taskId);
                // Example: a request created at t=0 is still kept by a sweep at 30000 ms and
                // expired by the sweep at 35000 ms.
                if (System.currentTimeMillis() - requestContext.getCreatedAt() > 30000) {
                    expiredList.add(requestContext);
                }
            }

            // 移除并触发超时回调
            for (PendingTask expired : expiredList) {
                pendingRequests.remove(expired.getTaskId());
                if (expired.getCallback() != null) {
                    expired.getCallback().onTimeout();
                }
            }

            // 更新 hasPendingRequests 状态
            if (pendingRequests.size() == 0) {
                hasPendingRequests = false;
            }
        }
    }

    public interface AuthHandler {
        void onRegisterResult(boolean success, C2SRegisterRes payload);
    }

    /**
     * Called once per channel by ClientChannelInitializer.
     */
    final ChannelInboundHandlerAdapter createMessageHandler() {
        return new SimpleChannelInboundHandler<BaseWarp>() {

            private BaseWarp heartbeat = new C2SHeartbeat();

            @Override
            protected void channelRead0(ChannelHandlerContext ctx, BaseWarp warp) {
                logger.log("channelRead0:" + warp);
                // TaskResponse is checked first so every correlated reply goes to handleResponse;
                // message types not matched here are ignored but still refresh lastActiveTime.
                if (warp instanceof TaskResponse) {
                    logger.log("任务回调:" + ((TaskResponse) warp).getTaskId());
                    handleResponse((TaskResponse) warp);
                } else if (warp instanceof S2CHeartbeat) {
                    logger.log("心跳回复");
                } else if (warp instanceof S2COtherLogin) {
                    logger.log("其他地点登陆");
                    listener.onOtherLogin();
                    // Disconnects after notifying the listener, so it sees onOtherLogin before the
                    // NOT_CONNECT state change.
                    disconnect();
                } else if (warp instanceof S2CDeviceCmd) {
                    listener.onDeviceCmd(((S2CDeviceCmd) warp).getDcmd());
                } else if (warp instanceof S2CTripStart) {
                    listener.onTripStateChanged(true);
                } else if (warp instanceof S2CTripEnd) {
                    listener.onTripStateChanged(false);
                }
                lastActiveTime = System.currentTimeMillis();
            }

            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                logger.log("客户端认证成功已经激活,等待认证");
                // Registers 1000 ms later on the scheduler, using the account set through
                // setAccount before connect.
                scheduler.schedule(() -> {
                    lastActiveTime = System.currentTimeMillis();
                    C2SRegisterReq registerReq = new C2SRegisterReq();
                    registerReq.setToken(account);
                    // The method reference targets this anonymous handler's onRegisterResult, not
                    // NetClient.
                    sendRequest(registerReq, new AuthResponseHandler(this::onRegisterResult));
                    logger.log("认证信息已经发出");
                }, 1000);
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                // Setting NOT_CONNECT first makes the following disconnect a no-op, so the already
                // closed channel is not closed again.
                setState(ConnectionState.NOT_CONNECT);
                logger.log("服务器断开连接了:" + account);
                disconnect();
            }

            @Override
            public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                // Fires for reader, writer or all-idle after 30 seconds; any other user event is
                // passed down the pipeline.
                if (evt instanceof IdleStateEvent) {
                    send(heartbeat);
                } else {
                    super.userEventTriggered(ctx, evt);
                }
            }

            // Only result code 0 reaches LOGIN_SUCCESS. Codes 1 and 2 and any other value report a
            // failure reason and then disconnect. A timed-out register has no payload and counts as
            // FAIL.
            public void onRegisterResult(boolean success, C2SRegisterRes payload) {
                // 收到服务器响应
                int onlineRes = payload == null ? -1 : payload.getOnlineRes();
                logger.log("message isOk: " + onlineRes);
                if (onlineRes == 0) {
                    logger.log("客户端认证成功");
                    setState(ConnectionState.LOGIN_SUCCESS);
                } else if (onlineRes == 2) {
                    logger.log("客户端认证失败:不允许使用");
                    listener.onFailure(FailureReason.NOT_ALLOW);
                    disconnect();
                } else if (onlineRes == 1) {
                    logger.log("客户端认证失败:登陆失败");
                    listener.onFailure(FailureReason.LOGIN_FAIL);
                    disconnect();
                } else {
                    logger.log("客户端认证失败:可能是网络不好");
                    listener.onFailure(FailureReason.FAIL);
                    disconnect();
                }

            }
        };
    }

    /**
     * Keeps ids in [-32668, 32667]: 32667 steps to 32668, exceeds the limit and wraps to -32668,
     * then counts up again. Short.MIN_VALUE is never produced.
     */
    private synchronized short nextRequestId() {
        synchronized (LOCK) {
            this.requestSeq++;
            if (this.requestSeq > 32667) {
                this.requestSeq = -32668;
            }
            return this.requestSeq;
        }
    }

    private void startExpiryTask() {
        // Cancels any earlier sweep so a repeated CONNECTED does not leave two running.
        stopExpiryTask();

        // First run after 5000 ms, then every 5000 ms; skipped while nothing is pending.
        expiryTask = scheduler.scheduleAtFixedRate(() -> {
            if (hasPendingRequests) {
                expireRequests();
            }
        }, 5000, 5000);
    }

    private void stopExpiryTask() {
        if (expiryTask != null) {
            // Passing true interrupts the sweep if it is running at that moment.
            expiryTask.cancel(true);
            expiryTask = null;
        }
    }

    /**
     * Returns before the request is sent; the caller can set the callback after return, because
     * the result handler reads it only when the response or timeout arrives.
     */
    public ActionTask<C2SStopNowTripRes> requestStopTrip() {
        var t = new ActionTask<C2SStopNowTripRes>() {

        };
        scheduler.execute(() -> {
            // 注册请求任务
            t.taskId = sendRequest(new C2SStopNowTripReq(), new StatusResultHandler(t)).getTaskId();
        });
        return t;
    }

    public ConnectionState getState() {
        return state;
    }

    /**
     * Same flow as requestStopTrip, but the response is delivered through DeviceListHandler.
     */
    public ActionTask<C2SGetClientInfoV2Res> requestClientInfo() {
        var t = new ActionTask<C2SGetClientInfoV2Res>() {

        };
        scheduler.execute(() -> {
            // 注册请求任务
            // 设置callback
            t.taskId = sendRequest(new C2SGetClientInfoV2Req(), new DeviceListHandler(t)).getTaskId();
        });
        return t;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Replaces the default dispatcher; a null listener makes the next setState throw
     * NullPointerException.
     */
    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener before starting or stopping the sweep; CONNECTING and LOGIN_SUCCESS
     * leave the sweep as it is.
     */
    protected void setState(ConnectionState state) {
        this.state = state;
        listener.onState(state);
        if (state.equals(ConnectionState.CONNECTED)) {
            startExpiryTask();
        } else if (state.equals(ConnectionState.NOT_CONNECT)) {
            stopExpiryTask();
        }
    }

    public void disconnect() {
        // Does nothing once NOT_CONNECT, so repeated calls from the handler and the error path are
        // harmless.
        if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED || state == ConnectionState.LOGIN_SUCCESS) {
            logger.log("客户端断开!");
            // State is set before close, so the resulting channelInactive finds NOT_CONNECT and
            // does not disconnect again.
            setState(ConnectionState.NOT_CONNECT);
            if (channel != null) {
                channel.close();
            }
        }
    }

    public void connect(String serverHost, int port) {
        // CONNECTING is set synchronously below, so a second call made before the thread starts
        // returns here.
        if (state != ConnectionState.NOT_CONNECT) {
            return;
        }
        setState(ConnectionState.CONNECTING);
        logger.log("连接服务器:" + serverHost + ":" + port);
        // Runs on the single executor thread; a later connect waits there until the previous
        // connection's channel has closed.
        executor.execute(() -> {
            NioEventLoopGroup group = new NioEventLoopGroup();
            Bootstrap bootstrap=new Bootstrap();
            bootstrap.group(group).channel(NioSocketChannel.class).handler(new ClientChannelInitializer(this));
            try {
                // An empty host or port 0 returns to NOT_CONNECT without connecting; the finally
                // block still shuts down the group.
                if (serverHost == null || serverHost.length() == 0 || port == 0) {
                    logger.log("服务器地址未设置");
                    setState(ConnectionState.NOT_CONNECT);
                    return;
                }
                channel = bootstrap.connect(serverHost, port).sync().channel();
                // If disconnect ran while the connect was blocking, the state is no longer
                // CONNECTING, so the new channel is closed and dropped.
                if (state != ConnectionState.CONNECTING) {
                    channel.close();
                    channel = null;
                    return;
                }
                setState(ConnectionState.CONNECTED);
                logger.log("服务器连接成功");
                // Blocks this thread until the channel closes; then the finally block releases the
                // event loop group.
                channel.closeFuture().sync();
            } catch (Exception e) {
                logger.log("连接服务器异常，可能是地址设置错误！" + e.getMessage());
                e.printStackTrace();
                // Cleared so send becomes a no-op after a failed connect.
                channel = null;
                setState(ConnectionState.NOT_CONNECT);
                disconnect();
            } finally {
                group.shutdownGracefully();
            }
        });
    }

    /**
     * Drops the message silently while there is no channel; writeAndFlush is asynchronous and its
     * failure is not reported here.
     */
    public void send(BaseWarp baseWarp) {
        if (channel != null) {
            logger.log("send:" + baseWarp);
            channel.writeAndFlush(baseWarp);
        }
    }

    protected <REQ extends TaskRequest, RES extends TaskResponse> PendingTask<REQ, RES> sendRequest(REQ request, PendingTask.TaskCallback<RES> callback) {
        // The loop skips ids still pending, so after wraparound a new request cannot replace an
        // in-flight one.
        short taskId = this.nextRequestId();
        while (pendingRequests.containsKey(taskId)) {
            taskId = this.nextRequestId();
        }
        request.setTaskId(taskId);
        PendingTask<REQ, RES> requestContext = new PendingTask<REQ, RES>(request).setCallback(callback);
        // 注册任务
        pendingRequests.put(taskId, requestContext);

        send(request);

        hasPendingRequests = true;
        return requestContext;
    }

    /**
     * Called on the Netty event loop from channelRead0. Replies with unknown or already expired
     * ids are ignored; a matched callback always gets success true. Exceptions from the callback
     * are printed and swallowed so the channel handler keeps running.
     */
    public void handleResponse(TaskResponse response) {
        synchronized (pendingRequests) {
            try {
                PendingTask requestContext = pendingRequests.get(response.getTaskId());

                if (requestContext != null) {
                    // 删除任务
                    pendingRequests.remove(requestContext.getTaskId());

                    if (requestContext.getCallback() != null) {
                        requestContext.getCallback().onResult(true,response);
                    }
                }

                // 更新 hasPendingRequests 状态
                if (pendingRequests.size() == 0) {
                    hasPendingRequests = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
