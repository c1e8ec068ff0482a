// Stand-in for the WeChat OpenSDK QR-login session (diffdev.IDiffDevOAuth).
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener);

    void removeListener(OAuthListener listener);

    boolean stopAuth();
}
