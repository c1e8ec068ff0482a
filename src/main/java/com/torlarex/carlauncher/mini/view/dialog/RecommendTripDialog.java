/*
 * Lists recommended trips in a dialog at 0.7 of the width scale, each row with a button that
 * dismisses the dialog and navigates to the trip's end point. A long press asks for confirmation,
 * reports the trip's id through TripService.makeRecommendTripNotUse and drops the row, closing the
 * dialog when none remain. The dialog registers with EventBus on construction and unregisters on
 * dismiss. While registered, each CountdownTickEvent lowers the seconds counter set by
 * startCountdown and updates the title, and the task that startCountdown schedules dismisses the
 * dialog on the main thread after the given milliseconds.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.TaskScheduler;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.module.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.plugin.log.DebugLogger;
import com.torlarex.carlauncher.mini.ex.plugin.time.event.CountdownTickEvent;
import com.torlarex.carlauncher.mini.repertory.server.TripService;
import com.torlarex.carlauncher.mini.repertory.server.response.RecommendTripResponse;
import com.torlarex.carlauncher.mini.view.base.AppBaseDialog;
import com.torlarex.carlauncher.mini.view.base.BaseListAdapter;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendTripDialog extends AppBaseDialog<RecommendTripDialog> {
    @BindView(R.id.lv_list)
    ListView lv_list;

    private List<TripItem> trips;
    private int countdownSeconds = 0;
    private ScheduledFuture<?> dismissTimer;

    public RecommendTripDialog(Activity activity, List<TripItem> trips) {
        super(activity, "推测您的目的地");
        setWidthScale(0.7f);

        this.trips = trips;

        // Every way of closing the dialog goes through here, so the EventBus registration made
        // below is released and a pending dismiss task is cancelled rather than firing later.
        setOnDismissListener(dialog -> {
            EventBus.getDefault().unregister(RecommendTripDialog.this);
            if (dismissTimer != null && !dismissTimer.isCancelled()) {
                dismissTimer.cancel(true);
            }
        });

        EventBus.getDefault().register(this);
    }

    @Override
    public void setupViews() {
        TripAdapter adapter = new TripAdapter(getActivity()) {
            @Override
            public void onTripClick(double lat, double lon) {
                // Dismissing first means navigation starts with the dialog already closed.
                RecommendTripDialog.this.dismiss();
                NavigationManager.getInstance().navigateTo(lat, lon);
            }
        };
        lv_list.setAdapter(adapter);
        lv_list.setOnItemLongClickListener((parent, view, position, id) -> {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("确认不再关注这个行程吗?")
                    .setConfirmText("确认").setConfirmClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        // The id is read before removeItem, since removal shifts the positions of
                        // the following rows.
                        TripService.makeRecommendTripNotUse(adapter.getItem(position).getId());
                        adapter.removeItem(position);
                        // With the last row gone the dialog closes itself instead of showing an
                        // empty list.
                        if (adapter.getCount() == 0) {
                            dismiss();
                            DebugLogger.getInstance().error("没有推荐行程了...");
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .show();
            return true;
        });
        adapter.setItems(trips);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.dialog_trip, R.layout.dialog_trip_2};
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(CountdownTickEvent event) {
        // Example: startCountdown(10000) sets 10; the next nine ticks show 9 down to 1 seconds
        // left, the tenth restores the plain title, and later ticks change nothing because the
        // counter stays at 0.
        if (countdownSeconds > 0) {
            if (--countdownSeconds == 0) {
                setTitleText("推测您的目的地");
            } else {
                setTitleText("推测您的目的地(" + countdownSeconds + "秒后关闭)");
            }
        }
    }

    public void startCountdown(int msec) {
        if (msec > 0) {
            // Integer division drops the remainder, so 2500 ms gives a 2-second counter while the
            // dismiss task still waits the full 2500 ms.
            countdownSeconds = msec / 1000;
            dismissTimer = TaskScheduler.getInstance().schedule(() ->
                    TaskScheduler.getInstance().runOnMainThread(RecommendTripDialog.this::dismiss), msec);
        }
    }

    /**
     * Adds a display name and a current travel duration to the recommended-trip data for showing
     * in the list.
     */
    public static class TripItem extends RecommendTripResponse.RecommendTripDto {
        private String name;
        private Integer minutes;

        public TripItem setName(String name) {
            this.name = name;
            return this;
        }

        public TripItem setMinutes(Integer minutes) {
            this.minutes = minutes;
            return this;
        }
    }

    static class TripAdapter extends BaseListAdapter<TripItem> {
        TripAdapter(Activity activity) {
            super(activity, DeviceUtils.isLandscape(activity) ?
                    R.layout.list_item_main_trip : R.layout.list_item_main_trip_simple);
        }

        @Override
        public void bindItem(ViewHolder holder, TripItem item, int position) {
            holder.setText(R.id.text1, item.name);
            // minutes and the item's dtime are divided by 60 with integer division and shown as
            // whole minutes; for example 1500 gives 25.
            holder.setText(R.id.time, "现在出发:" + item.minutes.intValue() / 60 + "分钟  (以往平均:" + item.getDtime().intValue() / 60 + "分钟)");
            // The button's handler captures this row's item, so each button navigates to its own
            // trip's end latitude and longitude.
            holder.getView(R.id.btn_direction).setOnClickListener(view -> onTripClick(item.getEndLat().doubleValue(), item.getEndLon().doubleValue()));
        }

        // Must be overridden by the creator of the adapter
        public void onTripClick(double lat, double lon) {
            throw null;
        }
    }
}
