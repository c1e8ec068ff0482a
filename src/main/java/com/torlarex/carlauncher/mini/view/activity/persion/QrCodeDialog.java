package com.torlarex.carlauncher.mini.view.activity.persion;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.c.a_2;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;

/**
 * QR code popup with the same layout and settings as the anonymous dialog in PersionActivity.
 */
class QrCodeDialog extends BaseDialog {

    QrCodeDialog(PersionActivity persionActivity, Context context) {
        super(context);
    }

    @Override
    public View a() {
        View inflate = View.inflate(b, R.layout.pop_layout_qrcode, null);
        inflate.setBackground(a_2.a(Color.parseColor("#ffffff"), a(5.0f)));
        return inflate;
    }

    @Override
    public void b() {
        c(0.7f);
        b(new c.b.a.c.a_2());
        a(new c.b.a.e.a_2());
    }
}
