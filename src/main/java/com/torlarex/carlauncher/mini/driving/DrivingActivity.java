/*
 * Hosts the full-screen driving dashboard. It shows one style view chosen from a saved setting,
 * binds ModuleDrivingService and registers a DrivingModule callback. Through that callback the
 * service pushes style, music, navigation, speed and weather updates to drivingView, the current
 * style view. A one-thread scheduler drives the clock once a second. Foreground state goes to the
 * service from onResume and onPause and again on connection, and the back key only sends the task
 * to the background.
 */
package com.torlarex.carlauncher.mini.driving;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.service.module.ModuleDrivingService;
import com.torlarex.carlauncher.module.driving.DrivingModule;
import com.torlarex.carlauncher.module.driving.DrivingServiceApi;
import com.torlarex.carlauncher.module.driving.time.DrivingNormalTimeView;
import com.torlarex.carlauncher.module.driving.zi.DrivingNormalZiView;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DrivingActivity extends Activity {
    /**
     * Null until onServiceConnected and again after a disconnect; the callers in this code check
     * for null before use.
     */
    private DrivingServiceApi musicService;
    /**
     * Mirrors onResume and onPause so onServiceConnected can report the current state if the bind
     * completes after onResume.
     */
    private boolean foreground = false;
    /**
     * Replaced only by showStyle; first set in onCreate before the clock and the bind start, so
     * ticks and callbacks find a view.
     */
    private DrivingBaseView drivingView;
    /**
     * Starts null, so the first showStyle builds a view for any non-null style.
     */
    private DashboardStyle style;
    private ScheduledThreadPoolExecutor scheduler;

    /**
     * Updates from ModuleDrivingService arrive on its background threads; each is posted with
     * runOnUiThread so views are touched on the main thread, and goes to the current style.
     */
    private final DrivingModule drivingModule = new DrivingModule() {
        @Override
        public void refreshConfig() {
        }

        @Override
        public void setDashboardStyle(int styleId) {
            // showStyle returns early for the style already shown, so a repeated id keeps the
            // current view and its state.
            runOnUiThread(() -> showStyle(DashboardStyle.fromId(styleId)));
        }

        @Override
        public void setDrivingTimeStyle(String bgPath, int gravity, int color) {
            runOnUiThread(() -> {
                // The time style applies only while a DrivingNormalTimeView is shown; for any
                // other view it is dropped, not kept for a later switch.
                if (drivingView instanceof DrivingNormalTimeView) {
                    ((DrivingNormalTimeView) drivingView).applyStyle(bgPath, gravity, color);
                }
            });
        }

        @Override
        public void updateMusicInfo(String title, String artist) {
            runOnUiThread(() -> drivingView.setMusicInfo(title, artist));
        }

        @Override
        public void updateMusicFlags(boolean playing) {
            runOnUiThread(() -> drivingView.setPlayState(playing));
        }

        @Override
        public void updateCover(int type, String cover) {
            runOnUiThread(() -> drivingView.setMusicCover(type, cover));
        }

        /**
         * The driving-mode key swaps the nav and cover panels.
         */
        @Override
        public void requestDrivingMode() {
            runOnUiThread(() -> drivingView.toggleNavMusic());
        }

        @Override
        public void updateNavigation(boolean navigating, int iconId, String nextRoadName, int roadDis,
                                     String curRoadName, int remainDis, int remainTime) {
            // Arguments are passed by name into setNavInfo's order: the two road names trade
            // places and remainTime comes before remainDis.
            runOnUiThread(() -> drivingView.setNavInfo(navigating, iconId, curRoadName, roadDis, nextRoadName,
                    remainTime, remainDis));
        }

        @Override
        public void updateSpeed(int speed) {
            runOnUiThread(() -> drivingView.updateSpeed(speed));
        }

        @Override
        public void updateWeather(String weather, int temperature, String city, String district) {
            runOnUiThread(() -> drivingView.setWeather(weather, temperature, city, district));
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers the callback first, then reports foreground, because a setDrivingMode from
            // onResume before this point was skipped while musicService was null; any exception is
            // printed and musicService stays set.
            musicService = DrivingServiceApi.Stub.asInterface(service);
            try {
                if (musicService != null) {
                    musicService.setDrivingModule(drivingModule);
                    musicService.setDrivingMode(foreground);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so setDrivingMode and the view's button handlers skip the service until
            // onServiceConnected runs again.
            musicService = null;
        }
    };

    @Override
    public void onBackPressed() {
        // Keeps the activity alive in the background instead of finishing it; the resulting
        // onPause reports driving mode off.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before the scheduler is created, since every tick calls drivingView.updateTime.
        showStyle(DashboardStyle.loadSaved());
        scheduler = new ScheduledThreadPoolExecutor(1);
        // The clock ticks every second on one background thread and hops to the main thread; the
        // first delay is the rest of the current second, 1–1000 ms, e.g. 700 ms at x.300 s.
        scheduler.scheduleAtFixedRate(() -> runOnUiThread(() -> drivingView.updateTime()), 1000 - System.currentTimeMillis() % 1000, 1000, TimeUnit.MILLISECONDS);
        // Bound after drivingView is assigned, because every update writes to it.
        bindService(new Intent(this, ModuleDrivingService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shows the dashboard style chosen on the settings' driving page; the same style keeps its view.
     */
    private void showStyle(DashboardStyle newStyle) {
        // Enum identity check; skipping the same style keeps the current view and whatever state
        // it holds.
        if (newStyle == style) {
            return;
        }
        style = newStyle;
        // NORMAL_ZI and NORMAL_TIME build their views in code; every other style inflates
        // activity_driving_nline, whose R.id.drivingView must be a DrivingBaseView or the
        // assignment throws ClassCastException.
        switch (newStyle) {
            case NORMAL_ZI:
                drivingView = new DrivingNormalZiView(this);
                setContentView(drivingView);
                break;
            case NORMAL_TIME:
                drivingView = new DrivingNormalTimeView(this);
                setContentView(drivingView);
                break;
            default:
                setContentView(R.layout.activity_driving_nline);
                drivingView = findViewById(R.id.drivingView);
                break;
        }
        // The view needs the activity before its buttons can reach the service, and updateTime is
        // called now so the clock shows without waiting up to a second for the next tick.
        drivingView.setDrivingActivity(this);
        drivingView.updateTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
        // Stops the clock ticks so no updateTime runs against the destroyed view.
        scheduler.shutdownNow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // foreground is updated before reporting so a later bind reports the same state.
        foreground = false;
        setDrivingMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        // Reported on every resume; if the service is not yet bound, onServiceConnected sends this
        // state later.
        setDrivingMode(true);
    }

    /**
     * Does nothing while unbound; exceptions from the binder are printed and ignored so they don't
     * escape the lifecycle methods.
     */
    private void setDrivingMode(boolean drivingMode) {
        try {
            if (musicService != null) {
                musicService.setDrivingMode(drivingMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May return null before the bind completes or after a disconnect; callers must check.
     */
    public DrivingServiceApi getMusicService() {
        return musicService;
    }
}
