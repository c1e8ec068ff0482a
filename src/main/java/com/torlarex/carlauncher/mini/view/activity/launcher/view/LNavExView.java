/*
 * Drives a launcher tile that shows navigation state: a title with the protocol name, a default
 * panel that swaps for a navigation panel, the next turn and road, remaining distance, a speed
 * readout, a traffic bar and a lane image. Updates arrive as EventBus events. Six handlers run on
 * the main thread, while the LockState and PNavEventTmcInfo handlers run on a background thread
 * and pass their view work through AppExecutor. On attach the view calls
 * NavigationManager.requestLast and passes itself as the ItemsListener, and onItemsLoaded routes
 * cached events into the same handlers. Clicks bound in LNavExView_ViewBinding reach clickEvent,
 * which issues NavigationManager commands.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.theme.SkinLukuangView;
import com.torlarex.carlauncher.mini.common.view.RoadView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.console.type.state.LockState;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventLukuangInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventTmcInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventUseInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.Lukuang;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.ex.navigation.NavIconRenderer;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("RtlHardcoded")
public class LNavExView extends BaseItemView implements ItemsListener {

    @BindView(R.id.ll_nav_controller)
    View ll_nav_controller;
    @BindView(R.id.ll_default_controller)
    View ll_default_controller;
    @BindView(R.id.nav_info)
    View rl_navinfo_top;
    @BindView(R.id.xunhu_info)
    View fl_xunhang_top;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_chedao)
    ImageView iv_chedao;
    @BindView(R.id.ll_xiansu)
    LinearLayout ll_xiansu;
    @BindView(R.id.tv_xiansu)
    TextView tv_xiansu;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.am_img_navi)
    ImageView amapIcon;
    @BindView(R.id.tv_next_dis)
    TextView tv_next_dis;
    @BindView(R.id.tv_next_road)
    TextView tv_next_road;
    @BindView(R.id.iv_dh)
    ImageView iv_dh;
    @BindView(R.id.iv_dh_gs)
    ImageView iv_dh_gs;
    @BindView(R.id.iv_dh_j)
    ImageView iv_dh_j;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.iv_mute)
    ImageView iv_mute;
    @BindView(R.id.road_view)
    RoadView road_view;
    @BindView(R.id.lukuang_view)
    SkinLukuangView lukuangView;
    @BindView(R.id.iv_car)
    ImageView iv_car;

    /**
     * Last mute state reported by PNavEventUseInfo. clickEvent sends its inverse, which is what
     * makes the mute button act as a toggle.
     */
    private boolean muteActive = false;
    /**
     * Set from LockState on a background thread and read later by loadOpenItems to pick the car
     * icon.
     */
    private boolean carIconActive = false;

    public LNavExView(Context context) {
        super(context);
    }

    /**
     * Called by the LockState handler after a 100 ms delay, and draws whatever carIconActive holds
     * at that moment.
     */
    private void loadOpenItems() {
        if (carIconActive) {
            iv_car.setImageResource(R.drawable.ic_local_tmc);
        } else {
            iv_car.setImageResource(R.drawable.ic_press_car_icon);
        }
    }

    //更新静音图标
    private void resetSettings() {
        // Runs once in initView while muteActive is still false, and again after each
        // PNavEventUseInfo.
        if (muteActive) {
            iv_mute.setImageResource(R.drawable.ic_mute_active);
        } else {
            iv_mute.setImageResource(R.drawable.ic_mute);
        }
    }

    @Override
    protected int getContent() {
        return R.layout.lview_nav_ex;
    }

    @Override
    protected void initView() {
        // Runs before the mute icon is set up.
        AppCheck12.check();
        resetSettings();
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        // The title's gravity follows the launcher-wide alignment setting.
        tv_title.setGravity(LauncherSettings.getAlignment());

        // With MUSIC_BTN_PADDING on, the three shortcut icons get 15 px of padding on every side.
        // Otherwise the padding is reset to zero, so turning the flag off fully undoes it.
        if (LauncherSettings.isFlagEnabled(BoolSetting.MUSIC_BTN_PADDING)) {
            iv_dh_j.setPadding(15, 15, 15, 15);
            iv_dh_gs.setPadding(15, 15, 15, 15);
            iv_dh.setPadding(15, 15, 15, 15);
        } else {
            iv_dh_j.setPadding(0, 0, 0, 0);
            iv_dh_gs.setPadding(0, 0, 0, 0);
            iv_dh.setPadding(0, 0, 0, 0);
        }

        // Tints the road graphic with the skin's text color so that it matches the themed labels.
        road_view.setRoadColor(skinManager.getColor(R.color.text_color));
    }

    @OnClick({R.id.amap_logo, R.id.btn_continue, R.id.btn_mute, R.id.btn_nav_gs, R.id.btn_nav_j, R.id.btn_pause})
    public void clickEvent(View view) {
        String message = "clickEvent: " + view;
        switch (view.getId()) {
            case R.id.btn_mute://静音
                // The mute icon does not change here. It only changes when a PNavEventUseInfo
                // reports the new state.
                NavigationManager.getInstance().setProtocolFlag(!muteActive);//设置开关
                break;
            case R.id.btn_continue:
                NavigationManager.getInstance().resume();
                break;
            case R.id.btn_pause:
                // With the developer flag on, this button starts a route simulation instead of
                // pausing navigation.
                if (SettingsUtils.getBoolean2("SDATA_APP_OPEN_DEV", false)) {//判断是否有开开发者模式
                    NavigationManager.getInstance().startSimulation();
                } else {
                    NavigationManager.getInstance().pause();
                }
                break;
            case R.id.btn_nav_gs:
                NavigationManager.getInstance().naviToCompany();
                break;
            case R.id.btn_nav_j:
                NavigationManager.getInstance().naviToHome();
                break;
            case R.id.amap_logo:
                // Asks for a launch intent for the package string returned by getStatus. If the
                // result is null, a toast naming the protocol is shown instead.
                Intent launchIntent = getContext().getPackageManager().
                        getLaunchIntentForPackage(NavigationManager.getInstance().getStatus());
                if (launchIntent == null) {
                    MessageHelper.getInstance().showToast("没有安装" + NavigationManager.getInstance().getProtocolName());
                } else {
                    // NEW_TASK is needed because the activity is started from a view's Context
                    // rather than from an Activity. The start itself goes through
                    // DesktopWidgetHelper.debounce.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DesktopWidgetHelper.debounce(() -> {
                        getContext().startActivity(launchIntent);
                    });
                }
                break;
        }
    }

    @OnLongClick(R.id.amap_logo)
    public boolean longClickEvent(View view) {
        // Hands the press to this item view's own long-click handling. Returning true consumes the
        // event, so no click follows the long press.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The controller is built on the executor after init2 and may not exist yet at a cold
        // start; then the title waits for the PNavEventEmpty posted when it is built.
        if (NavigationManager.getInstance().getProtocol() != null) {
            tv_title.setText(NavigationManager.getInstance().getProtocolName());
        }
        NavigationManager.getInstance().requestLast(this);
    }

    //更新主标题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventEmpty eventEmpty) {
        // tv_title is null before binding and after unbind, and the handler skips the update in
        // that case.
        if (tv_title != null) {
            tv_title.setText(NavigationManager.getInstance().getProtocolName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventFlagInfo nState) {
        // The panels switch only when the mode changes. The default panel's visibility records the
        // current mode, so a repeated flag with the same value does nothing.
        if (ll_default_controller.getVisibility() == View.VISIBLE && nState.isFlag()) {//隐藏默认按钮
            ll_default_controller.setVisibility(View.GONE);
            fl_xunhang_top.setVisibility(View.GONE);

            ll_nav_controller.setVisibility(View.VISIBLE);//显示导航按钮
            rl_navinfo_top.setVisibility(View.VISIBLE);
        } else if (ll_default_controller.getVisibility() == View.GONE && !nState.isFlag()) {//显示默认
            ll_default_controller.setVisibility(View.VISIBLE);
            fl_xunhang_top.setVisibility(View.VISIBLE);

            ll_nav_controller.setVisibility(View.GONE);//隐藏导航
            rl_navinfo_top.setVisibility(View.GONE);
            // The lane image and traffic bar are hidden 200 ms later rather than at once. They
            // stay hidden until a new lane or traffic event shows them again.
            AppExecutor.getInstance().postDelayed(() -> {
                iv_chedao.setVisibility(View.GONE);
                lukuangView.setVisibility(View.GONE);
            }, 200);
        }
    }

    @Override
    public void onItemsLoaded(List<Object> data) {
        // Replays the cached events in list order through the live handlers. Types not tested
        // here, such as PNavEventEmpty and SpeedRequest, are skipped.
        for (Object object : data) {
            if (object instanceof PNavEventFlagInfo) {
                onEvent((PNavEventFlagInfo) object);
            }

            if (object instanceof PNavEventUseInfo) {
                onEvent((PNavEventUseInfo) object);
            }

            if (object instanceof PNavEventTmcInfo) {
                // The lane handler renders a bitmap, so it is sent to the executor instead of
                // running inline on the caller's thread.
                AppExecutor.getInstance().execute(() -> {
                    onEvent((PNavEventTmcInfo) object);
                });
            }

            if (object instanceof PNavEventLukuangInfo) {
                onEvent((PNavEventLukuangInfo) object);
            }

            if (object instanceof PNavEventRoadInfo) {
                onEvent((PNavEventRoadInfo) object);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LockState eLocalFlag) {
        carIconActive = eLocalFlag.getEnabled();
        // LockState is delivered on a background thread, so the icon change is deferred through
        // AppExecutor rather than made here.
        AppExecutor.getInstance().postDelayed(this::loadOpenItems, 100);
    }

    //更新静音图标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventUseInfo eUseFlag) {
        if (iv_mute != null) {
            muteActive = eUseFlag.isUse();
            resetSettings();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventRoadInfo nInfo) {//读取NINFO信息
        RouteInfo routeInfo = nInfo.getRoadInfo();
        // The turn, road and distance fields update only while navigating. The limit block after
        // this one runs for every route event.
        if (NavigationManager.getInstance().isNavigating()) {
            if (routeInfo.getStatus() > 0) {
                // A positive status is used directly as a drawable resource id. Zero or a negative
                // value keeps the current icon.
                amapIcon.setImageResource(routeInfo.getStatus());
            }
            String dir = routeInfo.getDirection();
            if (tv_next_dis != null) {
                if (ObjectUtils.isNotEmpty(routeInfo.getTurnType())) {
                    // getTurnType is shown as a distance in metres. 10 or less shows 现在. Above
                    // 1000 it becomes kilometres rounded half up to one decimal, so 1250 gives
                    // 1.3km后. Anything else shows metres, so 350 gives 350m后 and exactly 1000
                    // gives 1000m后.
                    if (routeInfo.getTurnType() <= 10) {
                        tv_next_dis.setText("" + "现在");
                    } else if (routeInfo.getTurnType() > 1000) {
                        tv_next_dis.setText(BigDecimal.valueOf(routeInfo.getTurnType()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km后");
                    } else {
                        tv_next_dis.setText(routeInfo.getTurnType() + "m后");
                    }
                }
            }

            if (tv_next_road != null) {
                if (ObjectUtils.isNotEmpty(routeInfo.getNextRoadName())) {
                    // The direction text comes first. The destination name is joined with 到达 and
                    // any other road with 进入.
                    if ("目的地".equals(routeInfo.getNextRoadName())) {
                        tv_next_road.setText(dir + "到达" + routeInfo.getNextRoadName());
                    } else {
                        tv_next_road.setText(dir + "进入" + routeInfo.getNextRoadName());
                    }
                }
            }

            if (tv_msg != null) {
                // The message is updated only when both distances are zero or more, so a -1 in
                // either leaves it unchanged.
                if (routeInfo.getArrivedDistance() > -1 && routeInfo.getRemainDistance() > -1) {
                    // Either distance at zero counts as arrival: the message shows 到达 and the
                    // traffic bar and lane image are hidden.
                    if (routeInfo.getArrivedDistance() == 0 || routeInfo.getRemainDistance() == 0) {
                        tv_msg.setText("到达");
                        lukuangView.setVisibility(GONE);
                        iv_chedao.setVisibility(GONE);
                    } else {
                        // Remaining metres are shown as kilometres with one decimal, rounded half
                        // up, so 23456 gives 23.5km.
                        tv_msg.setText(BigDecimal.valueOf(routeInfo.getRemainDistance()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km");
                    }
                }
            }

        }
        //设置限速
        if (tv_xiansu != null) {
            // The value from getRemainTime fills the limit label. Zero or a negative value hides
            // the whole limit group.
            if (routeInfo.getRemainTime() > 0) {
                tv_xiansu.setText("" + routeInfo.getRemainTime());
                ll_xiansu.setVisibility(View.VISIBLE);
            } else {
                ll_xiansu.setVisibility(View.GONE);
            }
        }
    }

    //设置路况
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventLukuangInfo nLukuang) {
        Lukuang lukuang = nLukuang.getLukuang();
        if (lukuangView != null) {
            // Each TmcInfo segment is copied into a new LukuangModel, and the full list replaces
            // the bar's content. A lukuang that is not in use hides the bar instead.
            if (lukuang.isUse()) {
                lukuangView.setVisibility(View.VISIBLE);
                List<SkinLukuangView.LukuangModel> items = new ArrayList<>();
                for (Lukuang.TmcInfo tmcInfo : lukuang.getTmcInfos()) {
                    SkinLukuangView.LukuangModel item = new SkinLukuangView.LukuangModel();
                    item.setDistance(tmcInfo.getDistance());
                    item.setStatus(tmcInfo.getStatus());
                    item.setNumber(tmcInfo.getNumber());
                    items.add(item);
                }
                lukuangView.setLukuangs(items);
            } else {
                lukuangView.setVisibility(View.GONE);
            }
        }
    }

    //设置速度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedRequest speedRequest) {
        int speed = speedRequest.getSpeed();
        // Negative speeds are clamped to 0 before the label and the road marker use them.
        if (speed < 0)
            speed = 0;
        tv_speed.setText(String.valueOf(speed));
        road_view.setSpeedMark(speed);
    }

    //设置车道图
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PNavEventTmcInfo event) {
        // Renders the lane icons with the configured spacing on this background thread, then
        // switches to main for the view change. A null bitmap hides the lane image.
        if (event.getTmcInfo().isEnabled()) {
            Bitmap bitmap = NavIconRenderer.renderIcons(event.getTmcInfo(), LauncherSettings.getSpacing());
            AppExecutor.getInstance().runOnMain(() -> {
                if (bitmap != null) {
                    iv_chedao.setImageBitmap(bitmap);
                    iv_chedao.setVisibility(VISIBLE);
                } else {
                    iv_chedao.setVisibility(GONE);
                }
            });
        } else {
            AppExecutor.getInstance().runOnMain(() -> {
                iv_chedao.setVisibility(GONE);
            });
        }
    }

}
