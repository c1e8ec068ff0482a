/*
 * Builds driving trips from location events, keeping the open trip both in memory and in a
 * database row, and hands finished trips to the upload service. init registers for events and, on
 * a worker thread, resumes or closes trips left in the run state. Location events grow the point
 * buffer, GPS events close a trip after ten quiet minutes, and timer events upload or delete
 * finished rows. The handlers that touch trip state synchronize on this instance, as does the
 * restore step in init.
 */
package com.torlarex.carlauncher.mini.ex.trip;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.carlauncher.mini.ex.location.NewLocationEvent;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;
import com.torlarex.carlauncher.mini.ex.event.GpsEvent;
import com.torlarex.carlauncher.mini.ex.event.TimerEvent;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.TripEntityDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.TripEntity;
import com.torlarex.carlauncher.mini.repertory.server.TripService;
import com.torlarex.carlauncher.mini.repertory.server.UserCarService;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.Property;

/**
 * Records trips from location events into a pipe-separated point string and saves it every five
 * points. A trip ends after ten minutes without a new point. STATE_RUN marks an open trip,
 * STATE_WAIT_UPLOAD a finished one waiting for upload.
 */
public class TripRecorder extends ContextEx {

    /**
     * Id of the open trip's database row; any value up to 0, starting at -1, means no row is open.
     */
    private long tripId = -1L;

    /**
     * Points added since the last save; reaching five triggers a background write of the buffer
     * and resets it to 0.
     */
    private int pointCount = 0;
    /**
     * The previous fix's speed, position and time; they decide whether a new event counts as a
     * change, and they let a trip start with the stop point before it.
     */
    private short lastSpeed = 0;
    private double lastLatitude = 0;
    private double lastLongitude = 0;
    /**
     * True from the first moving point, or from a restored trip in init, until a GPS event closes
     * the trip.
     */
    private boolean tripActive = false;

    private long lastPointTime;

    /**
     * Position and time of the last location report; lastUploadTime starts at -1 so the first
     * report always passes the delay check.
     */
    private double uploadedLatitude;
    private double uploadedLongitude;
    private long lastUploadTime = -1;
    /**
     * Time of the last appended point, or the restored row's modify time; the ten-minute end check
     * counts from it.
     */
    private long lastModifiedTime;

    /**
     * Pipe-separated point list of the open trip, appended by the location handler and read by the
     * background save.
     */
    private StringBuffer tripBuffer;

    public static TripRecorder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static TripRecorder INSTANCE = new TripRecorder();
    }

    private TripRecorder() {
    }

    public void init(Context context) {
        ThemeManager.check();
        long time = System.currentTimeMillis();
        setContext(context);
        this.tripBuffer = new StringBuffer();
        EventBus.getDefault().register(this);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));

        // The restore runs off the calling thread; run-state rows are sorted by modify time so
        // that only the newest one can be resumed.
        AppExecutor.getInstance().execute(() -> {
            List<TripEntity> tripEntities = DbManage.self().getSession().getTripEntityDao().queryBuilder()
                    .where(TripEntityDao.Properties.State.eq(TripEntity.STATE_RUN))
                    .list();
            Collections.sort(tripEntities, (o1, o2) -> (int) (o1.getModifyTime() - o2.getModifyTime()));
            if (tripEntities.size() > 0) {
                //最后一个作为可用的行程
                TripEntity activeTrip = tripEntities.get(tripEntities.size() - 1);
                tripEntities.remove(activeTrip);
                // if 最后修改时间 > 长时间  认为行程已过期
                synchronized (this) {
                    // Resumes only if no trip was started meanwhile and the row changed between 0
                    // and 10 minutes ago; e.g. a row modified 4 minutes ago is resumed, while one
                    // modified 12 minutes ago, or stamped in the future, is closed.
                    if (tripId <= 0 && System.currentTimeMillis() - activeTrip.getModifyTime() < 10 * 60 * 1000 && System.currentTimeMillis() - activeTrip.getModifyTime() > 0) {
                        // The buffer is replaced with the saved content, so new points append
                        // after the stored ones.
                        tripBuffer.setLength(0);
                        if (ObjectUtils.isNotEmpty(activeTrip.getContent())) {
                            tripBuffer.append(activeTrip.getContent());
                        }
                        tripId = activeTrip.getId();
                        lastModifiedTime = activeTrip.getModifyTime();
                        tripActive = true;
                        Logger.log(this, "存在旧的可用行程!" + tripId + "  " + lastModifiedTime + "   " + activeTrip.getCreateTime());
                        Logger.log(this, "行程点数!" + tripBuffer.toString().split("\\|").length);
                    } else {
                        // A stale trip becomes waiting-for-upload, so the timer handler will later
                        // upload or delete it.
                        DbManage.self().update(TripEntity.class, new Property[]{TripEntityDao.Properties.State,},
                                new Object[]{TripEntity.STATE_WAIT_UPLOAD}, activeTrip.getId());
                        Logger.log(this, "旧的可用行程标记为结束");
                    }
                }

                //结束其他所有行程
                for (TripEntity trip : tripEntities) {
                    DbManage.self().update(TripEntity.class, new Property[]{TripEntityDao.Properties.State,},
                            new Object[]{TripEntity.STATE_WAIT_UPLOAD}, trip.getId());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(NewLocationEvent evt) {
        // While canAutoConnect is true, location events are ignored entirely, including the
        // periodic save below.
        if (ConnectionManager.getInstance().canAutoConnect()) {
            return;
        }

        // Scales speed by 3.6 and truncates it to short; e.g. 10.0 becomes 36.
        short speed = (short) (evt.getSpeed() * 60 * 60 / 1000.0f);
        //如果定位无变化  则不做操作
        if (evt.getLocationType() == 1
                && (evt.getLatitude() != lastLatitude || evt.getLongitude() != lastLongitude || lastSpeed != speed)) {
            // 如果是未开始的行程  且上次点速度为零当前点速度大于零
            if (!tripActive && lastSpeed == 0 && speed > 0) {
                // A trip starts on the first move after a standstill (last speed 0, this one above
                // 0). A new row is made only when none is open, so a restored trip keeps its id.
                if (tripId <= 0) {
                    final TripEntity newTrip = new TripEntity()
                            .setModifyTime(System.currentTimeMillis())
                            .setCreateTime(System.currentTimeMillis())
                            .setState(TripEntity.STATE_RUN);
                    // The row id is read from the entity after insert, so the insert must finish
                    // before tripId is set.
                    DbManage.self().insert(newTrip);
                    tripBuffer.setLength(0);
                    tripId = newTrip.getId();
                    Logger.log(this, "创建行程:" + tripId);
                }
                // Adds the stationary point from before departure, so the trip begins where the
                // car stood; this is skipped when no earlier fix exists.
                if (lastPointTime > 0) {
                    //如果上一次点存在  则记录上一个点
                    tripBuffer.append(formatPoint(lastLatitude, lastLongitude, lastSpeed, lastPointTime));
                }
                tripActive = true;
                pointCount++;
                AppManager.getInstance().markDrivingStart();
                Logger.log(this, " start trip");
            }

            // Records moving points and the first stopped point after moving, so a stop is logged
            // once; the time check skips a second point in the same millisecond. Example: speeds
            // 20, 30, 0, 0 at new positions record 20, 30 and only the first 0.
            if (lastPointTime != System.currentTimeMillis() && (speed > 0 || lastSpeed > 0 && speed == 0)) {
                this.tripBuffer.append(formatPoint(evt.getLatitude(), evt.getLongitude(), speed, System.currentTimeMillis()));
                lastModifiedTime = System.currentTimeMillis();
                pointCount++;
            }
            // Right after stopping, a report may follow 10 s after the last one; in every other
            // case the gap is 10 minutes.
            if (lastSpeed > 0 && speed == 0) {
                uploadLocation(evt.getLatitude(), evt.getLongitude(), 10000);
            } else {
                uploadLocation(evt.getLatitude(), evt.getLongitude(), 600000);
            }
            // Updated only for changed type-1 fixes, so the comparison above always uses the last
            // accepted fix.
            lastLatitude = evt.getLatitude();
            lastLongitude = evt.getLongitude();
            lastSpeed = speed;
            lastPointTime = System.currentTimeMillis();
        }
        // Every fifth counted point, the whole buffer and the current time are written to the open
        // row on a worker thread.
        if (pointCount >= 5) {
            pointCount = 0;
            AppExecutor.getInstance().execute(() -> {
                DbManage.self().update(TripEntity.class, new Property[]{TripEntityDao.Properties.Content, TripEntityDao.Properties.ModifyTime},
                        new Object[]{tripBuffer.toString(), System.currentTimeMillis()}, tripId);
                Logger.log(this, "存储行程");
            });
        }
    }

    private void uploadLocation(double latitude, double longitude, long upDelay) {
        // Reports only for an allowed user, only once upDelay ms have passed since the last
        // report, and only when the position differs from the last reported one.
        if (uploadAllowed()
                && System.currentTimeMillis() - lastUploadTime > upDelay
                && (uploadedLatitude != latitude || uploadedLongitude != longitude)) {
            Logger.log(this, "uploadLocation");
            uploadedLongitude = longitude;
            uploadedLatitude = latitude;
            lastUploadTime = System.currentTimeMillis();
            UserCarService.reportLocation(latitude + "," + longitude);
        }
    }

    /**
     * Encodes one point as latitude:longitude:speed:seconds| with six decimals; e.g. 31.2, 121.5,
     * 36 at 1700000000123 ms gives 31.200000:121.500000:36:1700000000|.
     */
    private String formatPoint(double latitude, double longitude, short speed, long createTime) {
        return String.format(Locale.getDefault(), "%.6f", latitude) +
                ":" + String.format(Locale.getDefault(), "%.6f", longitude) +
                ":" + speed +
                ":" + createTime / 1000 +
                "|";
    }

    /**
     * An active trip with no new point for ten minutes is saved as state 2 and uploaded if the
     * user allowed upload and the trip has more than ten points. The row
     * is deleted only on code 0; otherwise the timer upload retries it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(GpsEvent gpsEvent) {
        if (ConnectionManager.getInstance().canAutoConnect()) {
            return;
        }

        // lastModifiedTime moves only when a point is added, so a parked car closes its trip ten
        // minutes after its last stop point.
        if (tripActive && System.currentTimeMillis() - lastModifiedTime > 10 * 60 * 1000) {
            // State, final content and end time are written before the load below, so the uploaded
            // data matches the row.
            DbManage.self().update(TripEntity.class, new Property[]{
                            TripEntityDao.Properties.State, TripEntityDao.Properties.Content, TripEntityDao.Properties.ModifyTime,},
                    new Object[]{TripEntity.STATE_WAIT_UPLOAD, tripBuffer.toString(), System.currentTimeMillis()}, tripId);
            Logger.log(this, "行程结束,标记为等待上传状态");

            // Reloaded so that the upload uses the stored create time together with the content
            // and end time just written.
            TripEntity finishTripEntity = DbManage.self().getSession().getTripEntityDao().load(tripId);

            if (uploadAllowed() && longEnough(finishTripEntity)) {
                TripService.tripUpload(finishTripEntity.getCreateTime(), finishTripEntity.getContent(), finishTripEntity.getModifyTime(), (code, msg, data) -> {
                    if (code == 0) {
                        DbManage.self().delete(new TripEntity().setId(finishTripEntity.getId()));
                        Logger.log(this, "行程上传成功,删除!" + finishTripEntity.getId());
                    }
                });
            }
            // The reset runs whether or not an upload was sent, so the next move after a
            // standstill opens a new row.
            tripId = -1L;
            tripBuffer.setLength(0);
            tripActive = false;
        } else {
            Logger.log(this, "没有要结束的行程");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TimerEvent evt) {
        // Without permission, waiting rows are left untouched, neither uploaded nor deleted.
        if (!uploadAllowed()) {
            return;
        }

        AppExecutor.getInstance().execute(() -> {
            // At most 50 waiting rows are handled per tick; any others stay for later ticks.
            List<TripEntity> tripEntities = DbManage.self().getSession().getTripEntityDao().queryBuilder()
                    .where(TripEntityDao.Properties.State.eq(TripEntity.STATE_WAIT_UPLOAD))
                    .limit(50)
                    .list();
            Logger.log(this, "上传行程:" + tripEntities);
            if (tripEntities != null && tripEntities.size() > 0) {
                for (TripEntity trip : tripEntities) {
                    // Eleven points are uploaded, ten or fewer are dropped.
                    if (longEnough(trip)) {
                        // Each row is deleted only after its own upload returns code 0; any other
                        // code keeps it for a later tick.
                        TripService.tripUpload(trip.getCreateTime(), trip.getContent(), trip.getModifyTime(), (code, msg, data) -> {
                            if (code == 0) {
                                DbManage.self().delete(new TripEntity().setId(trip.getId()));
                            }
                        });
                    } else {
                        DbManage.self().delete(new TripEntity().setId(trip.getId()));
                        Logger.log(this, "行程过短,删除:" + tripEntities);
                    }
                }
            }
        });
    }

    /**
     * Locations and trips are uploaded only for a logged-in user who allowed it.
     */
    private static boolean uploadAllowed() {
        return AppManager.getInstance().getLocalUser() != null && SettingsUtils.getBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false);
    }

    /**
     * Splitting on "|" counts points: a trip of more than ten points is worth uploading.
     */
    private static boolean longEnough(TripEntity trip) {
        // Content ends with a separator, and String.split drops trailing empty strings, so the
        // count equals the number of points; e.g. eleven points give 11.
        return ObjectUtils.isNotEmpty(trip.getContent()) && trip.getContent().split("\\|").length > 10;
    }
}
