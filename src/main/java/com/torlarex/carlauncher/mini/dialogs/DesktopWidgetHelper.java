/*
 * Groups static helpers for the home screen: a tap debouncer, the system widget picker flow with
 * saving of its result under a settings key, and a prompt that walks a logged-in user through
 * binding a WeChat account by QR code. pickWidget allocates an id on WidgetManager's host and
 * starts the picker. The caller's activity result must then go to saveWidgetBinding, which frees
 * any id stored earlier under the same key. checkWxBinding chains asynchronous steps: a server
 * check, an alert on the main thread, a request for signing data, then an OAuth listener that
 * shows, updates and closes a QR dialog.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.torlarex.carlauncher.mini.common.AppConfig;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.core.WidgetManager;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.repertory.server.UserService;
import com.torlarex.carlauncher.mini.view.activity.persion.BindWxDialog;
import com.torlarex.carlauncher.mini.view.base.ResultCallback;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

public class DesktopWidgetHelper {

    /**
     * Set while a debounced task is pending. Because it is a single static flag, a pending call
     * from any caller blocks every other debounced call until it clears.
     */
    private static boolean busy;

    /**
     * Runs the task after a delay of 300 passed to AppExecutor.schedule and drops calls made while
     * one is pending, so taps at 0 and 100 run the task once. The flag is cleared before
     * task.run(), so a task that throws still leaves debouncing usable.
     */
    public static void debounce(Runnable task) {
        if (busy)
            return;
        busy = true;
        AppExecutor.getInstance().schedule(() -> {
            busy = false;
            task.run();
        }, 300);

    }

    public static void pickWidget(Activity activity, int REQUEST_PICK_APPWIDGET) {
        // Starts at -1 so the catch block can tell whether an id was allocated before the failure.
        int appWidgetId = -1;
        try {
            Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            appWidgetId = WidgetManager.getInstance().getHost().allocateAppWidgetId();
            pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            activity.startActivityForResult(pickIntent, REQUEST_PICK_APPWIDGET);

        } catch (Exception e) {
            // Only an allocated id is released, so a failure during allocation leaves nothing to
            // clean up. The toast tells the user this system feature is missing.
            if (appWidgetId > 0) {
                WidgetManager.getInstance().getHost().deleteAppWidgetId(appWidgetId);
            }
            MessageHelper.getInstance().showToast("车机系统的这项功能被删掉了!!!");
        }
    }

    /**
     * Reads the widget id the picker returned and stores it under the settings key widgetId,
     * returning true on success. A missing extra gives -1, which fails with a toast. An id already
     * stored under that key is deleted from the host first, so each key holds one widget: for
     * example, a stored 7 and a new 12 deletes 7, then saves 12.
     */
    public static boolean saveWidgetBinding(Intent data, String widgetId) {
        int appwidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (appwidgetId > 0) {
            int currentId = SettingsUtils.getInt2(widgetId, -1);
            if (currentId > 0) {
                WidgetManager.getInstance().getHost().deleteAppWidgetId(currentId);
            }
            SettingsUtils.putInt2(widgetId, appwidgetId);
            return true;
        } else {
            MessageHelper.getInstance().showToast("错误的插件!!");
        }
        return false;
    }

    /**
     * Without a local user no server check is made.
     */
    public static void checkWxBinding(Activity activity) {
        if (AppManager.getInstance().getLocalUser() == null) {
            return;
        }
        UserService.checkBindWx((code, message, openId) -> {
            if (code == 0) {
                // 未绑定
                if (ObjectUtils.equal(openId, 0)) {
                    // The alert is posted to the main thread because dialogs must be shown there.
                    AppExecutor.getInstance().postToMain(() -> {
                        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提醒")
                                .setContentText("嘟嘟桌面建议您绑定微信,用来打通小程序,服务号功能!如不绑定,则小程序将不能使用")
                                .setCancelText("跳过")
                                .setConfirmText("去绑定")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismiss();
                                    // Fetches the nonce, timestamp and signature that the OAuth
                                    // call needs. A failed call, null extras or an empty signature
                                    // ends with a toast instead.
                                    CommonService.wxOpenBindInfo((bCode, bMsg, extras) -> {
                                        if (bCode == 0 && extras!=null && ObjectUtils.isNotEmpty(extras.getSha())) {
                                            // Starts WeChat's scan-to-authorize flow. The listener
                                            // below receives the QR image, a scan notice and the
                                            // final result.
                                            DiffDevOAuthFactory.getDiffDevOAuth().auth(AppConfig.appKey, "snsapi_userinfo", extras.getNoncestr(), extras.getTimeStamp(), extras.getSha(), new OAuthListener() {

                                                // Set once a usable auth code arrives, so the
                                                // dismiss listener knows not to stop the SDK
                                                // session.
                                                boolean authorized = false;
                                                // Created when the QR image arrives; closed and
                                                // cleared when authorization finishes.
                                                BindWxDialog qrDialog;

                                                @Override
                                                //授权结束
                                                //errCode，成功返回OAuthErrCode.WechatAuth_Err_OK，否则参照OAuthErrCode类
                                                public void onAuthFinish(OAuthErrCode errCode, String authCode) {
                                                    if (activity instanceof ResultCallback)
                                                        ((ResultCallback) activity).hideLoading();
                                                    // The listener unregisters itself as soon as any
                                                    // result arrives.
                                                    DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
                                                    // Success needs both the OK code and a non-empty
                                                    // auth code. The code is sent to the server to
                                                    // finish binding, and on success a setting is stored
                                                    // so the next login shows the WeChat QR code by
                                                    // default.
                                                    if (errCode == OAuthErrCode.WechatAuth_Err_OK && ObjectUtils.isNotEmpty(authCode)) {
                                                        authorized = true;
                                                        if (activity instanceof ResultCallback)
                                                            ((ResultCallback) activity).showLoading("绑定中...");
                                                        UserService.wxOpenBind(authCode, (bindCode, bindMs, data) -> {
                                                            if (bindCode == 0) {
                                                                MessageHelper.getInstance().showToast("绑定成功,下次登录将默认显示微信登陆二维码");
                                                                SettingsUtils.putBoolean2("SDATA_LOGIN_WX_OPEN", true);
                                                            } else {
                                                                MessageHelper.getInstance().showToast("绑定异常:" + bindMs);
                                                            }
                                                            if (activity instanceof ResultCallback)
                                                                ((ResultCallback) activity).hideLoading();
                                                        });
                                                    } else if (errCode == OAuthErrCode.WechatAuth_Err_NormalErr) {
                                                        MessageHelper.getInstance().showToast("绑定异常:" + errCode);
                                                    } else if (errCode == OAuthErrCode.WechatAuth_Err_Auth_Stopped) {
                                                        MessageHelper.getInstance().showToast("绑定终止");
                                                    } else if (errCode == OAuthErrCode.WechatAuth_Err_Cancel) {
                                                        MessageHelper.getInstance().showToast("绑定取消");
                                                    } else if (errCode == OAuthErrCode.WechatAuth_Err_Timeout) {
                                                        MessageHelper.getInstance().showToast("绑定超时");
                                                    } else {
                                                        MessageHelper.getInstance().showToast("其他错误:" + errCode);
                                                    }
                                                    // Dismissing here fires the dismiss listener.
                                                    // Because authorized is already set on success,
                                                    // stopAuth runs only after a failed result.
                                                    if (qrDialog != null) {
                                                        qrDialog.dismiss();
                                                        qrDialog = null;
                                                    }
                                                }

                                                @Override
                                                //获取二维码
                                                public void onAuthGotQrcode(String s, byte[] imgBuf) {
                                                    if (activity instanceof ResultCallback)
                                                        ((ResultCallback) activity).hideLoading();
                                                    qrDialog = new BindWxDialog(activity);
                                                    qrDialog.setCanceledOnTouchOutside(true);
                                                    // Dismissal, whether by touching outside or from
                                                    // onAuthFinish, removes the listener. Unless
                                                    // authorization succeeded, it also stops the SDK
                                                    // session so it no longer waits for a scan.
                                                    qrDialog.setOnDismissListener(dialog -> {
                                                        DiffDevOAuthFactory.getDiffDevOAuth().removeListener(this);
                                                        if (!authorized) {
                                                            //退出授权
                                                            DiffDevOAuthFactory.getDiffDevOAuth().stopAuth();
                                                        }
                                                    });
                                                    // The image bytes from the SDK are decoded into a
                                                    // bitmap for the dialog.
                                                    qrDialog.showQrcode(BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length));
                                                    qrDialog.show();
                                                }

                                                @Override
                                                //二维码被扫描
                                                public void onQrcodeScanned() {
                                                    if (activity instanceof ResultCallback)
                                                        ((ResultCallback) activity).hideLoading();
                                                    // A scan only updates the dialog; the binding itself
                                                    // waits for onAuthFinish.
                                                    if (qrDialog != null) {
                                                        qrDialog.showBindSuccess();
                                                    }
                                                }
                                            });
                                        } else {
                                            // The loading indicator is hidden on any failure to
                                            // get signing data.
                                            if (activity instanceof ResultCallback)
                                                ((ResultCallback) activity).hideLoading();
                                            MessageHelper.getInstance().showToast("无法获取登陆信息");
                                        }
                                    });
                                })
                                .show();
                    });
                }
            }
        });


    }

}
