// Stand-in for the WeChat OpenSDK QR-login listener (diffdev.OAuthListener).
package com.tencent.mm.opensdk.diffdev;

public interface OAuthListener {
    void onAuthGotQrcode(String qrcodeUrl, byte[] qrcodeImage);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
