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
import com.torlarex.carlauncher.mini.common.DebugLog;
import com.torlarex.carlauncher.mini.common.theme.SkinRoadView;
import com.torlarex.carlauncher.mini.common.ThreadPoolManager;
import com.torlarex.carlauncher.mini.common.util.StringUtils;
import com.torlarex.carlauncher.mini.helper.task.TaskExecutor;
import com.torlarex.carlauncher.mini.ex.module.app.PluginManager;
import com.torlarex.carlauncher.mini.ex.module.speed.SpeedEvent;
import com.torlarex.carlauncher.mini.ex.module.time.event.TickEvent;
import com.torlarex.carlauncher.mini.ex.module.toast.ToastManager;
import com.torlarex.carlauncher.mini.ex.plugin.NavInfoListener;
import com.torlarex.carlauncher.mini.ex.plugin.nav.NavIcons;
import com.torlarex.carlauncher.mini.ex.plugin.nav.NavManager;
import com.torlarex.carlauncher.mini.ex.plugin.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.mini.ex.plugin.nav.event.NavStateEvent;
import com.torlarex.carlauncher.mini.ex.plugin.nav.info.NavInfo;
import com.torlarex.carlauncher.mini.ex.plugin.state.event.NavigatingEvent;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Navigation tile. It shows speed and road while cruising, and next-turn and route info while
 * navigating. Updates come both from EventBus and from the NavManager listener.
 */
@SuppressLint("RtlHardcoded")
public class LNavSimpleView extends BaseItemView implements NavInfoListener {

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
    @BindView(R.id.amap_icon)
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
     * showingAlternate flips on every tick to alternate tv_msg between distance and time.
     */
    private boolean navigating = false;
    private boolean showingAlternate = false;

    /**
     * Last route distance and time texts, kept for the tick alternation. firstUpdate makes the
     * first route update show the distance at once instead of waiting for a tick.
     */
    private String distanceText;
    private String timeText;
    private boolean firstUpdate = true;

    public LNavSimpleView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return 2131492926;
    }

    @Override
    protected void initView() {
        AppCheck12.check();
        DebugLog.log(this, "initView: ");
    }

    private void refreshCarIcon() {
        if (navigating) {
            iv_car.setImageResource(2131231234);
        } else {
            iv_car.setImageResource(2131231234);
        }
    }

    /**
     * A batch from NavManager is handed to the same handlers the bus uses. Other object types are
     * skipped.
     */
    @Override
    public void onNavInfo(List<Object> objects) {
        for (Object o : objects) {
            if (o instanceof NavStateEvent) {
                onEvent((NavStateEvent) o);
            }

            if (o instanceof NavInfoEvent) {
                onEvent((NavInfoEvent) o);
            }
        }
    }

    /**
     * Opens the configured navigation app on a background task if it is installed; otherwise shows
     * a toast naming it.
     */
    @OnClick(R.id.fl_root)
    public void clickEvent(View v) {
        String msg = "clickEvent: " + v;
        if (v.getId() == R.id.fl_root) {
            String pkg = NavManager.getInstance().getPackageName();
            if (PluginManager.getInstance().isAppInstalled(pkg)) {
                TaskExecutor.run(() -> PluginManager.getInstance().openApp(NavManager.getInstance().getPackageName(), this));
            } else {
                ToastManager.getInstance().showToast("没有安装" + NavManager.getInstance().getAppName());
            }
        }
    }

    @OnLongClick(R.id.fl_root)
    public boolean longClickEvent(View v) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers with NavManager every time the view is attached.
        NavManager.getInstance().addListener(this);
    }

    /**
     * Stores the flag on a background thread, and the icon refresh is posted 100 ms later through
     * ThreadPoolManager.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavigatingEvent event) {
        navigating = event.isNavigating();
        ThreadPoolManager.getInstance().postDelayed(this::refreshCarIcon, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavStateEvent event) {
        // The visibility of fl_xunhang_top stands for the current mode, so the layouts switch only
        // on a real change. Leaving navigation resets firstUpdate, so the next route shows its
        // distance at once.
        if (fl_xunhang_top.getVisibility() == VISIBLE && event.isNavigating()) {
            fl_xunhang_top.setVisibility(GONE);
            ll_nav_controller.setVisibility(VISIBLE);
            rl_navinfo_top.setVisibility(VISIBLE);
        } else if (fl_xunhang_top.getVisibility() == GONE && !event.isNavigating()) {
            fl_xunhang_top.setVisibility(VISIBLE);
            ll_nav_controller.setVisibility(GONE);
            rl_navinfo_top.setVisibility(GONE);
            firstUpdate = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavInfoEvent event) {
        NavInfo info = event.getInfo();
        // Info is ignored unless NavManager reports that navigation is active.
        if (NavManager.getInstance().isNavigating()) {
            // The icon index is checked against the table size. An index outside it keeps the
            // previous icon.
            if (info.getIcon() >= 0 && info.getIcon() < NavIcons.ICONS.length) {
                amapIcon.setImageResource(NavIcons.ICONS[info.getIcon()]);
            }
            String tips = info.getTips();
            if (tv_next_dis != null && StringUtils.isNotEmpty(info.getSegRemainDis())) {
                String desc = "";
                // 10 m or less reads "now". Above 1000 m the distance is shown in kilometres,
                // rounded half-up to one decimal: 1250 gives 1.3KM后. Exactly 1000 gives 1000M后.
                if (info.getSegRemainDis() <= 10) {
                    desc += "现在";
                } else if (info.getSegRemainDis() > 1000) {
                    desc = BigDecimal.valueOf(info.getSegRemainDis() / 1000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM后";
                } else {
                    desc = info.getSegRemainDis() + "M后";
                }
                tv_next_dis.setText(desc);
            }
            if (tv_next_road != null && StringUtils.isNotEmpty(info.getNextRoadName())) {
                if ("目的地".equals(info.getNextRoadName())) {
                    String nextRoadText = tips + "到达" + info.getNextRoadName();
                    tv_next_road.setText(nextRoadText);
                } else {
                    String nextRoadText = tips + "进入" + info.getNextRoadName();
                    tv_next_road.setText(nextRoadText);
                }
            }
            // -1 marks an unknown value, and the update is skipped. A zero time or distance means
            // arrival.
            if (tv_msg != null && info.getRouteRemainTime() > -1 && info.getRouteRemainDis() > -1) {
                if (info.getRouteRemainTime() == 0 || info.getRouteRemainDis() == 0) {
                    distanceText = timeText = "到达";
                    tv_msg.setText("到达");
                } else {
                    // 5430 m gives 5.4KM. Time arrives in seconds and is divided with integer
                    // division, so 125 gives 2分钟.
                    distanceText = BigDecimal.valueOf(info.getRouteRemainDis() / 1000f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM";
                    timeText = info.getRouteRemainTime() / 60 + "分钟";
                    // Only the first update writes tv_msg directly. After that, TickEvent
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
    public void onEvent(SpeedEvent event) {
        int speed = event.getSpeed();
        // Negative speeds are clamped to 0 before display and before the road view mark.
        if (speed < 0) {
            speed = 0;
        }
        tv_speed.setText(String.valueOf(speed));
        road_view.setSpeedMark(speed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TickEvent event) {
        // While navigating, each tick switches tv_msg between distance and time. Outside
        // navigation the text is left as it is.
        if (NavManager.getInstance().isNavigating()) {
            showingAlternate = !showingAlternate;
            tv_msg.setText(showingAlternate ? distanceText : timeText);
        }
    }

}
