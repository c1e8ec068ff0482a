/*
 * Pay dialog for one membership package. Once set up, it asks the server to create an order, shows
 * the returned QR code and keeps the order id. Each PayEvent then starts a pay state check for
 * that order. Flags keep at most one check in flight and stop all checks after success. On success
 * it calls the listener with the VIP type and expiry, then switches the dialog to a success
 * message and a second QR image.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.QrCodeUtils;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.manager.pay.event.PayEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.server.MemberService;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.libs.flycodialog.dialog.widget.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberOrderPayDialog extends BaseDialog<MemberOrderPayDialog> {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_qcode)
    ImageView iv_qcode;
    @BindView(R.id.iv_gzh)
    ImageView iv_gzh;
    @BindView(R.id.tv_message)
    TextView tv_message;
    private PersionActivity activity;

    /**
     * Text shown under the QR code until payment succeeds.
     */
    private String message;
    private long packageId;
    /**
     * Null until order creation succeeds and the main thread has run the posted update; PayEvents
     * that arrive earlier are ignored.
     */
    private Long orderId;

    /**
     * paying blocks a second check while one is in flight; paid stops all checks once the order is
     * confirmed.
     */
    private boolean paying = false;
    private boolean paid = false;

    private PayListener listener;

    public MemberOrderPayDialog(PersionActivity activity, long packageId, String message, PayListener listener) {
        super(activity);
        this.activity = activity;
        this.packageId = packageId;
        this.message = message;
        this.listener = listener;
        widthScale(0.6f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView() {
        FrameLayout layout = (FrameLayout) View.inflate(activity, DeviceUtils.isLandscape(activity) ? R.layout.member_order_pay_dialog : R.layout.member_order_pay_dialog_2, null);
        ButterKnife.bind(this, layout);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Both images are squares sized to 45% of the screen width, capped at 45% of its height:
        // on 1280 by 720 that is min(576, 324) = 324 pixels.
        int maxHeight = (int) (displayMetrics.heightPixels * 0.45d);
        int sqrWidth = (int) (displayMetrics.widthPixels * 0.45d);
        if (sqrWidth > maxHeight) {
            sqrWidth = maxHeight;
        }
        iv_qcode.getLayoutParams().height = sqrWidth;
        iv_qcode.getLayoutParams().width = sqrWidth;
        iv_qcode.setLayoutParams(iv_qcode.getLayoutParams());

        iv_gzh.getLayoutParams().height = sqrWidth;
        iv_gzh.getLayoutParams().width = sqrWidth;
        iv_gzh.setLayoutParams(iv_gzh.getLayoutParams());

        tv_message.setText(message);

        return layout;
    }

    @Override
    public void initView() {
        // Creates the order as soon as the dialog is set up; loading is hidden whatever the
        // outcome.
        MemberService.createMemberOrder(packageId, (code, message, response) -> {
            if (code == 0) {
                // The QR bitmap and orderId are set in a task posted to the main thread, where the
                // views are updated.
                AppExecutor.getInstance().postToMain(() -> {
                    iv_qcode.setImageBitmap(QrCodeUtils.createQrCode(response.getQcode()));
                    this.orderId = response.getOrderId();
                });
            } else {
                // On any nonzero code the dialog closes and the server message is shown as a
                // toast.
                this.dismiss();
                MessageHelper.getInstance().showToast(message);
            }
            activity.hideLoading();
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Receives PayEvent only while the dialog window is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PayEvent e) {
        if (paid) {
            return;
        }
        if (paying) {
            return;
        }
        // Read once into a local so the null check and the request use the same value.
        Long orderId = this.orderId;
        if (orderId == null) {
            return;
        }

        // Only one pay state check is in flight at a time
        paying = true;
        MemberService.checkOrderPayState(orderId, (code, message, response) -> {
            paying = false;
            if (code == 0) {
                // Only orderState 1 counts as paid; any other state leaves paid false, so the next
                // PayEvent checks again.
                if (ObjectUtils.equal(response.getOrderState(), 1)) {
                    paid = true;

                    // The listener is called before the success view update is posted.
                    listener.onVipActivated(this, response.getVipType(), response.getVipExpireTime());

                    AppExecutor.getInstance().postToMain(() -> {
                        tv_title.setText("支付成功");
                        iv_qcode.setImageResource(R.mipmap.img_pay_qrcode);
                        iv_gzh.setVisibility(View.VISIBLE);
                        this.tv_message.setText("扫上方服务号二维码接收实时服务通知！");
                    });
                }
            }
        });
    }

    public interface PayListener {
        void onVipActivated(MemberOrderPayDialog dialog, Integer type, Integer expireTime);
    }

}
