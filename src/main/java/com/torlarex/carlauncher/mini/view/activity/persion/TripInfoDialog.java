/*
 * Shows the trip state reported by the real-time service. setTripInfo must be called before show,
 * because setUiBeforShow reads the stored state. State 3 shows the start time and a map image of
 * the path; state 2 and any other value hide those views and the stop button. Both buttons ask for
 * confirmation and dismiss this dialog before acting. The image height is set to half its width
 * once the layout gives it a width.
 */
package com.torlarex.carlauncher.mini.view.activity.persion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.web.amap.AMapWebService;
import com.torlarex.carlauncher.mini.view.base.ResultCallback;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.Date;

public class TripInfoDialog extends BaseDialog<TripInfoDialog> {
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.iv_path)
    ImageView iv_path;

    @BindView(R.id.btn_stop_trip)
    Button btn_stop_trip;

    /**
     * Only 3 (in progress) and 2 (waiting to start) are told apart; any other value is shown as no
     * trip.
     */
    private byte tripState;
    private long startTime;
    /**
     * Set only when the state is 3, and otherwise left as it was, which is null for a new dialog.
     */
    private String pathUrl;
    /**
     * Kept to anchor the confirmation dialogs and, when it implements ResultCallback, to show and
     * hide loading.
     */
    private Activity activity;

    public TripInfoDialog(Activity context) {
        super(context);
        activity = context;
        // Width, enter animation and exit animation are fixed in the constructor: half the width,
        // fading in and out.
        widthScale(0.5f);
        showAnim(new FadeEnter());
        dismissAnim(new FadeExit());
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.pop_layout_trip_info, null);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5.0f)));
        // Binds the fields and click handlers to the inflated view; setUiBeforShow relies on these
        // fields being set.
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    @OnClick({R.id.btn_stop_trip, R.id.btn_disconnect})
    public void onClick(View v) {
        // Disconnect does what the PersionActivity prompt does: it stores false for auto-connect
        // before disconnecting, so the service stays off.
        if (v.getId() == R.id.btn_disconnect) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示!")
                    .setContentText("是否切断实时服务??")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        dismiss();
                        SettingsUtils.putBoolean2("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                        ConnectionManager.getInstance().disconnect();
                    }).show();
        } else if (v.getId() == R.id.btn_stop_trip) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示!")
                    .setContentText("终止正在进行的行程?终止后,稍后行程会自动统计!")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        dismiss();
                        // Loading is shown only when the activity implements ResultCallback, and
                        // the callback repeats that check before hiding it.
                        if (activity instanceof ResultCallback) {
                            ((ResultCallback) activity).showLoading("处理中...");
                        }
                        ConnectionManager.getInstance().stopCurrentTrip().setCallback(result -> {
                            if (activity instanceof ResultCallback) {
                                ((ResultCallback) activity).hideLoading();
                            }
                            // A null result shows nothing, so only success gives feedback.
                            if (result != null) {
                                MessageHelper.getInstance().showToast("操作成功");
                            }
                        });
                    }).show();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setUiBeforShow() {
        // The listener waits until the image has a width, sets its height to half of it (width 600
        // gives height 300), and then removes itself. It returns true so the current draw goes
        // ahead.
        iv_path.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (iv_path.getWidth() > 0) {
                            int width = iv_path.getWidth();
                            ViewGroup.LayoutParams lp = iv_path
                                    .getLayoutParams();
                            lp.height = (width / 2);
                            iv_path.setLayoutParams(lp);
                            iv_path.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                        }
                        return true;
                    }
                });
        if (tripState == 3) {
            tv_state.setText("行程状态:进行中");
            // startTime is milliseconds since the epoch and is formatted to the minute.
            tv_start_time.setText("开始时间:" + DateUtils.format(new
                    Date(startTime), "yyyy-MM-dd HH:mm"));
            BitmapTypeRequest bitmapRequest = com.bumptech.glide.Glide.with(getContext()).load(pathUrl).asBitmap();
            // Requests ARGB_8888 decoding for the path image.
            bitmapRequest.format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
            bitmapRequest.into(iv_path);
        } else if (tripState == 2) {
            tv_state.setText("行程状态:等待开始");
            tv_start_time.setVisibility(View.GONE);
            iv_path.setVisibility(View.GONE);
            btn_stop_trip.setVisibility(View.GONE);
        } else {
            tv_state.setText("行程状态:不存在");
            tv_start_time.setVisibility(View.GONE);
            iv_path.setVisibility(View.GONE);
            btn_stop_trip.setVisibility(View.GONE);
        }
    }

    public void setTripInfo(byte tripState, long startTime, String tripPath) {
        this.tripState = tripState;
        this.startTime = startTime;
        if (tripState == 3) {
            // The map URL is built only for state 3, the only state in which the path image is
            // shown.
            this.pathUrl = AMapWebService.getOnlineMapUrl(tripPath);
        }
    }
}
