/*
 * The personal centre screen shows the logged-in user's nickname, avatar and bound email, a toggle
 * for uploading car info, and the state of the real-time service. Taps on five views all go
 * through one click handler. preInit sets the layout and finishes the screen when there is no
 * local user, and init fills the views only when a user exists. The real-time label is read once
 * from ConnectionManager in init and afterwards follows each LoginStateEvent delivered on the main
 * thread. Settings backup and restore go through SettingsSync, each bracketed by showLoading and
 * hideLoading.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.client.net.ConnectionState;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.dialogs.SettingsSync;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;
import com.torlarex.carlauncher.mini.ex.connection.LoginStateEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.mini.repertory.server.UserService;
import com.torlarex.carlauncher.mini.view.activity.set.event.ReloadSettingsEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.SignatureCheck;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersionActivity extends BaseActivity {

    /**
     * Bound view that is also a click target: it opens the bind-email dialog when no email is set
     * and the unbind prompt otherwise.
     */
    @BindView(R.id.tv_bind)
    SetView tv_bind;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_email)
    TextView tv_email;

    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;

    /**
     * SetView whose value-change listener in init writes SDATA_ALLOW_UPLOAD_CAR_INFO.
     */
    @BindView(R.id.tv_upload_location)
    SetView tv_upload_location;

    /**
     * Shows the real-time service state text and opens the real-time service flow when tapped.
     */
    @BindView(R.id.tv_nio_service)
    TextView tv_nio_service;

    /***
     * 下载配置
     */
    private void downloadSettings() {
        // showLoading is paired with the hideLoading call at the end of the callback, on both the
        // success and failure paths.
        showLoading("下载中....");
        // The boolean result picks between the success prompt and the error dialog, and both paths
        // end at hideLoading.
        SettingsSync.restoreSettings((isSuccess) -> {
            if (isSuccess) {
                // The success prompt is handed to AppExecutor.runOnMain rather than built directly
                // in the callback.
                AppExecutor.getInstance().runOnMain(() ->
                        new SweetAlertDialog(PersionActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("确认")
                                .setContentText("设置已经覆盖,某些设置生效需要重新加载")
                                .setCancelText("下次重启")
                                .setConfirmText("立即生效")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    // Only the confirm button posts ReloadSettingsEvent; the
                                    // cancel button sets no listener here, so nothing is reloaded
                                    // until the next restart.
                                    EventBus.getDefault().post(new ReloadSettingsEvent());
                                })
                                .show());
            } else {
                MessageHelper.getInstance().showDialog(PersionActivity.this, "下载失败", SweetAlertDialog.ERROR_TYPE);
            }
            hideLoading();
        });
    }

    /**
     * 上传配置
     */
    private void uploadSettings() {
        // Same start/end pairing as downloadSettings: hideLoading below runs whatever the upload
        // result.
        showLoading("上传中....");
        SettingsSync.uploadSettings((isSuccess) -> {
            if (isSuccess) {
                MessageHelper.getInstance().showDialog(PersionActivity.this, "上传成功", SweetAlertDialog.SUCCESS_TYPE);
            } else {
                MessageHelper.getInstance().showDialog(PersionActivity.this, "上传失败", SweetAlertDialog.ERROR_TYPE);
            }
            hideLoading();
        });
    }

    /**
     * One handler serves five view ids and dispatches on v.getId(). Inside the tv_nio_service
     * case, each check ends with break, so only the first matching branch runs.
     */
    @OnClick({R.id.tv_logout, R.id.tv_bind, R.id.tv_download_qrcode, R.id.tv_backup_settings, R.id.tv_nio_service})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_backup_settings:
                // The cancel button means restore (download) and the confirm button means backup
                // (upload), and each dismisses the chooser before starting its sync.
                new SweetAlertDialog(PersionActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("请选择备份设置还是恢复设置")
                        .setCancelText("恢复")
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            downloadSettings();

                        })
                        .setConfirmText("备份")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            uploadSettings();
                        })
                        .show();
                break;
            case R.id.tv_download_qrcode:
                // Builds the same dialog as QrCodeDialog inline: the pop_layout_qrcode layout on a
                // white background with 5dp corners, 70% of the width, fading in and out.
                new BaseDialog(this) {
                    @Override
                    public View onCreateView() {
                        View inflate = View.inflate(mContext, R.layout.pop_layout_qrcode, null);
                        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0f)));
                        return inflate;
                    }

                    @Override
                    public void setUiBeforShow() {
                        widthScale(0.7f);
                        showAnim(new FadeEnter());
                        dismissAnim(new FadeExit());
                    }
                }.show();
                break;
            // The checks run in order: the account is configured, auto-connect is allowed, and the
            // state is logged in; otherwise a disconnect prompt is shown. For example, configured,
            // flag true and state CONNECTING falls through to the disconnect prompt.
            case R.id.tv_nio_service:
                // Accounts without real-time configuration get an explanation and the option to
                // open the QR code dialog.
                if (!ConnectionManager.getInstance().isConfigured()) {
                    new SweetAlertDialog(PersionActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示!")
                            .setContentText("您的账户暂时不支持实时服务,请关注公众号,发送 开通实时服务 开通此功能!")
                            .setCancelText("关闭")
                            .setConfirmText("查看二维码")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                new QrCodeDialog(PersionActivity.this, PersionActivity.this).show();
                            })
                            .show();
                    break;
                }
                // The flag defaults to true when unset, so this branch is reached only after it
                // was stored as false, which the disconnect confirmations here and in
                // TripInfoDialog do. Confirming stores true again but does not call
                // ConnectionManager; the toast only announces the reconnect.
                if (!SettingsUtils.getBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", true)) {
                    new SweetAlertDialog(PersionActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示!")
                            .setContentText("是否自动登录实时服务?")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                SettingsUtils.putBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", true);
                                MessageHelper.getInstance().showToast("实时服务将在1分钟内重连!");
                            }).show();
                    break;
                }
                // Trip info is queried only in the LOGIN_SUCCESS state.
                if (ConnectionManager.getInstance().getConnectionState() == ConnectionState.LOGIN_SUCCESS) {
                    showLoading("信息加载中...");
                    // hideLoading runs before the null check, so the loading state is cleared even
                    // when the query fails.
                    ConnectionManager.getInstance().queryTripInfo().setCallback(tripInfo -> {
                        hideLoading();
                        if (tripInfo == null) {
                            MessageHelper.getInstance().showToast("出现错误!");
                        } else {
                            // A null tripInfo ends at the toast; otherwise the dialog is built and
                            // shown through AppExecutor.postToMain.
                            AppExecutor.getInstance().postToMain(() -> {
                                TripInfoDialog dialog = new TripInfoDialog(PersionActivity.this);
                                // TripInfoDialog turns the path into a map URL only when the state
                                // is 3, so setTripInfo must come before show.
                                dialog.setTripInfo(tripInfo.getTripState(), tripInfo.getTripStartTime(), tripInfo.getTripPath());
                                dialog.show();
                            });
                        }
                    });
                    break;
                }
                // Reached with the account configured, auto-connect on and the state not
                // LOGIN_SUCCESS. Confirming stores false before disconnecting, so the next tap
                // lands in the auto-connect prompt above.
                new SweetAlertDialog(PersionActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示!")
                        .setContentText("是否切断实时服务??")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            SettingsUtils.putBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                            ConnectionManager.getInstance().disconnect();
                        }).show();
                break;
            case R.id.tv_bind:
                if (ObjectUtils.isEmpty(AppManager.getInstance().getLocalUser().getEmail())) {
                    new BindEmailDialog(PersionActivity.this).show();
                } else {
                    new SweetAlertDialog(PersionActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告!")
                            .setContentText("是否确认解绑,解绑后无法登陆web端")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // UserService.unbindMail's callback treats code 0 as success. On
                                // success it clears the local email and sets the same label text
                                // that init and the EmailChangeEvent handler use for an empty
                                // email; on any other code it shows the server's msg. hideLoading
                                // runs first on both outcomes.
                                ServerRequestUtil.request(PersionActivity.this,
                                        UserService.unbindMail((code, msg, result) -> {
                                            hideLoading();
                                            if (code == 0) {
                                                AppManager.getInstance().getLocalUser().setEmail("");
                                                tv_email.setText("没有绑定邮箱!");
                                                MessageHelper.getInstance().showDialog(PersionActivity.this, "解绑成功", SweetAlertDialog.SUCCESS_TYPE);
                                            } else {
                                                MessageHelper.getInstance().showDialog(PersionActivity.this, msg, SweetAlertDialog.ERROR_TYPE);
                                            }
                                        }));
                            }).show();
                }
                break;
            case R.id.tv_logout:
                // Logs out, tells the user, and closes the screen.
                AppManager.getInstance().logout();
                MessageHelper.getInstance().showToast("您已退出登录");
                finish();
                break;
        }
    }

    @Override
    public void preInit() {
        // The layout id is set before the user check. When there is no local user, finish() does
        // not stop the later lifecycle calls, which is why init repeats the null check.
        setContentLayoutId(R.layout.activity_persion);
        SignatureCheck.verify();
        if (AppManager.getInstance().getLocalUser() == null) {
            MessageHelper.getInstance().showToast("请先登陆");
            finish();
        }
    }

    /**
     * Keeps the real-time label current, running on the main thread as the subscription requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateEvent event) {
        updateRealtimeStatus(event.getStatus());
    }

    /**
     * Maps four connection states to labels; any other state leaves the current text unchanged.
     */
    private void updateRealtimeStatus(ConnectionState status) {
        switch (status) {
            case LOGIN_SUCCESS:
                tv_nio_service.setText("实时服务:已连接");
                break;
            case CONNECTED:
                tv_nio_service.setText("实时服务:验证中");
                break;
            case NOT_CONNECT:
                tv_nio_service.setText("实时服务:已断开");
                break;
            case CONNECTING:
                tv_nio_service.setText("实时服务:连接中");
                break;
        }
    }

    /**
     * Ignores the event's contents and re-reads the email from AppManager, showing the no-email
     * text when it is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindEmailDialog.EmailChangeEvent event) {
        if (ObjectUtils.isEmpty(AppManager.getInstance().getLocalUser().getEmail())) {
            tv_email.setText("没有绑定邮箱!");
        } else {
            tv_email.setText(AppManager.getInstance().getLocalUser().getEmail());
        }
    }

    @Override
    public void init() {
        setTitle("个人中心");
        // Sets a light grey colour on the loading view for this screen.
        getLoadingView().setBackgroundColor(0xfff2f2f2);
        if (AppManager.getInstance().getLocalUser() != null) {
            // The toggle starts from the stored flag, which defaults to false. The listener stores
            // true only when the new value equals "1"; any other value stores false.
            tv_upload_location.setChecked(SettingsUtils.getBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO", false));
            tv_upload_location.setOnValueChangeListener((v1, v2) ->
                    SettingsUtils.putBoolean2("SDATA_ALLOW_UPLOAD_CAR_INFO",
                            ObjectUtils.equal(v1, "1")));
            tv_nickname.setText(AppManager.getInstance().getLocalUser().getNickname());
            com.bumptech.glide.DrawableTypeRequest drawableGlideRequest =
                    com.bumptech.glide.Glide.with(this).load(String.valueOf(AppManager.getInstance().getLocalUser().getUserPic()));
            // The default user picture serves both as the placeholder while loading and as the
            // error image.
            drawableGlideRequest.error(R.mipmap.default_user_pic);
            drawableGlideRequest.placeholder(R.mipmap.default_user_pic);
            drawableGlideRequest.into(iv_user_pic);
            if (ObjectUtils.isEmpty(AppManager.getInstance().getLocalUser().getEmail())) {
                tv_email.setText("没有绑定邮箱!");
            } else {
                tv_email.setText(AppManager.getInstance().getLocalUser().getEmail());
            }

            // Sets the initial label from the current state; later changes arrive through
            // LoginStateEvent.
            updateRealtimeStatus(ConnectionManager.getInstance().getConnectionState());
            // The WeChat binding check is scheduled to run 500 ms after init, with this activity
            // passed as its context.
            AppExecutor.getInstance().schedule(() -> DesktopWidgetHelper.checkWxBinding(PersionActivity.this), 500L);
        }

    }
}
