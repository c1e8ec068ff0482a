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

import c.b.a.c.a_2;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;

/**
 * Dialog that shows a QR code and then a success message once binding is done.
 */
public class BindWxDialog extends BaseDialog<BindWxDialog> {
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.ll_qcode)
    LinearLayout ll_qcode;

    public BindWxDialog(Activity activity) {
        super(activity);
        c(0.5F);
        b(new a_2());
        a(new c.b.a.e.a_2());
    }

    @Override
    public View a() {
        View view = View.inflate(b, R.layout.dialog_bind_wx, null);
        view.setBackground(com.flyco.dialog.c.a_2.a(Color.parseColor("#ffffff"), a(5.0F)));
        // Fields are bound before the view is returned, so the show methods can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void b() {
    }

    public void showQrcode(Bitmap bitmap) {
        // May be called from any thread; the image is set on the main thread.
        AppExecutor.getInstance().postToMain(() -> iv_qrcode.setImageBitmap(bitmap));
    }

    public void showBindSuccess() {
        // On success the QR section is hidden and the message shown in its place.
        AppExecutor.getInstance().postToMain(() -> {
            ll_qcode.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
        });
    }
}
