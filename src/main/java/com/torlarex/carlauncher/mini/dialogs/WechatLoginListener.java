/*
 * Handles the WeChat QR-code login callbacks started by LoginManager.loginWithWechat.
 * onAuthGotQrcode decodes the QR image into a LoginSelectDialog that also offers a QQ login
 * button, and onQrcodeScanned switches that dialog to its tip. onAuthFinish detaches this
 * listener, exchanges the auth code through CommonService and passes a successful result to the
 * owner's saveLoginUser. The loggingIn flag, set once a code is accepted, tells the dialog's
 * dismiss handler whether to stop the pending auth.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.tauth.Tencent;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.view.dialog.LoginSelectDialog;

class WechatLoginListener implements OAuthListener {
    LoginSelectDialog dialog;
    final Activity activity;
    final LoginManager owner;
    /**
     * Becomes true only when an auth code is accepted, so dismissing the dialog afterwards does
     * not call stopAuth.
     */
    boolean loggingIn;

    WechatLoginListener(LoginManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
        loggingIn = false;
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        // Clears the earlier indicator; a new one is shown only if the server login starts, and is
        // hidden in its callback.
        owner.hideLoading();
        DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
        if (errCode == OAuthErrCode.WechatAuth_Err_OK && ObjectUtils.isNotEmpty(authCode)) {
            loggingIn = true;
            owner.showLoading("登陆中...");
            //服务器登陆获取信息
            CommonService.loginByWx(authCode, (ret, message, loginUser) -> {
                if (ret == 0 && loginUser.getId() != null && ObjectUtils.isNotEmpty(loginUser.getToken())) {
                    owner.saveLoginUser(loginUser);
                } else {
                    MessageHelper.getInstance().showToast("登陆失败:" + message);
                }
                owner.hideLoading();
            });
        } else if (errCode == OAuthErrCode.WechatAuth_Err_NormalErr) {
            MessageHelper.getInstance().showToast("登陆异常:" + errCode);
        } else if (errCode == OAuthErrCode.WechatAuth_Err_Auth_Stopped) {
            MessageHelper.getInstance().showToast("登陆终止");
        } else if (errCode == OAuthErrCode.WechatAuth_Err_Cancel) {
            MessageHelper.getInstance().showToast("登陆取消");
        } else if (errCode == OAuthErrCode.WechatAuth_Err_Timeout) {
            MessageHelper.getInstance().showToast("登陆超时");
        } else {
            MessageHelper.getInstance().showToast("其他错误:" + errCode);
        }
        // Dismissing here fires the dismiss listener, where loggingIn decides whether stopAuth
        // runs.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onAuthGotQrcode(String codeUrl, byte[] qrBytes) {
        owner.hideLoading();
        dialog = new LoginSelectDialog(this.activity);
        // The QQ button repeats LoginManager.login's QQ branch and writes the owner's tencentAuth,
        // so loginListener and onActivityResult work with the same instance.
        dialog.setListener(() -> {
            owner.showLoading("处理中...");
            owner.tencentAuth = Tencent.
                    createInstance("YOUR_QQ_APP_ID", this.activity.getApplicationContext());
            AppExecutor.getInstance().execute(
                    () -> owner.tencentAuth.login(this.activity, "all", owner.loginListener, true)
            );
        });
        dialog.setCanceledOnTouchOutside(true);
        // Any dismissal, including a tap outside, detaches this listener and stops the auth unless
        // a code was already accepted.
        dialog.setOnDismissListener(di -> {
            DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
            if (!loggingIn) {
                DiffDevOAuthFactory.getDiffDevOAuth().stopAuth();
            }
        });
        // qrBytes must be non-null; the decoded bitmap is handed straight to the dialog.
        Bitmap bitmap = BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.length);
        dialog.showQrCode(bitmap);
        dialog.show();
    }

    @Override
    public void onQrcodeScanned() {
        owner.hideLoading();
        if (dialog != null) {
            dialog.showLoginTip();
        }
    }
}
