/*
 * Shows toasts and alert dialogs from any thread by posting the UI work to the main thread through
 * the app executor. It is a lazily created singleton, and showToast builds its toasts with
 * getContext, so init, which calls setContext, should run first.
 */
package com.torlarex.carlauncher.mini.ex.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.ex.ContextEx;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

public class MessageHelper extends ContextEx {

    /**
     * Static so that each new toast can cancel the one still on screen; it is only touched inside
     * main-thread tasks.
     */
    private static Toast toast;

    public static MessageHelper getInstance() {
        return MessageHelper.InstanceHolder.INSTANCE;
    }

    public synchronized void showToast(String text) {
        Logger.log(this, "show:" + text);
        AppExecutor.getInstance().runOnMain(() -> {
            // Cancelling the previous toast keeps a burst of messages from queuing, so only the
            // newest one stays visible.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static MessageHelper INSTANCE = new MessageHelper();
    }

    private MessageHelper() {
    }

    public void init(Context context) {
        ThemeManager.check();
        long time = System.currentTimeMillis();
        setContext(context);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    public synchronized void showDialog(Activity activity, String msg, int type) {
        AppExecutor.getInstance().runOnMain(() -> {
            // type is passed to the dialog constructor unchanged, and msg becomes the title.
            new SweetAlertDialog(activity, type)
                    .setTitleText(msg)
                    .show();
        });
    }

}
