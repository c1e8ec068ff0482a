// Stand-in for the maker's realtime ("NIO") server, which the app reaches over TCP with the
// app/protocol frames. Runs on 127.0.0.1 only. It keeps its own devices: a register is answered
// NOT_ALLOW (2) unless the token was allowed by allow() (a test's call), a second login with the
// same token kicks the first session out, heartbeats are answered and counted, client info reports
// the device's trip, and commands, trip start and trip end can be sent to a device.
package standin.server;

import app.protocol.FrameDecoder;
import app.protocol.LogSink;
import app.protocol.MessageDecoderFactory;
import app.protocol.MessageEncoder;
import app.protocol.base.BaseWarp;
import app.protocol.base.ByteArrays;
import app.protocol.base.DoubleBytes;
import app.protocol.base.LongBytes;
import app.protocol.base.ShortBytes;
import app.protocol.message.C2SGetClientInfoV2Req;
import app.protocol.message.C2SGetClientInfoV2Res;
import app.protocol.message.C2SRegisterReq;
import app.protocol.message.C2SRegisterRes;
import app.protocol.message.C2SStopNowTripReq;
import app.protocol.message.C2SStopNowTripRes;
import app.protocol.message2.C2SHeartbeat;
import app.protocol.message2.C2SLocationVer1Warp;
import app.protocol.message2.S2CDeviceCmd;
import app.protocol.message2.S2CHeartbeat;
import app.protocol.message2.S2COtherLogin;
import app.protocol.message2.S2CTripEnd;
import app.protocol.message2.S2CTripStart;
import app.protocol.task.TaskRequest;
import app.protocol.task.TaskResponse;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NioSocketServer {

    private static final AttributeKey<String> TOKEN = AttributeKey.valueOf("token");

    private final Set<String> allowed = ConcurrentHashMap.newKeySet();
    private final Map<String, Channel> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final Map<String, Long> tripStarts = new ConcurrentHashMap<>();
    private final List<C2SLocationVer1Warp> locations = new CopyOnWriteArrayList<>();
    private NioEventLoopGroup group;
    private Channel server;

    /**
     * Starts on a free loopback port; returns the port.
     */
    public int start() throws InterruptedException {
        group = new NioEventLoopGroup(1);
        LogSink log = message -> { };
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new FrameDecoder(new MessageDecoderFactory(false, log), false, log),
                                new MessageEncoder(false, log), new Handler());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        server.close();
        group.shutdownGracefully();
    }

    /**
     * Lets the account with this token use the realtime service.
     */
    public void allow(String token) {
        allowed.add(token);
    }

    public boolean isOnline(String token) {
        Channel channel = sessions.get(token);
        return channel != null && channel.isActive();
    }

    public int heartbeats(String token) {
        return heartbeats.getOrDefault(token, 0);
    }

    public List<C2SLocationVer1Warp> locations() {
        return locations;
    }

    public void sendCommand(String token, byte command) {
        S2CDeviceCmd cmd = new S2CDeviceCmd();
        cmd.dcmd = command;
        send(token, cmd);
    }

    public void startTrip(String token) {
        tripStarts.put(token, System.currentTimeMillis());
        send(token, new S2CTripStart());
    }

    public void endTrip(String token) {
        tripStarts.remove(token);
        send(token, new S2CTripEnd());
    }

    private void send(String token, BaseWarp warp) {
        Channel channel = sessions.get(token);
        if (channel != null) {
            channel.writeAndFlush(warp);
        }
    }

    /**
     * A response carries the request's task id, written ahead of its payload.
     */
    private static <T extends TaskResponse> T reply(T response, TaskRequest request, byte[] payload) {
        response.decode(ByteArrays.concat(ShortBytes.toBytes(request.getTaskId()), payload));
        return response;
    }

    private class Handler extends SimpleChannelInboundHandler<BaseWarp> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BaseWarp warp) {
            Channel channel = ctx.channel();
            String token = channel.attr(TOKEN).get();
            if (warp instanceof C2SRegisterReq) {
                C2SRegisterReq req = (C2SRegisterReq) warp;
                boolean ok = allowed.contains(req.getToken());
                if (ok) {
                    channel.attr(TOKEN).set(req.getToken());
                    Channel old = sessions.put(req.getToken(), channel);
                    if (old != null && old != channel) {
                        old.writeAndFlush(new S2COtherLogin());
                    }
                }
                channel.writeAndFlush(reply(new C2SRegisterRes(), req, new byte[]{(byte) (ok ? 0 : 2)}));
            } else if (token == null) {
                channel.close();
            } else if (warp instanceof C2SHeartbeat) {
                heartbeats.merge(token, 1, Integer::sum);
                channel.writeAndFlush(new S2CHeartbeat());
            } else if (warp instanceof C2SGetClientInfoV2Req) {
                Long start = tripStarts.get(token);
                byte[] payload = ByteArrays.concat(new byte[]{(byte) (start == null ? 1 : 3)},
                        LongBytes.toBytes(start == null ? 0 : start), DoubleBytes.toBytes(0), DoubleBytes.toBytes(0),
                        "".getBytes(StandardCharsets.UTF_8));
                channel.writeAndFlush(reply(new C2SGetClientInfoV2Res(), (TaskRequest) warp, payload));
            } else if (warp instanceof C2SStopNowTripReq) {
                tripStarts.remove(token);
                channel.writeAndFlush(reply(new C2SStopNowTripRes(), (TaskRequest) warp, new byte[0]));
            } else if (warp instanceof C2SLocationVer1Warp) {
                locations.add((C2SLocationVer1Warp) warp);
            }
        }
    }
}
