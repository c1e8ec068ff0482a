/*
 * Receives start intents whose extras carry a JSON string under "content" and a transaction id
 * under "transaction", parses the JSON, and hands it to the current navigation protocol if that
 * protocol is a BaiduNaviController. onCreate creates a low-importance notification channel and
 * goes foreground on Android O and later. onStartCommand forwards each intent's extras to
 * dispatchContent and returns START_STICKY, so the system may recreate the service after killing
 * it.
 */
package com.torlarex.carlauncher.mini;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.torlarex.carlauncher.mini.ex.navigation.BaseNaviController;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.baidunavi.BaiduNaviController;

import org.json.JSONException;
import org.json.JSONObject;

import com.torlarex.carlauncher.mini.R;

public class BDEntryService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void dispatchContent(Bundle bundle) {
        String content = bundle.getString("content");
        String tran = bundle.getString("transaction");
        // A missing content extra ends dispatch with no action, while a missing transaction is
        // passed on as null.
        if (content == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            BaseNaviController controller = NavigationManager.getInstance().getProtocol();
            // Only a Baidu controller receives the parsed response; any other protocol makes the
            // service stop itself instead.
            if (controller instanceof BaiduNaviController) {
                ((BaiduNaviController) controller).handleResponse(tran, obj);
            } else {
                stopSelf();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so the service keeps running and waits for the next
            // intent.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置notification的渠道

            NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);

            // The channel id here must match the id given to the builder below, and the channel
            // has to exist before that notification is posted.
            NotificationChannel notificationChannel = new NotificationChannel("baidu_service", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "baidu_service")
                    .build();
            // startForeground requires a non-zero notification id, which is why 1 is used.
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, so both the intent and its extras are
        // checked before dispatch.
        if (intent != null && intent.getExtras() != null) {
            dispatchContent(intent.getExtras());
        }
        return START_STICKY;
    }

}
