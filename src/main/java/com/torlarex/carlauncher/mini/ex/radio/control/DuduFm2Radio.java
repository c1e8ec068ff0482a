/*
 * Drives the com.torlarex.dudu.fm2 app through a bound RemoteInterface service and relays its
 * callback metadata and enabled state to the ControllerListener. Control methods never call the
 * binder directly. runOnService queues each one on the AppExecutor pool and runs it only if the
 * binder answers a ping, otherwise it unbinds and rebinds. A NetworkEvent from EventBus also
 * triggers that rebind check. init must run first because it stores context and listener, binds,
 * and registers with EventBus; release undoes the binding and the registration.
 */
package com.torlarex.carlauncher.mini.ex.radio.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.remote.RemoteCallback;
import app.remote.RemoteInterface;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.RemoteRunnable;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.fm.ControllerListener;
import com.torlarex.carlauncher.mini.ex.fm.FmType;
import com.torlarex.carlauncher.mini.ex.fm.RadioPlayer;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.mini.view.popup.IntegrityChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Controls the com.torlarex.dudu.fm2 app through a bound remote service. Metadata and the enabled state
 * arrive on the registered callback.
 */
public class DuduFm2Radio extends RadioPlayer {
    private String title;
    private String radioName;
    private RemoteInterface service;

    /**
     * Stores the title and station name, then passes them and the logo to the listener.
     */
    private RemoteCallback callback = new RemoteCallback.Stub() {
        @Override
        public void onMetadata(String title, String radioName, String logo) {
            DuduFm2Radio.this.title = title;
            DuduFm2Radio.this.radioName = radioName;
            listener.onInfoChanged(title, radioName);
            listener.onLogoChanged(logo);
        }

        @Override
        public void onProgress(int total, int progress) {

        }

        @Override
        public void onEnabled(boolean enabled) {
            // playing mirrors the remote enabled flag, and pause reads it to decide whether to
            // send anything.
            playing = enabled;
            listener.onPlayingChanged(playing);
        }
    };


    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Registering right after wrapping the binder lets metadata and enabled updates start
            // arriving.
            service = RemoteInterface.Stub.asInterface(binder);
            try {
                service.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            IntegrityChecker.verifyIntegrity();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                // A RemoteException from the old proxy is ignored, so the local reset below always
                // happens.
                service.registerCallback(null);
            } catch (RemoteException ignore) {
            }
            service = null;
            // The listener is told playback stopped once the connection is gone.
            playing = false;
            listener.onPlayingChanged(playing);
        }
    };

    private boolean playing = false;

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. Any exception is swallowed,
     * leaving service null until the next rebind check.
     */
    private void bindService() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.torlarex.dudu.fm2", "com.torlarex.dudu.fm2.service.ControllerService"));
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception ignore) {
        }
    }

    private void rebindIfDead() {
        try {
            // A failed ping means the remote process is gone, so the connection is released and
            // the proxy dropped, which lets the block below bind again.
            if (service != null && !service.asBinder().pingBinder()) {
                context.unbindService(connection);
                service = null;
            }
        } catch (Exception ignore) {
        }
        // Binding happens only when the app is installed and no proxy is held.
        if(AppIconLoader.getInstance().isAppInstalled("com.torlarex.dudu.fm2") && service == null) {
            bindService();
        }
    }

    /**
     * With BACKGROUND mode this runs off the main thread, and each network change is used as a cue
     * to check the binder.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NetworkEvent event) {
        rebindIfDead();
    }

    @Override
    public void next() {
        runOnService(() -> {
            // The field is copied to a local before the null check because onServiceDisconnected
            // can null it between the check and the call.
            RemoteInterface service = this.service;
            if (service != null) {
                service.stop();
            }
        });
    }

    @Override
    public void play() {
        runOnService(() -> {
            RemoteInterface service = this.service;
            if (service != null) {
                service.skipNext();
            }
        });
    }

    @Override
    public void previous() {
        runOnService(() -> {
            RemoteInterface service = this.service;
            if (service != null) {
                service.start();
            }
        });
    }

    @Override
    public void pause() {
        // The pause command is sent only while the last enabled callback reported true.
        if (playing) {
            runOnService(() -> {
                RemoteInterface service = this.service;
                if (service != null) {
                    service.pause();
                }
            });
        }
    }

    @Override
    public void release() {
        try {
            // An exception, for example when nothing is bound, is ignored so EventBus is still
            // unregistered.
            context.unbindService(connection);
        } catch (Exception ignore) {
        }
        EventBus.getDefault().unregister(this);
    }

    // Runs the task in the background if the binder is alive, otherwise rebinds the service.
    private void runOnService(RemoteRunnable f) {
        // If f.run throws, including a RemoteException, it falls through to the same
        // unbind-and-rebind path as a dead binder. The task itself is not retried afterwards.
        AppExecutor.getInstance().execute(() -> {
            try {
                if (service != null && service.asBinder().pingBinder()) {
                    f.run();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Reached when the proxy is null, its ping fails, or the task threw. The
                // connection is released before rebindIfDead decides whether to bind again.
                context.unbindService(connection);
            } catch (Exception ignore) {
            }
            rebindIfDead();
        });
    }

    @Override
    public void init(Context context, ControllerListener listener) {
        // Must come first, since bindService uses context and the callbacks use listener.
        super.init(context, listener);
        SignatureGuard.verifySignature();
        bindService();
        EventBus.getDefault().register(this);

        // Records a Umeng analytics event keyed by FmType.DD_FM2.
        MobclickAgent.onEvent(context, "protocl_fm", FmType.DD_FM2.getKey());
    }

    @Override
    public String getPackageName() {
        return "com.torlarex.dudu.fm2";
    }

    @Override
    public String getDisplayName() {
        return "晴天FM";
    }

}
