/*
 * Switches a launcher tile between a cruise panel and a navigation panel. PNavEventFlagInfo
 * toggles the panels and the navigating flag. PNavEventRoadInfo fills the turn icon, turn
 * distance, next road, and remaining distance and time. Each NetworkEvent flips the bottom message
 * between those last two. Route state is also pulled from NavigationManager on attach and fed
 * through onItemsLoaded into the same handlers, and clicking the tile opens the app whose package
 * NavigationManager reports.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.theme.SkinRoadView;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Navigation tile. It shows speed and road while cruising, and next-turn and route info while
 * navigating. Updates come both from EventBus and from the NavigationManager listener.
 */
@SuppressLint("RtlHardcoded")
public class LNavSimpleView extends BaseItemView implements ItemsListener {

    @BindView(R.id.tv_speed)
    TextView tv_speed;

    @BindView(R.id.tv_next_road)
    TextView tv_next_road;
    @BindView(R.id.tv_next_dis)
    TextView tv_next_dis;
    @BindView(R.id.road_view)
    SkinRoadView road_view;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.amapIcon)
    ImageView amapIcon;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.rl_navinfo_top)
    View rl_navinfo_top;
    @BindView(R.id.ll_nav_controller)
    View ll_nav_controller;
    @BindView(R.id.fl_xunhang_top)
    View fl_xunhang_top;

    /**
     * Written on a bus background thread by onNavigating and read by refreshCarIcon.
     */
    private boolean navigating = false;
    /**
     * Which of the two texts the last NetworkEvent showed. It flips on each event while
     * navigating.
     */
    private boolean showingAlternate = false;

    /**
     * Latest remaining distance and time texts, kept so that NetworkEvent can alternate between
     * them.
     */
    private String distanceText;
    private String timeText;
    /**
     * True until the first route update after entering navigation, and set again when the cruise
     * panel comes back.
     */
    private boolean firstUpdate = true;

    public LNavSimpleView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_nav_simple_view;
    }

    @Override
    protected void initView() {
        AppCheck12.check();
        Logger.log(this, "initView: ");
    }

    private void refreshCarIcon() {
        if (navigating) {
            iv_car.setImageResource(R.drawable.ic_nav_car);
        } else {
            iv_car.setImageResource(R.drawable.ic_nav_car);
        }
    }

    /**
     * A batch from NavigationManager is handed to the same handlers the bus uses. Other object types are
     * skipped.
     */
    @Override
    public void onItemsLoaded(List<Object> objects) {
        // Batch items go only to the main-thread handlers. onNavigating, and with it the
        // navigating flag, is reached only through the bus.
        for (Object o : objects) {
            if (o instanceof PNavEventFlagInfo) {
                onEvent((PNavEventFlagInfo) o);
            }

            if (o instanceof PNavEventRoadInfo) {
                onEvent((PNavEventRoadInfo) o);
            }
        }
    }

    @OnClick(R.id.rl_base)
    public void clickEvent(View v) {
        String msg = "clickEvent: " + v;
        if (v.getId() == R.id.rl_base) {
            // The status serves as the package name to open. It is read again inside the task when
            // the app is launched.
            String pkg = NavigationManager.getInstance().getStatus();
            if (AppIconLoader.getInstance().isAppInstalled(pkg)) {
                // The launch runs on AppExecutor rather than on the click thread.
                AppExecutor.getInstance().execute(() -> AppIconLoader.getInstance().openApp(NavigationManager.getInstance().getStatus()));
            } else {
                MessageHelper.getInstance().showToast("没有安装" + NavigationManager.getInstance().getProtocolName());
            }
        }
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View v) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks NavigationManager for its last state every time the view is attached.
        NavigationManager.getInstance().requestLast(this);
    }

    /**
     * Stores the flag on a background thread, and the icon refresh is posted 100 ms later through
     * AppExecutor.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNavigating(PNavEventFlagInfo event) {
        navigating = event.isFlag();
        AppExecutor.getInstance().postDelayed(this::refreshCarIcon, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventFlagInfo event) {
        // Panels change only on a transition. A true flag while the cruise panel shows switches to
        // navigation, and a false flag while it is hidden switches back. A repeated flag with the
        // same value does nothing.
        if (fl_xunhang_top.getVisibility() == VISIBLE && event.isFlag()) {
            fl_xunhang_top.setVisibility(GONE);
            ll_nav_controller.setVisibility(VISIBLE);
            rl_navinfo_top.setVisibility(VISIBLE);
        } else if (fl_xunhang_top.getVisibility() == GONE && !event.isFlag()) {
            fl_xunhang_top.setVisibility(VISIBLE);
            ll_nav_controller.setVisibility(GONE);
            rl_navinfo_top.setVisibility(GONE);
            // Resetting makes the next navigation's first road info write tv_msg directly.
            firstUpdate = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventRoadInfo event) {
        RouteInfo info = event.getRoadInfo();
        // Info is ignored unless NavigationManager reports that navigation is active.
        if (NavigationManager.getInstance().isNavigating()) {
            // The status is the turn icon's drawable id. Zero or a negative value keeps the
            // previous icon.
            if (info.getStatus() > 0) {
                amapIcon.setImageResource(info.getStatus());
            }
            String tips = info.getDirection();
            if (tv_next_dis != null && ObjectUtils.isNotEmpty(info.getTurnType())) {
                String desc = "";
                // The turn type is taken as metres. 8 gives "现在" (now), 500 gives "500M后", and
                // exactly 1000 still gives "1000M后". 1550 becomes 1.55 km, rounded half up to
                // "1.6KM后".
                if (info.getTurnType() <= 10) {
                    desc += "现在";
                } else if (info.getTurnType() > 1000) {
                    desc = BigDecimal.valueOf(info.getTurnType() / 1000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM后";
                } else {
                    desc = info.getTurnType() + "M后";
                }
                tv_next_dis.setText(desc);
            }
            if (tv_next_road != null && ObjectUtils.isNotEmpty(info.getNextRoadName())) {
                // The destination gets "到达" (arrive) after the direction tips; every other road
                // gets "进入" (enter).
                if ("目的地".equals(info.getNextRoadName())) {
                    String nextRoadText = tips + "到达" + info.getNextRoadName();
                    tv_next_road.setText(nextRoadText);
                } else {
                    String nextRoadText = tips + "进入" + info.getNextRoadName();
                    tv_next_road.setText(nextRoadText);
                }
            }
            // Both values must be 0 or more. A value of -1 or below leaves the message and the
            // stored texts as they were.
            if (tv_msg != null && info.getArrivedDistance() > -1 && info.getRemainDistance() > -1) {
                // Either value at 0 means arrival. Both stored texts become "到达", so the
                // alternation keeps showing it.
                if (info.getArrivedDistance() == 0 || info.getRemainDistance() == 0) {
                    distanceText = timeText = "到达";
                    tv_msg.setText("到达");
                } else {
                    // 12345 m remaining becomes "12.3KM". arrivedDistance is treated as seconds
                    // and divided with integer division, so 125 gives "2分钟".
                    distanceText = BigDecimal.valueOf(info.getRemainDistance()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM";
                    timeText = info.getArrivedDistance() / 60 + "分钟";
                    // Only the first update writes tv_msg directly. After that, NetworkEvent
                    // alternates between the two texts.
                    if (firstUpdate) {
                        firstUpdate = false;
                        tv_msg.setText(distanceText);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedRequest event) {
        int speed = event.getSpeed();
        // Negative speeds show as 0, both in the text and on the road view's mark; -3 becomes 0.
        if (speed < 0) {
            speed = 0;
        }
        tv_speed.setText(String.valueOf(speed));
        road_view.setSpeedMark(speed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        if (NavigationManager.getInstance().isNavigating()) {
            // The first flip shows the distance, the next the time, and so on. Outside navigation
            // the message is left alone.
            showingAlternate = !showingAlternate;
            tv_msg.setText(showingAlternate ? distanceText : timeText);
        }
    }

}
