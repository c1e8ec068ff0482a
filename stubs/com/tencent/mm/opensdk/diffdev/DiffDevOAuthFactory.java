// Stand-in for the WeChat OpenSDK QR-login factory (diffdev.DiffDevOAuthFactory). There is no
// WeChat server here: auth encodes its request (app id, scope, nonce, time stamp, signature) in a
// QR code (the app's zxing QrCodeUtils) and hands its PNG to the listeners on the main thread, as the SDK does; the
// session then keeps its listeners until it is stopped. It never reports a scan or an auth code.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlarex.carlauncher.mini.common.util.QrCodeUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DiffDevOAuthFactory {
    private static IDiffDevOAuth instance;

    public static synchronized IDiffDevOAuth getDiffDevOAuth() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    private static class Session implements IDiffDevOAuth {
        private final List<OAuthListener> listeners = new ArrayList<>();
        private boolean running;

        @Override
        public synchronized boolean auth(String appId, String scope, String nonceStr, String timeStamp,
                                         String signature, OAuthListener listener) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope) || TextUtils.isEmpty(nonceStr)
                    || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(signature)) {
                listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NormalErr, null);
                return false;
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            running = true;
            String content = "appid=" + appId + "&scope=" + scope + "&noncestr=" + nonceStr
                    + "&timestamp=" + timeStamp + "&signature=" + signature;
            byte[] png = qrCode(content);
            new Handler(Looper.getMainLooper()).post(() -> {
                List<OAuthListener> toNotify;
                synchronized (this) {
                    toNotify = running ? new ArrayList<>(listeners) : new ArrayList<>();
                }
                for (OAuthListener l : toNotify) {
                    l.onAuthGotQrcode(content, png);
                }
            });
            return true;
        }

        private static byte[] qrCode(String content) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            QrCodeUtils.createQrCode(content).compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }

        @Override
        public synchronized void removeListener(OAuthListener listener) {
            listeners.remove(listener);
        }

        @Override
        public boolean stopAuth() {
            List<OAuthListener> toNotify;
            synchronized (this) {
                if (!running) {
                    return false;
                }
                running = false;
                toNotify = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OAuthListener listener : toNotify) {
                listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_Auth_Stopped, null);
            }
            return true;
        }
    }
}
