/*
 * Drives the launcher's top status bar. A self-reposting Runnable redraws the date and time text
 * once a second and then reapplies every icon's visibility. EventBus handlers on the main thread
 * update the five state flags (mount, tyre, location, key protocol, login) and then call
 * refreshIcons, so a state-dependent icon shows only when its flag and its show setting are both
 * true. onAttachedToWindow seeds the login flag and the user picture before starting the tick, and
 * onDetachedFromWindow stops it. Taps open the settings screen, the system Wi-Fi settings, the
 * login flow or the person page, and a tap on the time posts a layout configuration event.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.net.ConnectionState;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.base.event.PromptEvent;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.user.LocalUser;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.CalendarFormatter;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.event.Flag;
import com.torlarex.carlauncher.mini.ex.connection.ConnectionManager;
import com.torlarex.carlauncher.mini.ex.connection.LoginStateEvent;
import com.torlarex.carlauncher.mini.ex.connection.TripStateEvent;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.message.LayoutConfig;
import com.torlarex.carlauncher.mini.ex.event.SpeedEvent;
import com.torlarex.carlauncher.mini.ex.location.AddressEvent;
import com.torlarex.carlauncher.mini.ex.model.BluetoothReadyEvent;
import com.torlarex.carlauncher.mini.ex.model.TirePressureData;
import com.torlarex.carlauncher.mini.ex.protocol.state.ModeState;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.event.FlagHolder;
import com.torlarex.carlauncher.mini.view.base.BaseView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home top bar: time and date, and status icons (USB mount, tyre sensor, location, key
 * protocol, Wi-Fi, user, realtime service) each shown when its state is on and its
 * SDATA_LAUNCHER_PROMPT_SHOW_* setting allows it.
 */
public class LPromptView extends BaseView {

    @BindView(R.id.iv_mount) ImageView iv_mount;
    @BindView(R.id.fl_base) View fl_base;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_time2) TextView tv_time2;
    @BindView(R.id.iv_carinfo_tp) ImageView iv_carinfo_tp;
    @BindView(R.id.iv_location) ImageView iv_location;
    @BindView(R.id.iv_set) ImageView iv_set;
    @BindView(R.id.iv_fk) ImageView iv_fk;
    @BindView(R.id.iv_wifi) ImageView iv_wifi;
    @BindView(R.id.iv_persion) ImageView iv_persion;
    @BindView(R.id.ll_persion) LinearLayout ll_persion;
    @BindView(R.id.iv_nio) ImageView iv_nio;

    /**
     * Latest state behind each state-dependent icon. Only the event handlers write these, plus
     * onAttachedToWindow for online, and refreshIcons reads them. A flag change therefore shows at
     * once, and a change to a show setting shows by the next tick.
     */
    private boolean mounted = false;
    private boolean tyReady = false;
    private boolean located = false;
    private boolean fkConnected = false;
    private boolean online = false;

    /**
     * Default date pattern. The 农历年 and 农历月 markers pass through date formatting unchanged, and
     * format() then replaces them with lunar values.
     */
    private static final String DATE_FORMAT = "yyyy年MMMd日 农历年 农历月 EEEE HH:mm";

    /**
     * Reads the two formats of the home settings page on every tick: the date in tv_time, the
     * time in tv_time2.
     */
    private final Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            // One Date serves both texts, so the date and the time can never come from different
            // seconds.
            Date date = new Date();
            tv_time.setText(format(date, dateFormat()));
            tv_time2.setText(format(date, timeFormat()));
            // Icons are re-evaluated on every tick, so a changed show setting takes effect within
            // a second even when no event announces it.
            refreshIcons();
            // The tick keeps re-posting itself until onDetachedFromWindow removes it.
            postDelayed(this, 1000);
        }
    };

    /**
     * Cleared, the date format is the default; "不显示" hides it.
     */
    private static String dateFormat() {
        String format = SettingsUtils.getString2("SDATA_DATE_FROMAT", DATE_FORMAT);
        // A stored empty string also falls back to the default. For example, a cleared setting
        // gives DATE_FORMAT rather than a blank date.
        return ObjectUtils.isEmpty(format) ? DATE_FORMAT : format;
    }

    /**
     * Empty hides the time.
     */
    private static String timeFormat() {
        // The default is empty, so tv_time2 stays hidden until a time pattern is saved.
        return SettingsUtils.getString2("SDATA_TIME_FROMAT", "");
    }

    /**
     * 农历年 stands for the lunar year, 农历月 for the lunar month and day; a pattern that
     * SimpleDateFormat refuses shows as typed.
     */
    private static String format(Date date, String pattern) {
        String text;
        try {
            text = DateUtils.format(date, pattern);
        } catch (IllegalArgumentException e) {
            text = pattern;
        }
        // Text without the 农历 marker is returned as formatted, which skips the lunar calculation.
        if (!text.contains("农历")) {
            return text;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        CalendarFormatter lunar = new CalendarFormatter(calendar);
        // The lunar month and day are taken as the second '-'-separated part of the
        // CalendarFormatter string, and the lunar year from yearName().
        return text.replace("农历年", lunar.yearName()).replace("农历月", lunar.toString().split("-")[1]);
    }

    public LPromptView(Context context) {
        super(context);
    }

    public LPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return R.layout.l_prompt_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reading the connection's current state here makes the realtime icon correct before any
        // LoginStateEvent arrives.
        online = ConnectionState.LOGIN_SUCCESS.equals(ConnectionManager.getInstance().getConnectionState());
        // Synthesises the login event, so the avatar matches whether a local user exists right
        // now. That handler also ends with refreshIcons.
        onEvent(new BooleanFlag().setEnabled(AppManager.getInstance().getLocalUser() != null));
        // Any pending tick is removed before one runs now, so a reattach never leaves two
        // self-reposting ticks running.
        removeCallbacks(clockTick);
        clockTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(clockTick);
    }

    private static boolean show(String key, boolean defValue) {
        return SettingsUtils.getBoolean2(key, defValue);
    }

    private static int visible(boolean visible) {
        return visible ? VISIBLE : GONE;
    }

    /**
     * Applies every icon's state and show setting.
     */
    public void refreshIcons() {
        // Both time texts share the SJ switch. tv_time also hides when the date pattern is the 不显示
        // word, and tv_time2 hides when its pattern is empty.
        tv_time.setVisibility(visible(show("SDATA_LAUNCHER_PROMPT_SHOW_SJ", true) && !"不显示".equals(dateFormat())));
        tv_time2.setVisibility(visible(show("SDATA_LAUNCHER_PROMPT_SHOW_SJ", true) && !ObjectUtils.isEmpty(timeFormat())));
        iv_set.setVisibility(visible(show("SDATA_LAUNCHER_PROMPT_SHOW_SET", true)));
        iv_wifi.setVisibility(visible(show("SDATA_LAUNCHER_PROMPT_SHOW_WIFI", true)));
        // Unlike most icons, the USB setting defaults to off, so the icon needs both mounted
        // storage and an explicit opt-in.
        iv_mount.setVisibility(visible(mounted && show("SDATA_SHOW_USB_MOUNT", false)));
        iv_carinfo_tp.setVisibility(visible(tyReady && show("SDATA_LAUNCHER_PROMPT_SHOW_TY", true)));
        iv_location.setVisibility(visible(located && show("SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", true)));
        iv_fk.setVisibility(visible(fkConnected && show("SDATA_LAUNCHER_PROMPT_SHOW_FK", true)));
        iv_nio.setVisibility(visible(online && show("SDATA_LAUNCHER_PROMPT_SHOW_NIO", true)));
        // The person entry has no state flag. It depends on its setting alone, which defaults to
        // off.
        ll_persion.setVisibility(visible(show("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false)));
    }

    @OnClick({R.id.iv_mount, R.id.tv_time, R.id.iv_carinfo_tp, R.id.iv_location, R.id.iv_set, R.id.iv_wifi, R.id.ll_persion, R.id.iv_nio})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The plan trigger TEST is fired by a tap on the time.
                EventBus.getDefault().post(new LayoutConfig(PlanTrigger.TEST));
                break;
            case R.id.iv_set:
                DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), SetActivity.class)));
                break;
            case R.id.iv_wifi:
                // NEW_TASK is added because this Intent targets the system settings screen and the
                // view's context need not be an Activity.
                DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                break;
            case R.id.ll_persion:
                // Without a local user the tap starts the login flow, which needs an Activity. If
                // the view's context is not an Activity, the tap does nothing.
                if (AppManager.getInstance().getLocalUser() == null) {
                    if (getContext() instanceof Activity) LoginManager.getInstance().login((Activity) getContext());
                } else {
                    DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), PersionActivity.class)));
                }
                break;
            default:
                break;
        }
    }

    @OnLongClick({R.id.tv_time, R.id.iv_nio})
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedEvent event) {
        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // Any non-null city, even an empty one, counts as located. Only a null city clears the
        // icon.
        located = event.getCity() != null;
        refreshIcons();
    }

    /**
     * State of the steering-key protocol connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModeState event) {
        fkConnected = event.getEnabled();
        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothReadyEvent event) {
        tyReady = event.getBluetoothReady();
        refreshIcons();
    }

    /**
     * USB storage mounted or removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Flag event) {
        mounted = event.getEnabled();
        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TripStateEvent event) {
        // Trip state only toggles the icon's selected look. Its visibility stays tied to the login
        // flag.
        iv_nio.setSelected(event.getTrip());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateEvent event) {
        online = ConnectionState.LOGIN_SUCCESS.equals(event.getStatus());
        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TirePressureData event) {
        // Tyre data sets the tyre flag even without a BluetoothReadyEvent. Only a later
        // BluetoothReadyEvent carrying false clears it again.
        tyReady = true;
        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PromptEvent event) {
        // The event's content is not read. It only forces an immediate refresh instead of waiting
        // for the next tick.
        refreshIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        refreshIcons();
    }

    /**
     * Login state: the user's picture, or the default one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag event) {
        LocalUser user = AppManager.getInstance().getLocalUser();
        // The picture is loaded only when the event reports logged in and a local user still
        // exists. Otherwise the default icon is set directly.
        if (event.isEnabled() && user != null) {
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(user.getUserPic());
            // The default icon serves as both the error image and the placeholder, so a missing or
            // failing picture looks the same as being logged out.
            request.error(R.mipmap.l_account);
            request.placeholder(R.mipmap.l_account);
            request.into(iv_persion);
        } else {
            iv_persion.setImageResource(R.mipmap.l_account);
        }
        refreshIcons();
    }
}
