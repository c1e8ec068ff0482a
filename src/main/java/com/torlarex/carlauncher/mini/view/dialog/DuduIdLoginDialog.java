/*
 * Collects a numeric ID and a password, checks both locally, and sends them to
 * CommonService.loginDuduId. The submitting flag lets only one request run at a time: a confirm
 * tap sets it, and each validation failure and each callback clear it. If the code is zero and the
 * body has an ID and a token, the body's fields are copied into a LocalUser, that user is passed
 * to AppManager.login and the dialog is dismissed. Any other outcome shows the server message in a
 * toast.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.CommonService;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

/**
 * Login dialog that takes a numeric ID and a password. On success it hands the returned user to
 * AppManager and closes.
 */
public class DuduIdLoginDialog extends BaseDialog {
    @BindView(R.id.cancel_button)
    TextView cancel_button;
    @BindView(R.id.confirm_button)
    TextView confirm_button;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.et_pass)
    EditText et_pass;

    /**
     * True from a confirm tap until validation fails or the login callback runs; taps in between
     * are ignored.
     */
    private boolean submitting = false;

    @Override
    protected int[] getLayoutIds() {
        return new int[] {R.layout.dudu_id_login_dialog, R.layout.dudu_id_login_dialog_2};
    }

    public DuduIdLoginDialog(Activity activity) {
        super(activity, "用户登录");
        // The width scale is 0.6 in portrait and 0.4 otherwise.
        widthScale(DeviceUtils.isPortrait(activity) ? 0.6f : 0.4f);
    }

    @Override
    public void setUiBeforShow() {

        // This button does not close the dialog; instead it opens an ImageShowDialog with a help
        // image and text.
        cancel_button.setOnClickListener((v) -> {
            ImageShowDialog imageShowDialog = new ImageShowDialog(getMyActivity(), "注册/重置密码，微信扫码之后打开[我的]-点击[头像]-进入[个人中心]，设置登录密码即可~~");
            imageShowDialog.setImageResId(R.mipmap.img_dudu_id_login);
            imageShowDialog.show();
        });

        confirm_button.setOnClickListener((v) -> {
            if (submitting) {
                return;
            }
            submitting = true;

            // For empty, non-numeric or out-of-range input parseLong throws and id stays at -1,
            // which the check below rejects along with zero and negatives; e.g. "abc" gives -1 and
            // a toast.
            long id = -1L;
            try {
                id = Long.parseLong(et_id.getText() + "");
            } catch (Exception ignored) {
            }
            if (id <= 0) {
                submitting = false;
                MessageHelper.getInstance().showToast("请输入正确的嘟嘟ID");
                return;
            }

            String pass = et_pass.getText() + "";
            // Passwords shorter than six characters are rejected, e.g. "12345".
            if (ObjectUtils.isEmpty(pass) || pass.length() < 6) {
                submitting = false;
                MessageHelper.getInstance().showToast("请输入正确的密码");
                return;
            }

            // The loading indicator is shown only when the host is a BaseActivity, which matches
            // the hide call in the callback.
            if (getMyActivity() instanceof BaseActivity) {
                ((BaseActivity) getMyActivity()).showLoading("登录验证中~");
            }
            CommonService.loginDuduId(id, pass, (code, msg, body) -> {
                // Cleared first so the user can try again after any failure.
                submitting = false;
                // A zero code alone does not count as success: the body must also carry an ID and
                // a non-empty token.
                if (code == 0 && body.getId() != null && ObjectUtils.isNotEmpty(body.getToken())) {
                    MessageHelper.getInstance().showToast("登录成功");
                    AppManager.getInstance().login(new LocalUser()
                        .setUserId(body.getId())
                        .setToken(body.getToken())
                        .setUserPic(body.getUserPic())
                        .setNickname(body.getNickName())
                        .setRemark(body.getRemark())
                        .setMemberNumber(body.getMemberNumber())
                        .setEmail(body.getEmail())
                        .setCanUseNio(body.getCanUseNio())
                        .setVipExpireTime(body.getVipExpireTime())
                        .setVipType(body.getVipType())
                        .setInternalTesters(body.getInternalTesters()));
                    // Dismiss goes through runOnMain instead of being called directly from the
                    // callback.
                    AppExecutor.getInstance().runOnMain(this::dismiss);
                } else {
                    MessageHelper.getInstance().showToast("登录失败：" + msg);
                }
                if (getMyActivity() instanceof BaseActivity) {
                    ((BaseActivity) getMyActivity()).hideLoading();
                }
            });
        });
    }
}
