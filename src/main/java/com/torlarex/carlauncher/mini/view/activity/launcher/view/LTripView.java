/*
 * Shows a launcher tile with trip figures in one of two modes chosen by TripManager.isDriving(): a
 * live view of the current drive read from TripManager, or a monthly summary fetched from
 * TripService. refreshTripView picks the mode and fills the labels and values, and it runs on
 * attach and on StateRefreshEvent and TripEvent. The monthly path keeps the last response in
 * tripData and renders it through showTripData on the UI thread. fetchTripData limits server calls
 * to one per five minutes using lastFetchTime. SyncEvent and login events trigger fetches from
 * background threads, and a login clears the throttle first.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.LogUtil;
import com.torlarex.carlauncher.mini.common.TaskExecutor;
import com.torlarex.carlauncher.mini.common.UserManager;
import com.torlarex.carlauncher.mini.common.user.event.LoginStateEvent;
import com.torlarex.carlauncher.mini.common.util.DateUtil;
import com.torlarex.carlauncher.mini.ex.plugin.state.StateRefreshEvent;
import com.torlarex.carlauncher.mini.ex.plugin.sync.event.SyncEvent;
import com.torlarex.carlauncher.mini.ex.plugin.theme.ThemeManager;
import com.torlarex.carlauncher.mini.ex.plugin.theme.ThemeOption;
import com.torlarex.carlauncher.mini.repertory.server.TripService;
import com.torlarex.carlauncher.mini.repertory.server.response.ThisMonthTripResponse;
import com.torlarex.carlauncher.mini.service.trip.TripEvent;
import com.torlarex.carlauncher.mini.service.trip.TripManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.persion.TripInfoDialog;
import com.torlarex.carlauncher.mini.view.dialog.ImageShowDialog;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTripView extends BaseItemView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start_name)
    TextView tv_start_name;
    @BindView(R.id.tv_mspeed_name)
    TextView tv_mspeed_name;
    @BindView(R.id.tv_aspeed_name)
    TextView tv_aspeed_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_driving_time)
    TextView tv_driving_time;
    @BindView(R.id.tv_driving_distance)
    TextView tv_driving_distance;
    @BindView(R.id.tv_aspeed)
    TextView tv_aspeed;
    @BindView(R.id.tv_mspeed)
    TextView tv_mspeed;

    /**
     * Time of the last monthly request in epoch ms, where 0 means the next fetchTripData call is
     * not throttled.
     */
    private long lastFetchTime = 0;

    public LTripView(Context context) {
        super(context);

    }

    @Override
    public void updateTitleAlign() {
        PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
        // When bottom-aligned titles are enabled, the title's top margin is 15% under the percent
        // layout, otherwise 0.
        if (ThemeManager.isEnabled(ThemeOption.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
            layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
        } else {
            layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0f;
        }
        // Setting the same params object back requests a new layout so that the changed percent
        // takes effect.
        tv_title.setLayoutParams(tv_title.getLayoutParams());
    }

    @Override
    protected void initView() {
        LogUtil.log(this, "initView: ");
    }

    @OnClick(R.id.rl_base)
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_base:
                // While driving, a tap opens the live trip dialog, otherwise it shows a static
                // image dialog with a caption.
                if (TripManager.getInstance().isDriving()) {
                    new TripInfoDialog(getActivity()).show();
                } else {
                    ImageShowDialog dialog = new ImageShowDialog(getActivity(), "微信扫码查看行程");
                    dialog.setImage(R.mipmap.img_trip_dialog);
                    dialog.show();
                }
                break;
        }
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        // Passes the long press to this item view's own long-click handling, and returning true
        // keeps rl_base from also treating it as a click.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The tile is filled as soon as it is attached instead of waiting for the first event.
        refreshTripView();
    }

    @Override
    protected int getContent() {
        return R.layout.l_trip_view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateRefreshEvent event) {
        refreshTripView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TripEvent event) {
        refreshTripView();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SyncEvent event) {
        // A sync only affects the monthly summary, so no fetch is made while the live figures are
        // shown.
        if (!TripManager.getInstance().isDriving()) {
            fetchTripData();
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshTripView() {
        if (TripManager.getInstance().isDriving()) {
            tv_title.setText(R.string.trip_title_driving);
            tv_start_name.setText(R.string.trip_start_driving);
            tv_mspeed_name.setText(R.string.trip_max_speed_driving);
            tv_aspeed_name.setText(R.string.trip_avg_speed_driving);
            // Distance is divided by 1000 and rounded half-up to one decimal, so 12350 gives 12.35
            // and then 12.4KM.
            tv_driving_distance.setText(BigDecimal.valueOf(TripManager.getInstance().getDistance() / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + "KM");
            tv_mspeed.setText(TripManager.getInstance().getMaxSpeed() + "KM/H");
            tv_aspeed.setText(TripManager.getInstance().getAvgSpeed() + "KM/H");
            tv_start_time.setText(DateUtil.format(new Date(TripManager.getInstance().getStartTime()), "MM-dd HH:mm"));
            // Elapsed time is split into hours (taken modulo 24) and leftover minutes: 5,700,000
            // ms gives hour 1 and minute 35, shown as 1小时35分钟. Under an hour, only minutes are
            // shown.
            long diff = System.currentTimeMillis() - TripManager.getInstance().getStartTime();
            String hour = diff % (24 * 3600 * 1000) / (3600 * 1000) + "";
            String minute = diff % (3600 * 1000) / (1000 * 60) + "";
            if (!hour.equals("0")) {
                tv_driving_time.setText(hour + "小时" + minute + "分钟");
            } else {
                tv_driving_time.setText(minute + "分钟");
            }
            // Clearing the throttle makes the first refresh after driving ends fetch the month's
            // data at once.
            lastFetchTime = 0;
        } else {
            tv_title.setText(R.string.trip_title_month);
            tv_start_name.setText(R.string.trip_start_month);
            tv_mspeed_name.setText(R.string.trip_max_speed_month);
            tv_aspeed_name.setText(R.string.trip_avg_speed_month);
            // Cached data is shown first so the tile fills immediately, and the fetch replaces it
            // if the throttle allows a request.
            showTripData();
            fetchTripData();
        }
    }

    /**
     * Last successful monthly response, null until one arrives, which makes showTripData show
     * zeros.
     */
    private ThisMonthTripResponse tripData;

    @SuppressLint("SetTextI18n")
    private void fetchTripData() {
        if (UserManager.getInstance().getUser() != null) {
            // 300000 ms is five minutes, and the timestamp is set before the request, so a failed
            // request also waits five minutes before a retry.
            if (System.currentTimeMillis() - lastFetchTime > 300000) {
                lastFetchTime = System.currentTimeMillis();
                TripService.getThisMonthTrip((code, msg, t) -> {
                    // Only code 0 replaces tripData, and any other code keeps the previous figures
                    // on screen.
                    if (code == 0) {
                        tripData = t;
                        showTripData();
                    }
                });
            }
        }
    }

    /**
     * 显示用户行程数据
     */
    @SuppressLint("SetTextI18n")
    private void showTripData() {
        // Posted to the UI thread because callers include the network callback and
        // background-thread event handlers.
        TaskExecutor.getInstance().runOnUi(() -> {
            if (UserManager.getInstance().getUser() != null && tripData != null) {
                // In monthly mode the value views are reused: the start-time slot shows the trip
                // count, the max-speed slot shows average daily distance, and the average-speed
                // slot shows average daily driving time.
                tv_start_time.setText(tripData.getTripCount() + "次");
                // Integer division truncates, so 12999 becomes 12KM.
                tv_driving_distance.setText((tripData.getDistance().intValue() / 1000) + "KM");

                if (tripData.getDtime().intValue() == 0) {
                    tv_driving_time.setText(("0小时"));
                } else {
                    // Driving time is divided by 3600 and shown with one decimal, so 5400 gives
                    // 1.5小时.
                    tv_driving_time.setText(String.format(Locale.getDefault(), "%.1f", tripData.getDtime().intValue() / 60.0 / 60.0) + "小时");
                }

                tv_mspeed.setText((tripData.getAvgDistance().intValue() / 1000) + "KM/天");
                if (tripData.getAvgDtime().intValue() == 0) {
                    tv_aspeed.setText(("0H/天"));
                } else {
                    tv_aspeed.setText(String.format(Locale.getDefault(), "%.1f", tripData.getAvgDtime().intValue() / 60.0 / 60.0) + "H/天");
                }
            } else {
                // Without a user or without data, every value shows zero.
                tv_start_time.setText("0次");
                tv_driving_distance.setText("0KM");
                tv_driving_time.setText("0小时");
                tv_mspeed.setText("0KM/天");
                tv_aspeed.setText("0H/天");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoginStateEvent event) {
        // After login the throttle is reset so the month's data is requested at once, and unlike
        // SyncEvent this fetch happens even while driving.
        if (event.isLogin()) {
            lastFetchTime = 0;
            fetchTripData();
        }
    }

}
