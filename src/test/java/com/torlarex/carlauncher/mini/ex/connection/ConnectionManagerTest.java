/*
 * Drives the app's ConnectionManager against a local NioSocketServer on the port that server.start
 * returns. Login states and trip flags the manager posts on the bus are collected into one list.
 * setUp enables automatic connection and subscribes. tearDown resets the singleton manager's
 * configuration before stopping the server, so later tests start fresh. The tests cover two
 * accounts: one the server does not allow, and an allowed one that is dropped when the same
 * account logs in from a second client.
 */
package com.torlarex.carlauncher.mini.ex.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.client.net.ConnectionState;
import app.client.net.NetClient;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.NioSocketServer;

/**
 * The realtime session as the app drives it (ConnectionManager set up by init2) against the socket
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    private final NioSocketServer server = new NioSocketServer();
    /**
     * Holds ConnectionState values and "trip true"/"trip false" strings side by side. Subscribers
     * write to it while the test thread polls it, which the copy-on-write list allows without
     * locking.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private int port;

    @Subscribe
    public void on(LoginStateEvent event) {
        events.add(event.getStatus());
    }

    @Subscribe
    public void on(TripStateEvent event) {
        events.add("trip " + event.getTrip());
    }

    @Before
    public void setUp() throws Exception {
        port = server.start();
        // Automatic connection starts enabled; the kick-out test expects the manager to have
        // turned it off.
        SettingsUtils.putBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The manager is a process-wide singleton, so its configuration is reset here for the next
        // test.
        ConnectionManager.getInstance().configure(null, null, 0);
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Polls every 50 ms up to 100 times, about 5 s. The final assert re-checks the condition, so
     * one that never held fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void notAllowedAccountIsDisconnectedAndForgotten() throws Exception {
        ConnectionManager.getInstance().configure("device-1", "127.0.0.1", port);
        // An account the server never allowed loses its configuration and ends NOT_CONNECT without
        // ever reaching LOGIN_SUCCESS.
        waitFor(() -> !ConnectionManager.getInstance().isConfigured());
        waitFor(() -> ConnectionManager.getInstance().getConnectionState() == ConnectionState.NOT_CONNECT);
        assertFalse(events.contains(ConnectionState.LOGIN_SUCCESS));
    }

    @Test
    public void allowedAccountLogsInAndIsKickedOutByAnotherLogin() throws Exception {
        server.allow("device-2");
        // The trip is started on the server before login, so the login is followed by a "trip
        // true" event.
        server.startTrip("device-2");
        ConnectionManager.getInstance().configure("device-2", "127.0.0.1", port);
        waitFor(() -> events.contains(ConnectionState.LOGIN_SUCCESS) && events.contains("trip true"));
        assertTrue(ConnectionManager.getInstance().isTripActive());

        ConnectionManager.getInstance().reportLocation(39.9, 116.4, 1_000_000L, (short) 30, true);
        // The server records exactly one location for the single report.
        waitFor(() -> server.locations().size() == 1);

        // the same account logs in from another device
        NetClient other = new NetClient(AppExecutor.getInstance(), message -> { });
        // A second client logs in with the same account. The manager's connection must then drop
        // to NOT_CONNECT.
        other.setAccount("device-2");
        other.connect("127.0.0.1", port);
        waitFor(() -> ConnectionManager.getInstance().getConnectionState() == ConnectionState.NOT_CONNECT);
        // The default passed is true, so only a stored false passes: being kicked out switches
        // automatic connection off.
        assertFalse(SettingsUtils.getBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", true));
        other.disconnect();
    }
}
