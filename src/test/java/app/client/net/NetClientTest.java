/*
 * Runs NetClient against a socket server on loopback, with the client's timers and tasks sent to a
 * two-thread pool through a Scheduler adapter. Each test starts the server on a fresh port and
 * builds a client whose listener records each callback as a string. It then polls for the expected
 * strings and connection states. One test covers a token the server has not allowed; the other
 * covers a full session with heartbeat, pushed command, trip start and info request, ended by a
 * second login with the same token.
 */
package app.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.protocol.message.C2SGetClientInfoV2Res;
import app.protocol.message2.C2SHeartbeat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.NioSocketServer;

/**
 * The realtime session against the socket stand-in on loopback.
 */
public class NetClientTest {

    private final NioSocketServer server = new NioSocketServer();
    private final ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(2);
    /**
     * Adapts Scheduler onto the pool with milliseconds as the unit, so delays and periods the
     * client asks for run on the pool's threads.
     */
    private final Scheduler scheduler = new Scheduler() {
        public ScheduledFuture<?> schedule(Runnable r, long delayMillis) {
            return pool.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
        }

        public ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long initialDelayMs, long periodMs) {
            return pool.scheduleAtFixedRate(r, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
        }

        public void execute(Runnable r) {
            pool.execute(r);
        }
    };
    private int port;

    @Before
    public void setUp() throws Exception {
        port = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // shutdownNow cancels the tasks the clients left scheduled and stops the pool's threads
        // after each test.
        pool.shutdownNow();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, then checks once more, so a condition
     * that turns true during the last sleep still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private NetClient client(String token, List<String> events) {
        NetClient client = new NetClient(scheduler, message -> { });
        client.setListener(new StatusListener() {
            public void onOtherLogin() { events.add("otherLogin"); }
            public void onDeviceCmd(byte cmd) { events.add("code " + cmd); }
            public void onState(ConnectionState state) { events.add(state.name()); }
            public void onFailure(FailureReason reason) { events.add("fail " + reason); }
            public void onTripStateChanged(boolean tripActive) { events.add("trip " + tripActive); }
        });
        client.setAccount(token);
        client.connect("127.0.0.1", port);
        return client;
    }

    @Test
    public void registerIsRefusedUnlessTheServiceIsAllowed() throws Exception {
        // A copy-on-write list, since the listener may add to it from the client's threads while
        // waitFor reads it.
        List<String> events = new CopyOnWriteArrayList<>();
        NetClient client = client("t1", events);
        waitFor(() -> events.contains("fail NOT_ALLOW"));
        waitFor(() -> client.getState() == ConnectionState.NOT_CONNECT);
    }

    @Test
    public void allowedDeviceKeepsASessionUntilAnotherLoginKicksItOut() throws Exception {
        server.allow("t2");
        List<String> events = new CopyOnWriteArrayList<>();
        NetClient client = client("t2", events);
        waitFor(() -> client.getState() == ConnectionState.LOGIN_SUCCESS);

        client.send(new C2SHeartbeat());
        waitFor(() -> server.heartbeats("t2") == 1);
        // The command goes out before the trip start, so once "trip true" has arrived the command
        // event is asserted without a wait of its own.
        server.sendCommand("t2", (byte) 4);
        server.startTrip("t2");
        waitFor(() -> events.contains("trip true"));
        assertTrue(events.contains("code 4"));
        CompletableFuture<C2SGetClientInfoV2Res> info = new CompletableFuture<>();
        client.requestClientInfo().setCallback(info::complete);
        assertEquals(3, info.get(5, TimeUnit.SECONDS).getTripState());

        // A second client logging in with the same token makes the server drop the first, which
        // then reports otherLogin and falls back to NOT_CONNECT; only the second is left to
        // disconnect.
        NetClient second = client("t2", new CopyOnWriteArrayList<>());
        waitFor(() -> second.getState() == ConnectionState.LOGIN_SUCCESS);
        waitFor(() -> events.contains("otherLogin") && client.getState() == ConnectionState.NOT_CONNECT);
        second.disconnect();
    }
}
