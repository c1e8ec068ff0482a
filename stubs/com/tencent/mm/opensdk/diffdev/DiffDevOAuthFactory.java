// Stand-in for the WeChat OpenSDK QR-login factory (diffdev.DiffDevOAuthFactory). There is no
// WeChat server here: a session only keeps its listeners until it is stopped; it never delivers a
// QR code or an auth code by itself.
package com.tencent.mm.opensdk.diffdev;

import android.text.TextUtils;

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
            return true;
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
