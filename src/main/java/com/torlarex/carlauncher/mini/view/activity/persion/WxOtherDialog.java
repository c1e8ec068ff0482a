/*
 * Shows a dialog whose content is a fixed layout, choosing the pad variant by device type. It has
 * no fields or listeners.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.content.Context;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.libs.flycodialog.animation.BaseAnimator;
import com.torlarex.libs.flycodialog.animation.dismiss.DismissAnimator;
import com.torlarex.libs.flycodialog.animation.show.ShowAnimator;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

public class WxOtherDialog extends BaseDialog<WxOtherDialog> {

    public WxOtherDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Uses context as the inflate context for both the pad check and the inflation.
        return View.inflate(context, DeviceUtils.isPad(context) ? R.layout.dialog_wx_pad : R.layout.dialog_wx, null);
    }

    @Override
    public void initView() {
        // The width scale and the 250 ms show and dismiss animations are set here in initView,
        // whereas NioSetDialog sets them in its constructor.
        widthScale(0.7f);
        BaseAnimator showAnim = new ShowAnimator();
        showAnim.setDuration(250);
        showAnim(showAnim);
        BaseAnimator dismissAnim = new DismissAnimator();
        dismissAnim.setDuration(250);
        dismissAnim(dismissAnim);
    }
}
