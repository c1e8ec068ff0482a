/*
 * Dialog on the person screen for binding an e-mail address to the account. tv_send asks the
 * server to mail a code, and btn_bind submits the address, the password and that code. Both
 * actions require a non-empty address first. Each server callback hides the activity's loading
 * indicator and reports failures with the server's message as a toast. The constructor sets the
 * size and animations, and onCreateView inflates and binds the fields that onClick reads.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.mini.repertory.server.UserService;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds an e-mail address to the account: a code is mailed to the address, then address, password
 * and code go to the server. On success the cached user takes the address and EmailChangeEvent is
 * posted.
 */
public class BindEmailDialog extends BaseDialog<BindEmailDialog> {
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.btn_bind)
    TextView btn_bind;

    private final PersionActivity activity;

    public BindEmailDialog(PersionActivity activity) {
        super(activity);
        this.activity = activity;
        // The dialog takes half the screen width and fades in and out.
        widthScale(0.5F);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.bind_email_dialog, null);
        // The white background with 5dp rounded corners is built in code rather than taken from
        // the layout.
        view.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0F)));
        // Binding must happen before the view is returned, because onClick reads the EditText
        // fields bound here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }

    public void onClick(View v) {
        String email = et_email.getText().toString().trim();
        // The address is checked before the switch, so both the send button and the bind button
        // require it.
        if (ObjectUtils.isEmpty(email)) {
            MessageHelper.getInstance().showToast("请输入邮箱");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send:
                ServerRequestUtil.request(activity, UserService.sendBindMailCode(email, (code, msg, data) -> {
                    // The loading indicator is hidden first, whatever the result.
                    activity.hideLoading();
                    // A code of 0 means success. Any other code shows the server's message.
                    MessageHelper.getInstance().showToast(code == 0 ? "验证码已发送" : msg);
                }));
                break;
            case R.id.btn_bind:
                String pass = et_pass.getText().toString().trim();
                String mailCode = et_code.getText().toString().trim();
                // Password and code are checked only for binding. Sending a code needs just the
                // address.
                if (ObjectUtils.isEmpty(pass) || ObjectUtils.isEmpty(mailCode)) {
                    MessageHelper.getInstance().showToast("请输入密码和验证码");
                    return;
                }
                ServerRequestUtil.request(activity, UserService.bindMail(email, pass, mailCode, (code, msg, data) -> {
                    activity.hideLoading();
                    if (code == 0) {
                        // The cached user's address is updated locally, so EmailChangeEvent
                        // listeners that re-read the user see the new value.
                        AppManager.getInstance().getLocalUser().setEmail(email);
                        EventBus.getDefault().post(new EmailChangeEvent());
                        // runOnUiThread keeps the dismiss on the main thread, whichever thread
                        // runs the callback.
                        activity.runOnUiThread(this::dismiss);
                    } else {
                        MessageHelper.getInstance().showToast(msg);
                    }
                }));
                break;
        }
    }

    /**
     * Posted after the bound address changed; the listener re-reads the cached user.
     */
    public static class EmailChangeEvent {
    }
}
