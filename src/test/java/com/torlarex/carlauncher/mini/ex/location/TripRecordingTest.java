/*
 * Feeds fixes to TripRecorder through onEvent and checks the trip it stores and the trip it
 * uploads to a local AppHttpServer. standingRecorder empties the trip table and resets the
 * singleton's fields. A standing fix followed by moving fixes starts a trip, and zeroing
 * lastModifiedTime before a GpsEvent finishes it. The upload tests point HttpManager at the local
 * server through a system property, log in a user the server knows, and set the upload permission.
 * Each of these is undone in finally.
 */
package com.torlarex.carlauncher.mini.ex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.event.GpsEvent;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;
import com.torlarex.carlauncher.mini.ex.trip.TripRecorder;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.TripEntityDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.TripEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.server.AppHttpServer;

/**
 * TripRecorder (started by init2) turns location fixes into a stored trip.
 */
@RunWith(RobolectricTestRunner.class)
public class TripRecordingTest {

    /**
     * Speed is in m/s; the stored point shows 10 m/s as 36 km/h.
     */
    private static NewLocationEvent fix(double lat, double lon, float metresPerSecond) {
        NewLocationEvent event = new NewLocationEvent();
        event.latitude = lat;
        event.longitude = lon;
        event.speed = metresPerSecond;
        event.locationType = 1;
        return event;
    }

    private static TripRecorder standingRecorder() {
        // Only trips recorded by the current test remain to be found.
        DbManage.self().deleteAll(TripEntity.class);
        TripRecorder recorder = TripRecorder.getInstance();
        // fixes posted by earlier tests of this JVM may have started a trip: the car stands again
        ReflectionHelpers.setField(recorder, "tripId", -1L);
        ReflectionHelpers.setField(recorder, "tripActive", false);
        ReflectionHelpers.setField(recorder, "lastSpeed", (short) 0);
        ReflectionHelpers.setField(recorder, "pointCount", 0);
        return recorder;
    }

    /**
     * Drives a trip of eleven points (a stand, then ten moving fixes) and lets ten minutes pass
     * without a new point, which finishes it.
     */
    private static void finishElevenPointTrip() throws InterruptedException {
        TripRecorder recorder = standingRecorder();
        recorder.onEvent(fix(39.90, 116.40, 0));
        for (int i = 1; i <= 10; i++) {
            Thread.sleep(5);
            // Each moving fix lies 0.001 degrees further north than the last, at 10 m/s.
            recorder.onEvent(fix(39.90 + i * 0.001, 116.40, 10));
        }
        // With the last change time at zero, the last point looks long past; the GpsEvent check
        // then closes the trip.
        ReflectionHelpers.setField(recorder, "lastModifiedTime", 0L);
        recorder.onEvent(new GpsEvent());
    }

    @Test
    public void aFinishedTripUploadsItsPoints() throws Exception {
        AppHttpServer server = new AppHttpServer();
        // setProperty returns the previous value, which finally puts back.
        String serverUrl = System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
        server.addUser("t1", "driver");
        AppManager.getInstance().login(new LocalUser().setToken("t1").setUserId(1L).setNickname("driver").setCanUseNio(0));
        // the driver allows uploads (personal page); only trips of more than ten points are sent
        SettingsUtils.putBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", true);
        try {
            finishElevenPointTrip();
            // Polls up to 100 times 50 ms, about 5 s, for the upload.
            for (int i = 0; i < 100 && server.trips().isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(1, server.trips().size());
            // The uploaded content has one "|"-separated entry per point: 1 standing fix plus 10
            // moving fixes gives 11.
            assertEquals(11, String.valueOf(server.trips().get(0).get("content")).split("\\|").length);
        } finally {
            SettingsUtils.putBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false);
            AppManager.getInstance().logout();
            System.setProperty(HttpManager.SERVER_PROPERTY, serverUrl);
            server.stop();
        }
    }

    @Test
    public void aFinishedTripIsNotUploadedWhenTheDriverDidNotAllowIt() throws Exception {
        AppHttpServer server = new AppHttpServer();
        String serverUrl = System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
        server.addUser("t1", "driver");
        AppManager.getInstance().login(new LocalUser().setToken("t1").setUserId(1L).setNickname("driver").setCanUseNio(0));
        SettingsUtils.putBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false);
        try {
            finishElevenPointTrip();
            // An upload that never comes cannot be polled for, so a fixed 2 s wait is given before
            // checking.
            Thread.sleep(2000);
            assertTrue(server.trips().isEmpty());
        } finally {
            AppManager.getInstance().logout();
            System.setProperty(HttpManager.SERVER_PROPERTY, serverUrl);
            server.stop();
        }
    }

    @Test
    public void drivingAwayStartsATripThatIsStoredWithItsPoints() throws Exception {
        TripRecorder recorder = standingRecorder();
        recorder.onEvent(fix(39.90, 116.40, 0));
        // Only five moving fixes and no finishing event, so the trip stays running (STATE_RUN) and
        // is read from the database.
        for (int i = 1; i <= 5; i++) {
            Thread.sleep(5);
            recorder.onEvent(fix(39.90 + i * 0.001, 116.40, 10));
        }
        List<TripEntity> trips = null;
        for (int i = 0; i < 50; i++) {
            // Clears the DAO session's cached entities so each read sees the recorder's latest
            // writes.
            DbManage.self().getSession().clear();
            trips = DbManage.self().getAll(TripEntity.class, TripEntityDao.Properties.State.eq(TripEntity.STATE_RUN));
            if (trips.size() == 1 && trips.get(0).getContent() != null) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(1, trips.size());
        // the standing fix plus the moving ones, "lat:lon:km/h:seconds|" each
        String[] points = trips.get(0).getContent().split("\\|");
        assertTrue(points.length >= 5);
        // Coordinates carry six decimals, and the standing fix is stored at 0 km/h.
        assertTrue(points[0], points[0].startsWith("39.900000:116.400000:0:"));
        // The first moving fix, 39.901 at 10 m/s, is stored as 36 km/h (10 × 3.6).
        assertTrue(points[1], points[1].startsWith("39.901000:116.400000:36:"));
    }
}
