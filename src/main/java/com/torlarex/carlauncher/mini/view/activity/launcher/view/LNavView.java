/*
 * Drives the navigation card from NavigationManager events. Route, lane, traffic-bar, mute and
 * nav-flag events update either the default panel (base_moren) or the guidance panel
 * (base_daohang), and the nav flag decides which of the two is visible. On attach it asks
 * NavigationManager for the last events with requestLast(this), and onItemsLoaded replays them
 * through the same handlers, so a freshly attached card catches up without waiting for new events.
 * Speed events swap the default panel's image for a cruise panel; xunhangActive tracks this and
 * NavViewEvent undoes it. Lane images are rendered off the main thread and then set on it.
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
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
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
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.NavViewEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Navigation card: a default panel (home / company buttons, cruise speed and lanes) and a guidance
 * panel (next turn, road, remaining distance, lanes, traffic bar, mute), switched by the nav flag.
 */
@SuppressLint("RtlHardcoded")
public class LNavView extends BaseItemView implements ItemsListener {
    @BindView(R.id.ll_controller3) View ll_controller3;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.rl_base) View rl_base;
    @BindView(R.id.line_daohang) View line_daohang;
    @BindView(R.id.line_xunhang) View line_xunhang;
    @BindView(R.id.rl_navinfo) View rl_navinfo;
    @BindView(R.id.rl_xunhang) View rl_xunhang;
    @BindView(R.id.rl_che) View rl_che;
    @BindView(R.id.fl_xunhang_root) View fl_xunhang_root;
    @BindView(R.id.iv_dh) ImageView iv_dh;
    @BindView(R.id.iv_dh_gs) ImageView iv_dh_gs;
    @BindView(R.id.iv_dh_j) ImageView iv_dh_j;
    @BindView(R.id.iv_moren) ImageView iv_moren;
    @BindView(R.id.amap_icon) ImageView amapIcon;
    @BindView(R.id.iv_road) ImageView iv_road;
    @BindView(R.id.tv_next_dis) TextView tv_next_dis;
    @BindView(R.id.tv_next_road) TextView tv_next_road;
    @BindView(R.id.tv_xiansu) TextView tv_xiansu;
    @BindView(R.id.ll_xiansu) LinearLayout ll_xiansu;
    @BindView(R.id.tv_msg) TextView tv_msg;
    @BindView(R.id.tv_speed) TextView tv_speed;
    @BindView(R.id.iv_mute) ImageView iv_mute;
    @BindView(R.id.lukuangView) SkinLukuangView lukuangView;
    @BindView(R.id.base_daohang) View base_daohang;
    @BindView(R.id.base_moren) View base_moren;
    @BindView(R.id.btn_nav_j) View btn_nav_j;
    @BindView(R.id.btn_nav_gs) View btn_nav_gs;
    @BindView(R.id.btn_gd_root) View btn_gd_root;
    @BindView(R.id.tv_xunxiansu) TextView tv_xunxiansu;
    @BindView(R.id.ll_xunxiansu) LinearLayout ll_xunxiansu;
    @BindView(R.id.iv_chedao) ImageView iv_chedao;
    @BindView(R.id.iv_xh_chedao) ImageView iv_xh_chedao;

    /**
     * Mirrors the last PNavEventUseInfo.
     */
    private boolean muteActive = false;
    /**
     * True while the cruise panel replaces the default image. It makes the visibility swap run
     * once per switch and tells a disabled speed event whether there is anything to reset.
     */
    private boolean xunhangActive = false;

    public LNavView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_nav_view;
    }

    @Override
    protected void initView() {
        // Draws the unmuted icon at start, because muteActive stays false until a use event
        // arrives.
        updateMuteIcon();
        Logger.log(this, "initView: ");
    }

    private void updateMuteIcon() {
        iv_mute.setImageResource(muteActive ? R.drawable.ic_mute_active : R.drawable.ic_mute);
    }

    @Override
    public void applyTheme(SkinManager skinManager) {
        tv_title.setGravity(LauncherSettings.getAlignment());
        // Gives the three button icons 15 pixels of padding on every side when MUSIC_BTN_PADDING
        // is on, none otherwise; setPadding takes pixels, not dp.
        int padding = LauncherSettings.isFlagEnabled(BoolSetting.MUSIC_BTN_PADDING) ? 15 : 0;
        iv_dh_j.setPadding(padding, padding, padding, padding);
        iv_dh_gs.setPadding(padding, padding, padding, padding);
        iv_dh.setPadding(padding, padding, padding, padding);
    }

    @OnClick({R.id.rl_base, R.id.btn_nav_j, R.id.btn_nav_gs, R.id.btn_chedao, R.id.btn_chedao_xh, R.id.btn_dh_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_j:
                // The home and company buttons only ask NavigationManager to start guidance; the
                // panels switch later, when the nav flag event arrives.
                NavigationManager.getInstance().naviToHome();
                break;
            case R.id.btn_nav_gs:
                NavigationManager.getInstance().naviToCompany();
                break;
            case R.id.btn_dh_back:
                // The back button pauses guidance through NavigationManager; here too the panel
                // switch waits for the flag event.
                NavigationManager.getInstance().pause();
                break;
            case R.id.btn_chedao:
                // Toggles the guidance lane image; any state other than VISIBLE, including
                // INVISIBLE, becomes VISIBLE.
                iv_chedao.setVisibility(iv_chedao.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
            case R.id.btn_chedao_xh:
                iv_xh_chedao.setVisibility(iv_xh_chedao.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
            case R.id.rl_base:
                // The package to open is the value of getStatus(); when it has no launch intent, a
                // toast shows the protocol name instead.
                Intent launchIntent = getContext().getPackageManager()
                        .getLaunchIntentForPackage(NavigationManager.getInstance().getStatus());
                if (launchIntent == null) {
                    MessageHelper.getInstance().showToast("没有安装" + NavigationManager.getInstance().getProtocolName());
                } else {
                    // NEW_TASK lets startActivity work when the context is not an Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DesktopWidgetHelper.debounce(() -> getContext().startActivity(launchIntent));
                }
                break;
        }
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        // Hands the long press on rl_base to this card's own long-click handling; returning true
        // keeps rl_base from also receiving a click.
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
        // The results come back to onItemsLoaded, because this view is the listener.
        NavigationManager.getInstance().requestLast(this);
    }

    @Override
    public void onItemsLoaded(List<Object> data) {
        // Each item is matched by type and replayed through the handler for that type; items of
        // any other type are ignored.
        for (Object object : data) {
            if (object instanceof PNavEventFlagInfo) {
                onEvent((PNavEventFlagInfo) object);
            }
            if (object instanceof PNavEventUseInfo) {
                onEvent((PNavEventUseInfo) object);
            }
            if (object instanceof PNavEventTmcInfo) {
                // Lane events go through the executor because their handler renders a bitmap; the
                // handler posts the view updates back to the main thread itself.
                AppExecutor.getInstance().execute(() -> onEvent((PNavEventTmcInfo) object));
            }
            if (object instanceof PNavEventLukuangInfo) {
                onEvent((PNavEventLukuangInfo) object);
            }
            if (object instanceof PNavEventRoadInfo) {
                onEvent((PNavEventRoadInfo) object);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventEmpty event) {
        if (tv_title != null) {
            tv_title.setText(NavigationManager.getInstance().getProtocolName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventFlagInfo flagInfo) {
        // Switches only when the flag disagrees with the panel shown.
        if (base_moren.getVisibility() == View.VISIBLE && flagInfo.isFlag()) {
            // The nav flag is set, so the guidance panel replaces the default one. Only the
            // VISIBLE and GONE states of base_moren are handled; any other state leaves both
            // panels as they are.
            base_moren.setVisibility(View.GONE);
            base_daohang.setVisibility(View.VISIBLE);
        } else if (base_moren.getVisibility() == View.GONE && !flagInfo.isFlag()) {
            // When switching back, the traffic bar and guidance lane image are hidden too. They
            // stay hidden until new traffic or lane events show them.
            base_moren.setVisibility(View.VISIBLE);
            base_daohang.setVisibility(View.GONE);
            lukuangView.setVisibility(View.GONE);
            iv_chedao.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventUseInfo useInfo) {
        if (iv_mute != null) {
            // The state changes only when the mute view is bound.
            muteActive = useInfo.isUse();
            updateMuteIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventRoadInfo nInfo) {
        RouteInfo routeInfo = nInfo.getRoadInfo();
        // The guidance fields update only while navigating; the limit fields at the end update for
        // every road event.
        if (NavigationManager.getInstance().isNavigating()) {
            // A positive status is a drawable id for the turn icon.
            if (routeInfo.getStatus() > 0) {
                amapIcon.setImageResource(routeInfo.getStatus());
            }
            String dir = routeInfo.getDirection();
            if (tv_next_dis != null && ObjectUtils.isNotEmpty(routeInfo.getTurnType())) {
                // getTurnType() is shown as the distance to the turn. Values up to 10 show 现在.
                // Values above 1000 show in km to one decimal, e.g. 1250 → 1.250 → 1.3km后. Other
                // values show in metres, so 1000 itself shows 1000m后.
                if (routeInfo.getTurnType() <= 10) {
                    tv_next_dis.setText("现在");
                } else if (routeInfo.getTurnType() > 1000) {
                    tv_next_dis.setText(BigDecimal.valueOf(routeInfo.getTurnType()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km后");
                } else {
                    tv_next_dis.setText(routeInfo.getTurnType() + "m后");
                }
            }
            if (tv_next_road != null && ObjectUtils.isNotEmpty(routeInfo.getNextRoadName())) {
                // The direction text is followed by 到达 when the next road name is 目的地, and by 进入
                // for any other road.
                if ("目的地".equals(routeInfo.getNextRoadName())) {
                    tv_next_road.setText(dir + "到达" + routeInfo.getNextRoadName());
                } else {
                    tv_next_road.setText(dir + "进入" + routeInfo.getNextRoadName());
                }
            }
            // A negative value in either distance leaves the text unchanged, and a zero in either
            // shows 到达. Otherwise the remaining metres are shown in km, rounded half up to one
            // decimal, e.g. 2350 → 2.4km.
            if (tv_msg != null && routeInfo.getArrivedDistance() > -1 && routeInfo.getRemainDistance() > -1) {
                if (routeInfo.getArrivedDistance() == 0 || routeInfo.getRemainDistance() == 0) {
                    tv_msg.setText("到达");
                } else {
                    tv_msg.setText(BigDecimal.valueOf(routeInfo.getRemainDistance()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km");
                }
            }
        }
        // The speed limit shows in both panels; zero or less hides it.
        boolean limit = routeInfo.getRemainTime() > 0;
        // The value from getRemainTime() is written to the text views of both panels even when
        // their rows end up hidden; with 0 the text is set but both rows are GONE.
        tv_xiansu.setText(String.valueOf(routeInfo.getRemainTime()));
        tv_xunxiansu.setText(String.valueOf(routeInfo.getRemainTime()));
        ll_xiansu.setVisibility(limit ? View.VISIBLE : View.GONE);
        ll_xunxiansu.setVisibility(limit ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventLukuangInfo nLukuang) {
        Lukuang lukuang = nLukuang.getLukuang();
        if (lukuangView != null) {
            // Each event rebuilds the whole bar model list from its TMC entries, copying distance,
            // status and number.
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
                // An event that is not in use hides the bar.
                lukuangView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cruise speed: with the cruise display on (the default) the cruise panel replaces the default
     * image; negative speeds show as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedRequest event) {
        // Cruise mode applies only when the event is enabled and the cruise setting is on; with
        // either one off, an active cruise panel is reset.
        if (event.isEnabled() && SettingsUtils.getBoolean2("SDATA_USE_NAVI_XUNHYANG", true)) {
            if (!xunhangActive) {
                xunhangActive = true;
                iv_moren.setVisibility(View.GONE);
                fl_xunhang_root.setVisibility(View.VISIBLE);
            }
            if (tv_speed != null) {
                // A negative speed such as -3 shows as 0.
                tv_speed.setText(String.valueOf(Math.max(0, event.getSpeed())));
            }
        } else if (xunhangActive) {
            // Reuses the reset handler, which never reads its argument, so null is accepted.
            onEvent((NavViewEvent) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavViewEvent event) {
        // NavViewEvent can also be posted; it then resets the cruise panel even while speed events
        // are still enabled, and the next enabled speed event switches it back.
        xunhangActive = false;
        iv_moren.setVisibility(View.VISIBLE);
        fl_xunhang_root.setVisibility(View.GONE);
    }

    /**
     * Lane image, rendered off the main thread; shown in the guidance panel and the cruise panel.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PNavEventTmcInfo event) {
        // Disabled lane info yields no bitmap, which hides both lane images.
        Bitmap bitmap = event.getTmcInfo().isEnabled()
                ? NavIconRenderer.renderIcons(event.getTmcInfo(), LauncherSettings.getSpacing()) : null;
        // BACKGROUND mode delivers this handler off the main thread, so rendering happens here and
        // only the view updates are posted to the main thread.
        AppExecutor.getInstance().runOnMain(() -> {
            if (bitmap != null) {
                // The same bitmap goes to the guidance lane view and the cruise lane view.
                iv_chedao.setImageBitmap(bitmap);
                iv_xh_chedao.setImageBitmap(bitmap);
                iv_chedao.setVisibility(VISIBLE);
                iv_xh_chedao.setVisibility(VISIBLE);
            } else {
                iv_chedao.setVisibility(GONE);
                iv_xh_chedao.setVisibility(GONE);
            }
        });
    }
}
