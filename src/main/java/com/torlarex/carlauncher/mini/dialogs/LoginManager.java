/*
 * Signs the user in through either a WeChat QR-code flow or the QQ SDK, then stores the server's
 * login result. The single instance keeps two pieces of state: the activity of the latest login
 * call, used by showLoading and hideLoading, and the Tencent instance shared by loginListener and
 * WechatLoginListener. When the SDATA_LOGIN_WX_OPEN setting is true, login fetches signing data
 * from CommonService and starts DiffDevOAuth with a WechatLoginListener. Otherwise it starts the
 * QQ login, whose result must be routed back through onActivityResult to loginListener. Both paths
 * end in a CommonService login call, and a successful response goes to saveLoginUser.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.mini.view.base.ResultCallback;

import org.json.JSONObject;

public class LoginManager {

    /**
     * Replaced on each login call, so the loading indicator and the QQ UserInfo request use
     * whichever activity started the latest attempt.
     */
    private Activity activity;
    /**
     * Package-visible so WechatLoginListener can create it for a QQ login started from the QR
     * dialog. It must be set, by login or that listener, before loginListener reads it.
     */
    Tencent tencentAuth;

    private LoginManager() {

    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches InstanceHolder, and class
     * initialization guarantees that happens only once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManager.InstanceHolder.INSTANCE;
    }

    public void loginWithWechat(Activity act) {
        //获取登录二维码
        this.activity = act;
        showLoading("获取登陆二维码...");
        // The loading indicator stays up until the failure branch below or the WechatLoginListener
        // callbacks hide it.
        CommonService.wxOpenBindInfo((ret, message, loginInfo) -> {
            // QR auth starts only when the server returned ret 0 and a non-empty signature; any
            // other reply ends with a toast.
            if (ret == 0 && loginInfo != null && ObjectUtils.isNotEmpty(loginInfo.getSha())) {
                IDiffDevOAuth api = DiffDevOAuthFactory.getDiffDevOAuth();
                // A new WechatLoginListener is made for each attempt and holds this manager as
                // owner, so its callbacks reuse showLoading, hideLoading and saveLoginUser.
                api.auth(AppConfig.appKey, "snsapi_userinfo",
                        loginInfo.getNoncestr(), loginInfo.getTimeStamp(),
                        loginInfo.getSha(), new WechatLoginListener(this, act));
            } else {
                hideLoading();
                MessageHelper.getInstance().showToast("无法获取登陆信息");
            }
        });
    }

    public void login(Activity act) {
        //登陆
        boolean openPrivate = SettingsUtils.getBoolean2("SDATA_LOGIN_WX_OPEN", true);
        if (openPrivate) {
            loginWithWechat(act);
        } else {
            this.activity = act;
            showLoading("处理中...");
            tencentAuth = Tencent.
                    createInstance("YOUR_QQ_APP_ID", act.getApplicationContext());
            // The QQ login call runs through AppExecutor rather than inline; its outcome arrives
            // at loginListener.
            AppExecutor.getInstance().execute(() ->
                    tencentAuth.login(act, "all", loginListener, true));
        }
    }

    /**
     * Must be called from the host activity's onActivityResult, or a QQ login result returned to
     * the activity never reaches loginListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * Loading is shown through the activity's ResultCallback; activities without it get no
     * indicator.
     */
    void showLoading(String message) {
        if (activity instanceof ResultCallback) {
            ((ResultCallback) activity).showLoading(message);
        }
    }

    final void hideLoading() {
        if (activity instanceof ResultCallback) {
            ((ResultCallback) activity).hideLoading();
        }
    }

    /**
     * Callers have already checked ret 0, a non-null id and a non-empty token before building the
     * LocalUser passed to AppManager.
     */
    void saveLoginUser(LoginResponse loginUser) {
        //登陆成功
        MessageHelper.getInstance().showToast("登陆成功");
        AppManager.getInstance().login(new LocalUser()
                .setUserId(loginUser.getId())
                .setToken(loginUser.getToken())
                .setUserPic(loginUser.getUserPic())
                .setNickname(loginUser.getNickName())
                .setRemark(loginUser.getRemark())
                .setEmail(loginUser.getEmail())
                .setCanUseNio(loginUser.getCanUseNio())
                .setSip(loginUser.getSip())
                .setSport(loginUser.getSport())
        );
    }

    /**
     * The QQ flow has two stages. The outer onComplete checks the authorization reply and stores
     * openid and token on tencentAuth; the nested listener then fetches the profile and sends
     * token, nickname and avatar to the server. Each failure branch shows a toast and hides
     * loading, so the indicator is cleared on every exit.
     */
    IUiListener loginListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            JSONObject jsonResponse = (JSONObject) response;
            // A null or empty reply is rejected before ret is read.
            if (jsonResponse == null || jsonResponse.length() == 0) {
                Logger.logSimple(activity, jsonResponse);
                MessageHelper.getInstance().showToast("登陆失败:QQ互联授权失败1");
                hideLoading();
                return;
            }
            try {
                // getInt and getString throw JSONException when a key is missing, which drops into
                // the outer catch with the generic data-error toast.
                int ret = jsonResponse.getInt("ret");
                if (ret == 0) {
                    String qqAccToken = jsonResponse.getString("access_token");

                    if (ObjectUtils.isEmpty(qqAccToken)) {
                        Logger.logSimple(activity, jsonResponse);
                        MessageHelper.getInstance().showToast("登陆失败:QQ互联授权失败3");
                        hideLoading();
                        return;
                    }
                    //授权成功，设置腾讯token
                    tencentAuth.setOpenId(jsonResponse.getString("openid"));
                    tencentAuth.setAccessToken(qqAccToken,
                            jsonResponse.getString("expires_in"));
                    //获取用户详细信息
                    IUiListener listener = new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            try {
                                JSONObject jsonResponse = (JSONObject) response;
                                if (jsonResponse == null || jsonResponse.length() == 0) {
                                    Logger.logSimple(activity, jsonResponse);
                                    MessageHelper.getInstance().showToast("登陆失败:QQ互联获取信息失败1");
                                    hideLoading();
                                    return;
                                }
                                int retCode = jsonResponse.getInt("ret");
                                if (retCode == 0) {
                                    String nickname = jsonResponse.getString("nickname");
                                    String userPic1 = jsonResponse.getString("figureurl_qq_2");
                                    // The avatar prefers figureurl_qq_2 and falls back to
                                    // figureurl_qq_1 when it is empty.
                                    String userPic = ObjectUtils.isEmpty(userPic1) ? jsonResponse.getString("figureurl_qq_1") : userPic1;
                                    //服务器登陆
                                    AppExecutor.getInstance().execute(() ->
                                            CommonService.login(qqAccToken, nickname, userPic, (ret, message, loginUser) -> {
                                                // Success needs ret 0, a non-null id and a non-empty
                                                // token; anything else shows the server's message.
                                                // Loading is hidden in both cases.
                                                if (ret == 0 && loginUser.getId() != null && ObjectUtils.isNotEmpty(loginUser.getToken())) {
                                                    saveLoginUser(loginUser);
                                                } else {
                                                    MessageHelper.getInstance().showToast("登陆失败:" + message);
                                                }
                                                hideLoading();
                                            })
                                    );
                                } else {
                                    Logger.logSimple(activity, jsonResponse);
                                    MessageHelper.getInstance().showToast("登陆失败:QQ互联获取信息失败2");
                                    hideLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                                MessageHelper.getInstance().showToast("登陆失败:数据错误!");
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            hideLoading();
                            MessageHelper.getInstance().showToast("登陆失败:" + uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {
                            hideLoading();
                            MessageHelper.getInstance().showToast("登陆取消");
                        }
                    };
                    // Uses the activity field, i.e. the caller of the latest login attempt.
                    UserInfo mQQInfo = new UserInfo(activity, tencentAuth.getQQToken());
                    mQQInfo.getUserInfo(listener);
                } else {
                    Logger.logSimple(activity, jsonResponse);
                    MessageHelper.getInstance().showToast("登陆失败:QQ互联授权失败2");
                    hideLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
                MessageHelper.getInstance().showToast("登陆失败:数据错误!");
                hideLoading();
            }
        }


        @Override
        public void onError(UiError e) {
            hideLoading();
            MessageHelper.getInstance().showToast("登陆失败:" + e.errorMessage);
        }

        @Override
        public void onCancel() {
            hideLoading();
            MessageHelper.getInstance().showToast("登陆取消");
        }
    };
}
