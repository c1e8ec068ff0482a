// Stand-in for the WeChat OpenSDK QR-login result codes (diffdev.OAuthErrCode).
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr,
    WechatAuth_Err_Auth_Stopped,
    WechatAuth_Err_Cancel,
    WechatAuth_Err_Timeout
}
