/*
 * A dialog that shows the pop_layout_qrcode layout on a white background with 5dp rounded corners,
 * sized to 70% of the width and faded in and out; PersionActivity opens it from the real-time
 * service prompt.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;

class QrCodeDialog extends BaseDialog {

    QrCodeDialog(PersionActivity persionActivity, Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.pop_layout_qrcode, null);
        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0f)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // widthScale takes a fraction, so 0.7f is seven tenths of the width.
        widthScale(0.7f);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
    }
}
