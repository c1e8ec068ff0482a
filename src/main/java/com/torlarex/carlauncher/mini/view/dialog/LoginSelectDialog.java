/*
 * Dialog that offers a QR code and an open button, and switches to a message view once
 * showLoginTip is called. Setting the QR image and making the switch are both posted to the main
 * thread, so they can be called from any thread. setUiBeforShow puts the QR panel back. Pressing
 * the open button closes the dialog and then notifies the listener, if one is set.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;

public class LoginSelectDialog extends BaseDialog<LoginSelectDialog> {

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.ll_qcode)
    LinearLayout ll_qcode;

    private OnLoginSelectListener listener;

    public LoginSelectDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The dialog width is 0.6 of the screen width, and the layout sits on a white card with
        // corners rounded by 5 dp.
        widthScale(0.6f);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
        View inflate = View.inflate(mContext, R.layout.dialog_login_select, null);
        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void showQrCode(Bitmap qrCode) {
        AppExecutor.getInstance().postToMain(() -> iv_qrcode.setImageBitmap(qrCode));
    }

    public void showLoginTip() {
        AppExecutor.getInstance().postToMain(()->{
            ll_qcode.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
        });
    }

    @OnClick({R.id.btn_open})
    public void itemClick(View view) {
        // Because the dialog is dismissed first, the listener runs while the dialog is already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onSelected();
        }
    }

    @Override
    public void setUiBeforShow() {
        ll_qcode.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.GONE);
    }

    public void setListener(OnLoginSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLoginSelectListener {
        void onSelected();
    }
}
