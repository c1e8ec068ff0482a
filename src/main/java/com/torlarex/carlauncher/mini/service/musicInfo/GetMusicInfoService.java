/*
 * Listens to the system remote-controller feed for the active media player and republishes it on
 * the default EventBus as playback-state, position and metadata events. onCreate first promotes
 * the service to the foreground on Android O and later, then registers a RemoteController with
 * AudioManager, and onDestroy unregisters it. Between those two calls the framework drives the
 * OnClientUpdateListener callbacks, and each relevant one turns its arguments into a new event
 * object, so subscribers never touch the controller itself.
 */
package com.torlarex.carlauncher.mini.service.musicInfo;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("OverrideAbstract")
public class GetMusicInfoService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {

    private RemoteController mRC;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("DuduGetMusicInfoService", "获取音乐信息服务", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "DuduGetMusicInfoService")
                    .build();
            // On O and later a foreground notification needs a channel, so the low-importance
            // channel is created just before; the notification itself is empty and uses id 1.
            startForeground(1, notification);
        }
        // Any failure while building or registering the controller stops the service instead of
        // leaving it running with no feed.
        try {
            mRC = new RemoteController(this, this);
            AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            mAudioManager.registerRemoteController(mRC);
            // Position-check mode keeps position reports coming, and they arrive through the
            // four-argument state callback below.
            mRC.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK);
        } catch (Exception e) {
            stopSelf();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // mRC is null when the constructor in onCreate threw, so there is nothing to unregister
        // then.
        if (mRC != null) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).unregisterRemoteController(mRC);
            mRC = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClientPlaybackStateUpdate(int i) {

    }

    @Override
    public void onClientTransportControlUpdate(int i) {

    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTime, long currentPosMs, float speed) {
        if (state == RemoteControlClient.PLAYSTATE_PLAYING) {
            EventBus.getDefault().post(new PlaybackStateEvent(true));
        } else {
            EventBus.getDefault().post(new PlaybackStateEvent(false));
        }
        EventBus.getDefault().post(new MusicPositionEvent(currentPosMs));
    }

    @Override
    public void onClientChange(boolean clearing) {
        if (clearing) {
            EventBus.getDefault().post(new PlaybackStateEvent(false));
        }
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // Missing fields come through as a null title or artist and a duration of -1, and the
        // event is posted anyway, so subscribers must handle those values.
        String title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, null);
        String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, null);
        long duration = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
        EventBus.getDefault().post(new MusicMetadataEvent(artist, title, duration));
    }
}
