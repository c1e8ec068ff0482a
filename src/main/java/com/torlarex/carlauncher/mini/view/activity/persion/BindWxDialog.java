/*
 * Runs a dialog that shows a QR code image and, after binding succeeds, shows a message in place
 * of that image. It is built on FlycoDialog's BaseDialog and is half the screen wide, fades in and
 * out, and has a white background with 5 dp corners. showQrcode and showBindSuccess post their
 * view changes to the main thread through AppExecutor, so callers on worker threads can use them.
 * Those changes depend on onCreateView having bound the fields.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;

public class BindWxDialog extends BaseDialog<BindWxDialog> {
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.ll_qcode)
    LinearLayout ll_qcode;

    public BindWxDialog(Activity activity) {
        super(activity);
        // 0.5 sets the dialog width to half of the display width.
        widthScale(0.5F);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_bind_wx, null);
        // dp2px converts the 5 dp corner radius into pixels for the rounded white drawable.
        view.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0F)));
        // Binding happens here, so iv_qrcode, tv_msg and ll_qcode are null until the view is
        // created.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * No extra setup is needed before showing.
     */
    @Override
    public void setUiBeforShow() {
    }

    public void showQrcode(Bitmap bitmap) {
        AppExecutor.getInstance().postToMain(() -> iv_qrcode.setImageBitmap(bitmap));
    }

    public void showBindSuccess() {
        AppExecutor.getInstance().postToMain(() -> {
            // The whole QR section is hidden and the success message takes its place.
            ll_qcode.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
        });
    }
}
