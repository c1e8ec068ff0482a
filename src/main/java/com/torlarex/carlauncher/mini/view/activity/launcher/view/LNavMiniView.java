/*
 * Shows navigation state on a launcher tile: a default panel or a guidance panel, the next turn
 * distance and road, the remaining distance, a lane image, a mute icon and a cruise speed readout.
 * Most updates arrive as event objects in the `onEvent` handlers, which run on the main thread,
 * while `PNavEventTmcInfo` renders its bitmap off the main thread. On attach the view passes
 * itself to `requestLast` as an `ItemsListener`, and `onItemsLoaded` sends each listed object
 * through the same handlers. Two flags carry state between calls: `muted` drives the mute icon and
 * `xunhangActive` records which lower panel is showing.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.ex.settings.BoolSetting;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.ex.speed.SpeedRequest;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.navigation.NavIconRenderer;
import com.torlarex.carlauncher.mini.ex.navigation.NavigationManager;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventEmpty;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventFlagInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventRoadInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventTmcInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.event.PNavEventUseInfo;
import com.torlarex.carlauncher.mini.ex.lukuang.model.RouteInfo;
import com.torlarex.carlauncher.mini.service.module.ModuleManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.NavViewEvent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("RtlHardcoded")
public class LNavMiniView extends BaseItemView implements ItemsListener {
    @BindView(R.id.amapIcon)
    ImageView amapIcon;
    @BindView(R.id.base_daohang)
    View base_daohang;
    @BindView(R.id.base_moren)
    View base_moren;
    @BindView(R.id.btn_nav_gs)
    View btn_nav_gs;
    @BindView(R.id.btn_nav_j)
    View btn_nav_j;
    @BindView(R.id.iv_chedao)
    ImageView iv_chedao;
    @BindView(R.id.iv_dh)
    ImageView iv_dh;
    @BindView(R.id.iv_dh_gs)
    ImageView iv_dh_gs;
    @BindView(R.id.iv_dh_j)
    ImageView iv_dh_j;
    @BindView(R.id.iv_mute)
    ImageView iv_mute;
    @BindView(R.id.ll_moren)
    View ll_moren;
    @BindView(R.id.ll_xunhang)
    View ll_xunhang;
    @BindView(R.id.rl_base)
    View rl_base;
    @BindView(R.id.rl_navinfo)
    View rl_navinfo;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_next_dis)
    TextView tv_next_dis;
    @BindView(R.id.tv_next_road)
    TextView tv_next_road;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.tv_speed)
    TextView tv_speed;

    /**
     * Set only from `PNavEventUseInfo`; a mute click sends its negation but does not change it, so
     * the icon follows the reported state rather than the click.
     */
    private boolean muted = false;

    public LNavMiniView(Context context) {
        super(context);
    }

    /**
     * Chooses the mute drawable from `muted`; `iv_mute` must already be bound when this runs.
     */
    private void loadItems() {
        if (muted) {
            iv_mute.setImageResource(R.drawable.ic_nav_mini_mute_active);
        } else {
            iv_mute.setImageResource(R.drawable.ic_nav_mini_mute);
        }
    }

    @Override
    protected void initView() {
        ModuleManager.init();
        this.loadItems();
        iv_chedao.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(SkinManager skin) {
        // `setPadding` takes raw pixels, so the 15 is not scaled by screen density; the else
        // branch zeroes padding so turning the setting off undoes an earlier 15.
        if (LauncherSettings.isFlagEnabled(BoolSetting.MUSIC_BTN_PADDING)) {
            iv_dh_j.setPadding(15, 15, 15, 15);
            iv_dh_gs.setPadding(15, 15, 15, 15);
            iv_dh.setPadding(15, 15, 15, 15);
        } else {
            iv_dh_j.setPadding(0, 0, 0, 0);
            iv_dh_gs.setPadding(0, 0, 0, 0);
            iv_dh.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Every listed id reaches this one method through the binding's debounced listeners, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.rl_base, R.id.btn_continue, R.id.btn_mute, R.id.btn_nav_gs, R.id.btn_nav_j, R.id.btn_pause})
    public void clickEvent(View v) {
        String msg = "clickEvent: " + v;
        switch (v.getId()) {
            case R.id.btn_continue:
                NavigationManager.getInstance().resume();
                break;
            // With "SDATA_APP_OPEN_DEV" on (it defaults to off), this button starts a route simulation
            // instead of pausing navigation.
            case R.id.btn_pause:
                if (SettingsUtils.getBoolean2("SDATA_APP_OPEN_DEV", false)) {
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
            case R.id.rl_base:
                // `getStatus()` supplies the package to launch, and `getLaunchIntentForPackage`
                // returns null when no such package is installed, which leads to the toast branch.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(NavigationManager.getInstance().getStatus());
                if (intent != null) {
                    // Starting an activity from a context that is not an Activity requires
                    // `FLAG_ACTIVITY_NEW_TASK`.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DesktopWidgetHelper.debounce(() -> getContext().startActivity(intent));
                } else {
                    // The toast says that the app named by `getProtocolName` is not installed.
                    MessageHelper.getInstance().showToast("没有安装" + NavigationManager.getInstance().getProtocolName());
                }
                break;
            case R.id.btn_mute:
                // Sends the opposite of the last reported mute state, for example `true` when
                // `muted` is false; the icon changes only when the resulting `PNavEventUseInfo`
                // comes back.
                NavigationManager.getInstance().setProtocolFlag(!this.muted);
                break;
        }
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View v) {
        // Returning true consumes the long press, so the click handler for `rl_base` does not also
        // fire.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The controller is built on the executor after init2 and may not exist yet at a cold
        // start; then the title waits for the PNavEventEmpty posted when it is built.
        if (NavigationManager.getInstance().getProtocol() != null) {
            tv_pname.setText(NavigationManager.getInstance().getProtocolName());
        }
        // Passes this view as the listener, so whatever list comes back is replayed through
        // `onItemsLoaded`.
        NavigationManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventEmpty event) {
        // The view fields are nulled on unbind, so a late event must not touch them.
        if (tv_pname != null) {
            tv_pname.setText(NavigationManager.getInstance().getProtocolName());
        }
    }

    /**
     * Lets the speed handler switch panel visibility only on transitions instead of on every speed
     * update.
     */
    private boolean xunhangActive = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedRequest event) {
        // The `SDATA_USE_NAVI_XUNHYANG` setting defaults to on, and when it is off the view treats
        // every request as disabled. A negative speed is shown as 0, so -3 displays "0".
        if (event.isEnabled() && SettingsUtils.getBoolean2("SDATA_USE_NAVI_XUNHYANG", true)) {
            int speed = event.getSpeed();
            if (speed < 0) {
                speed = 0;
            }
            if (!xunhangActive) {
                xunhangActive = true;
                ll_moren.setVisibility(View.GONE);
                ll_xunhang.setVisibility(View.VISIBLE);
            }
            if (tv_speed != null) {
                tv_speed.setText(String.valueOf(speed));
            }
        } else if (xunhangActive) {
            xunhangActive = false;
            ll_moren.setVisibility(View.VISIBLE);
            ll_xunhang.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemsLoaded(List<Object> list) {
        // Each object is tested against all four event types in list order. The TMC event goes to
        // the executor because its handler renders a bitmap and posts only its view changes to the
        // main thread. The other handlers run on whichever thread calls this method.
        for (Object object : list) {
            if (object instanceof PNavEventFlagInfo) {
                onEvent((PNavEventFlagInfo) object);
            }
            if (object instanceof PNavEventUseInfo) {
                onEvent((PNavEventUseInfo) object);
            }
            if (object instanceof PNavEventTmcInfo) {
                AppExecutor.getInstance().execute(() -> onEvent((PNavEventTmcInfo) object));
            }
            if (object instanceof PNavEventRoadInfo) {
                onEvent((PNavEventRoadInfo) object);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavViewEvent event) {
        // Unlike the speed handler, this resets unconditionally, even when the default panel is
        // already showing.
        xunhangActive = false;
        ll_moren.setVisibility(View.VISIBLE);
        ll_xunhang.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventFlagInfo flagInfo) {
        // The current visibility of `base_moren` stands in for the current mode, so the panels
        // swap only when the flag disagrees with what is shown. If `base_moren` is INVISIBLE,
        // neither branch matches and nothing changes.
        if (base_moren.getVisibility() == View.VISIBLE && flagInfo.isFlag()) {
            base_moren.setVisibility(View.GONE);
            base_daohang.setVisibility(View.VISIBLE);
        } else if (base_moren.getVisibility() == View.GONE && !flagInfo.isFlag()) {
            base_moren.setVisibility(View.VISIBLE);
            base_daohang.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventUseInfo useInfo) {
        if (iv_mute != null) {
            // When `iv_mute` is unbound, `muted` is left unchanged as well.
            this.muted = useInfo.isUse();
            this.loadItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PNavEventRoadInfo eventRoadInfo) {
        // All route fields are ignored unless navigation is active.
        RouteInfo info = eventRoadInfo.getRoadInfo();
        if (NavigationManager.getInstance().isNavigating()) {
            // A positive status is used directly as a drawable resource id for the turn icon.
            if (info.getStatus() > 0) {
                amapIcon.setImageResource(info.getStatus());
            }
            String curdir = info.getDirection();
            if (tv_next_dis != null && ObjectUtils.isNotEmpty(info.getTurnType())) {
                String dis99 = "";
                // `turnType` is treated as meters: 10 or less shows "现在" ("now"). Above 1000 it
                // becomes kilometres rounded half-up to one decimal, so 1250 gives 1.25, then 1.3,
                // shown as "1.3km后". Anything in between shows meters, so 500 gives "500m后".
                if (info.getTurnType() <= 10) {
                    dis99 += "现在";
                } else if (info.getTurnType() > 1000) {
                    dis99 = BigDecimal.valueOf(info.getTurnType()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km后";
                } else {
                    dis99 = info.getTurnType() + "m后";
                }
                tv_next_dis.setText(dis99);
            }
            if (tv_next_road != null && ObjectUtils.isNotEmpty(info.getNextRoadName())) {
                // The direction text is prefixed, and "到达" ("arrive at") is used only when the
                // next road is the literal "目的地" ("destination"); every other road gets "进入"
                // ("enter").
                if ("目的地".equals(info.getNextRoadName())) {
                    curdir += "到达" + info.getNextRoadName();
                    tv_next_road.setText(curdir);
                } else {
                    curdir += "进入" + info.getNextRoadName();
                    tv_next_road.setText(curdir);
                }
            }

            // A value of -1 or less means the distance is unknown, so both distances must be known
            // before anything is shown. If either is exactly 0 the tile shows "到达" ("arrived").
            // Otherwise meters become kilometres, so 8460 gives "8.5km" and 1000 gives "1.0km",
            // because the double keeps its trailing decimal.
            if (tv_msg != null && (info.getArrivedDistance() > -1 && info.getRemainDistance() > -1)) {
                if (info.getArrivedDistance() == 0 || info.getRemainDistance() == 0) {
                    tv_msg.setText("到达");
                } else {
                    String dis = BigDecimal.valueOf(info.getRemainDistance()).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
                    tv_msg.setText(dis);
                }
            }
        }
    }

    // Renders the lane image in the background, then shows it on the main thread
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PNavEventTmcInfo event) {
        if (event.getTmcInfo().isEnabled()) {
            // The renderer runs on this background thread. A null result hides the lane view
            // rather than leaving an old image showing.
            Bitmap res = NavIconRenderer.renderIcons(event.getTmcInfo(), 0);
            AppExecutor.getInstance().runOnMain(() -> {
                if (res != null) {
                    iv_chedao.setImageBitmap(res);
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

    @Override
    protected int getContent() {
        // The layout inflated by `BaseItemView`, whose ids the binding class looks up.
        return R.layout.l_nav_mini_view;
    }

}
