package com.torlarex.carlauncher.mini.view.activity.persion;

import android.content.Context;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.libs.flycodialog.a.a_2;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

/**
 * Shows the pad or phone layout with no other logic.
 */
public class WxOtherDialog extends BaseDialog<WxOtherDialog> {

    public WxOtherDialog(Context context) {
        super(context);
    }

    @Override
    public View a() {
        // Uses b as the inflate context for both the pad check and the inflation.
        return View.inflate(b, DeviceUtils.isPad(b) ? R.layout.dialog_wx_pad : R.layout.dialog_wx, null);
    }

    @Override
    public void b() {
        // Same setup as NioSetDialog, except the value is 0.7f and it is applied here rather than
        // in the constructor.
        d(0.7f);
        a_2 showAnim = new com.torlarex.libs.flycodialog.a.c.a_2();
        showAnim.a(250);
        b(showAnim);
        a_2 dismissAnim = new com.torlarex.libs.flycodialog.a.e.a_2();
        dismissAnim.a(250);
        a(dismissAnim);
    }
}
