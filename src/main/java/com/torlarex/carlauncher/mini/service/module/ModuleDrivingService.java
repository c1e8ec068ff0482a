/*
 * Bound foreground service that forwards music, navigation, weather, speed and config updates to a
 * DrivingModule handed in through its binder, and lets that module drive music playback and
 * driving mode in return. Updates arrive two ways: as EventBus events, delivered on background
 * threads once onCreate registers, and as item lists passed to onItemsLoaded, which routes each
 * item to the matching onEvent overload. Every handler checks drivingModule for null first, so
 * updates that arrive before setDrivingModule are dropped. After a module is set or the dashboard
 * style changes, the listeners are requested again after a delay, so the module gets the current
 * state.
 */
package com.torlarex.carlauncher.mini.service.module;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.ActivityState;
import com.torlarex.carlauncher.mini.common.speed.AnchorPosition;
import com.torlarex.carlauncher.mini.common.speed.DashboardStyle;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.music.MusicController;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventCoverRefresh;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicEventFlags;
import com.torlarex.carlauncher.mini.ex.music.model.PMusicRefreshInfo;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.ex.protocol3.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.protocol.state.DrivingModeRequest;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.ex.core.event.message.ConfigBase;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingStyleEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.DrivingTimeStyleEvent;
import com.torlarex.carlauncher.module.driving.DrivingModule;
import com.torlarex.carlauncher.module.driving.DrivingServiceApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModuleDrivingService extends Service implements ItemsListener {
    /**
     * Created once per service instance, so every onBind call returns the same binder.
     */
    private DrivingBinder binder = new DrivingBinder();
    /**
     * Written only by DrivingBinder.setDrivingModule and read from EventBus background threads and
     * executor tasks; it stays null until a client sets it.
     */
    private DrivingModule drivingModule;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before any event can reach the handlers below; onDestroy undoes it with
        // unregister.
        EventBus.getDefault().register(this);

        // Listeners are added off the main thread. The same four listener calls run again after
        // a module is set and after a style change.
        AppExecutor.getInstance().execute(() -> {
            // Each call passes this service as the ItemsListener, the interface whose
            // onItemsLoaded method is implemented below.
            MusicController.getInstance().addListener(ModuleDrivingService.this);
            NavigationManager.getInstance().requestLast(ModuleDrivingService.this);
            ProtocolManager.getInstance().requestLast(ModuleDrivingService.this);
            WeatherManager.getInstance().requestLast(ModuleDrivingService.this);
        });

        // The channel and startForeground are only set up on API 26 and later; on older versions
        // the service runs with no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id "ModuleDrivingService" must match the setChannelId value in the
            // builder below, or the notification has no channel to post to.
            NotificationChannel notificationChannel = new NotificationChannel("ModuleDrivingService",
                    "星星桌面外置服务", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            //设置指示灯颜色
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("星星桌面外置服务");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(this)
                    .setChannelId("ModuleDrivingService")
                    .setContentTitle("星星桌面")
                    .setContentText("服务运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .build();

            // Promotes the service to the foreground with notification id 1, using the
            // notification built just above.
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the module to reload its config; as in every handler in this class, an exception is
     * printed and swallowed so the EventBus thread carries on.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigBase event) {
        try {
            if (drivingModule != null) {
                drivingModule.refreshConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DrivingTimeStyleEvent event) {
        updateDrivingTimeStyle();
    }

    @Override
    public void onItemsLoaded(List<Object> items) {
        for (Object item : items) {
            if (item instanceof PMusicRefreshInfo) {
                onEvent(((PMusicRefreshInfo) item));
            } else if (item instanceof PMusicEventFlags) {
                onEvent(((PMusicEventFlags) item));
            } else if (item instanceof PMusicEventCoverRefresh) {
                onEvent(((PMusicEventCoverRefresh) item));
            } else if (item instanceof PNavEventFlagInfo) {
                onEvent(((PNavEventFlagInfo) item));
            } else if (item instanceof WeatherInfo) {
                onEvent(((WeatherInfo) item));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DrivingStyleEvent event) {
        try {
            if (drivingModule != null) {
                drivingModule.setDashboardStyle(DashboardStyle.loadSaved().getId());
                AppExecutor.getInstance().schedule(() -> {
                    MusicController.getInstance().addListener(ModuleDrivingService.this);
                    NavigationManager.getInstance().requestLast(ModuleDrivingService.this);
                    ProtocolManager.getInstance().requestLast(ModuleDrivingService.this);
                    WeatherManager.getInstance().requestLast(ModuleDrivingService.this);
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PMusicRefreshInfo event) {
        try {
            if (drivingModule != null) {
                drivingModule.updateMusicInfo(event.getTitle(), event.getArtist());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PMusicEventFlags event) {
        try {
            if (drivingModule != null) {
                drivingModule.updateMusicFlags(event.isPlaying());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PMusicEventCoverRefresh event) {
        try {
            if (event.getCoverType() == 3) {
                if (drivingModule != null) {
                    drivingModule.updateCover(event.getCoverType(), event.getCoverBase64());
                }
            } else if (event.getCoverType() == 2) {
                if (drivingModule != null) {
                    drivingModule.updateCover(event.getCoverType(), event.getUrl());
                }
            } else {
                if (drivingModule != null) {
                    drivingModule.updateCover(event.getCoverType(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DrivingModeRequest request) {
        try {
            if (drivingModule != null) {
                drivingModule.requestDrivingMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PNavEventFlagInfo request) {
        try {
            if (!NavigationManager.getInstance().isNavigating()) {
                if (drivingModule != null) {
                    // The cleared state is not navigating, zero for every number and empty strings
                    // for both road names; the else branch in the road-info handler sends the same
                    // values.
                    drivingModule.updateNavigation(false, 0, "", 0, "", 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PNavEventRoadInfo request) {
        try {
            if (NavigationManager.getInstance().isNavigating()) {
                RouteInfo roadInfo = request.getRoadInfo();
                if (drivingModule != null) {
                    // RouteInfo keeps the turn icon in status, the segment distance in turnType and
                    // the route's remaining time in arrivedDistance (see AmapProtocol).
                    drivingModule.updateNavigation(true, roadInfo.getStatus(), roadInfo.getNextRoadName(),
                            roadInfo.getTurnType(), roadInfo.getRoadName(),
                            roadInfo.getRemainDistance(), roadInfo.getArrivedDistance());
                }
            } else {
                if (drivingModule != null) {
                    drivingModule.updateNavigation(false, 0, "", 0, "", 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SpeedRequest request) {
        try {
            if (drivingModule != null) {
                drivingModule.updateSpeed(request.getSpeed());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WeatherInfo info) {
        try {
            if (drivingModule != null) {
                drivingModule.updateWeather(info.getWeather(),
                        info.getTemperature() != null ? info.getTemperature() : -40,
                        info.getCity(), info.getDistrict());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads three saved settings and sends them in one call. The background is a string; the
     * anchor defaults to AnchorPosition.CENTER's id; the text color defaults to #bbbbbb, which
     * Color.parseColor turns into the opaque ARGB int 0xFFBBBBBB. It runs on a
     * DrivingTimeStyleEvent and in the delayed task after setDrivingModule.
     */
    private void updateDrivingTimeStyle() {
        try {
            if (drivingModule != null) {
                String drivingTimeBg = SettingsUtils.getString3("SDATA_DRIVING_TIME_BG");
                int drivingTimeFlag = SettingsUtils.getInt2("SDATA_DRIVING_TIME_GRAVITY", AnchorPosition.CENTER.getId());
                int drivingTimeColor = SettingsUtils.getInt2("SDATA_DRIVING_TIME_TEXT_COLOR", Color.parseColor("#bbbbbb"));
                drivingModule.setDrivingTimeStyle(drivingTimeBg, drivingTimeFlag, drivingTimeColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implements the remote interface; its methods run on the calling binder thread.
     */
    class DrivingBinder extends DrivingServiceApi.Stub {

        @Override
        public void setDrivingModule(DrivingModule drivingModules) throws RemoteException {
            ModuleDrivingService.this.drivingModule = drivingModules;
            drivingModules.setDashboardStyle(DashboardStyle.loadSaved().getId());

            // After the delay, registers the listeners again and pushes the driving-time style, so
            // a newly attached module receives the latest music, navigation, protocol and weather
            // state.
            AppExecutor.getInstance().schedule(() -> {
                MusicController.getInstance().addListener(ModuleDrivingService.this);
                NavigationManager.getInstance().requestLast(ModuleDrivingService.this);
                ProtocolManager.getInstance().requestLast(ModuleDrivingService.this);
                WeatherManager.getInstance().requestLast(ModuleDrivingService.this);
                updateDrivingTimeStyle();
            }, 2000);
        }

        @Override
        public void playOrPause() {
            MusicController.getInstance().playOrPause();
        }

        @Override
        public void previous() {
            MusicController.getInstance().previous();
        }

        @Override
        public void next() {
            MusicController.getInstance().next();
        }

        @Override
        public void setDrivingMode(boolean drivingMode) {
            ActionDispatcher.getInstance().setDriving(drivingMode);
            ActivityState.drivingMode = drivingMode;
        }

        @Override
        public long getElapsedTime() {
            // A driving start time of 0 or less counts as not driving and reports 0. Example: start
            // at 1,000,000 ms and now 1,090,000 ms gives 90,000 ms.
            if (AppManager.getInstance().getDrivingStartTime() > 0) {
                return System.currentTimeMillis() - AppManager.getInstance().getDrivingStartTime();
            }
            return 0;
        }
    }
}
