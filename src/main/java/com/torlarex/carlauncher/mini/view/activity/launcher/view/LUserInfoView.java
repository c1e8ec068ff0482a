/*
 * Shows the launcher's top bar and keeps it current from event-bus events delivered on the main
 * thread. The clock refreshes on NetworkEvent, the avatar and greeting on BooleanFlag and on
 * attach, the altitude and heading from CompassEvent, and the weather with place name from
 * WeatherInfo. Two settings read through SettingsUtils, SDATA_TOP_VIEW_HIDE_TIME and
 * SDATA_TOP_VIEW_HIDE_FXHB, are checked on each relevant event, and a SettingsEvent applies them
 * again. With SDATA_TOP_VIEW_HIDE_FXHB set, tv_location carries the place name instead of compass
 * data, and tv_tianqi leaves it out.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.WeatherIcons;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.DirectionUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.ex.module.location.CompassEvent;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingsEvent;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top bar of the launcher with clock, weather, place line and user avatar and name. Weather
 * arrives both through onItemsLoaded and through the event bus.
 */
public class LUserInfoView extends BaseThemeView implements ItemsListener {
    @BindView(R.id.iv_persion)
    ImageView iv_persion;
    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_location)
    TextView tv_location;

    public LUserInfoView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.view_launcher_user;
    }

    @Override
    public void onItemsLoaded(List<Object> objects) {
        // Only WeatherInfo is forwarded. Other objects in the list are ignored.
        for (Object e : objects) {
            if (e instanceof WeatherInfo) {
                // Routed through the bus handler so weather from a request and weather from the
                // bus render the same way.
                onEvent((WeatherInfo) e);
            }
        }
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
        // Fills the clock at once so it is not blank until the first NetworkEvent; INVISIBLE keeps
        // the view's space in the layout, unlike GONE.
        tv_shijian.setText(DateUtils.format(new Date(), "HH:mm"));
        if (SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_TIME", false)) {
            tv_shijian.setVisibility(INVISIBLE);
        }
    }

    @OnClick({R.id.ll_user})
    public void clickEvent(View view) {
        if (view.getId() == R.id.ll_user) {
            // No local user means logged out: the tap starts login, and any exception from it is
            // printed and swallowed so the click cannot crash the view.
            if (AppManager.getInstance().getLocalUser() == null) {
                try {
                    LoginManager.getInstance().login(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Starting PersionActivity is handed to AppExecutor rather than done inline in the
                // click handler.
                AppExecutor.getInstance().execute(() -> getActivity().startActivity(new Intent(getActivity(), PersionActivity.class)));
            }
        }
    }

    /**
     * Value handed back by DateUtils.updateTime and passed in again on the next tick. It is 0 before the
     * first tick.
     */
    private long lastTimeUpdate = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        // The event's content is unused; each NetworkEvent only serves as a tick that refreshes
        // the clock text.
        lastTimeUpdate = DateUtils.updateTime(tv_shijian, lastTimeUpdate, "HH:mm");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag event) {
        // Any BooleanFlag, whatever its value, re-reads the local user and redraws the avatar and
        // texts.
        updateUserInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateUserInfo();
        // Passing this as the ItemsListener lets the last known weather come back through
        // onItemsLoaded.
        WeatherManager.getInstance().requestLast(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(CompassEvent event) {
        if (!SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
            // The cast truncates toward zero, so an altitude of 123.9 shows 123 and -5.7 shows -5;
            // with SDATA_TOP_VIEW_HIDE_FXHB set, the line is left alone because it holds the place
            // name.
            tv_location.setText("海拔:" + ((int) event.getAltitude()) + "米  方向:" + DirectionUtils.getDirectionName(event.getDirection()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingsEvent event) {
        // Only FXHB and TIME are handled; any other type leaves the bar unchanged.
        switch (event.type) {
            case FXHB:
                // Asks for the last weather again so it is redrawn under the new setting.
                WeatherManager.getInstance().requestLast(this);
                if (SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
                    if(WeatherManager.getInstance().getLocation() != null) {
                        // City is preferred, with district as the fallback when city is empty; a
                        // distinct non-empty district is then prefixed, so city A in district B
                        // gives B-A, while district B alone gives just B. When the setting is off
                        // nothing is written here, and the next CompassEvent refills the line.
                        String l_text = WeatherManager.getInstance().getLocation().getCity();
                        if(ObjectUtils.isEmpty(l_text))
                            l_text = WeatherManager.getInstance().getLocation().getDistrict();

                        String l_text2 = WeatherManager.getInstance().getLocation().getDistrict();
                        if(ObjectUtils.isNotEmpty(l_text2) && !l_text2.equals(l_text))
                        {
                            l_text = l_text2 + "-" + l_text;
                        }
                        tv_location.setText(l_text);
                    }
                }
                break;
            case TIME:
                if (SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_TIME", false)) {
                    tv_shijian.setVisibility(INVISIBLE);
                } else {
                    tv_shijian.setVisibility(VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(WeatherInfo event) {
        // Starts empty, so with no known location the place part adds nothing to the texts below.
        String l_text = "";
        if(WeatherManager.getInstance().getLocation() != null) {
            l_text = WeatherManager.getInstance().getLocation().getCity();
            if(ObjectUtils.isEmpty(l_text))
                l_text = WeatherManager.getInstance().getLocation().getDistrict();
        }

        // With no weather text the whole update is skipped, and the previous icon and texts stay.
        if (ObjectUtils.isNotEmpty(event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconRes(event.getWeather()));

            // With altitude/heading hidden, the location line shows the place name instead
            if (SettingsUtils.getBoolean2("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
                // Setting on: weather Sunny at 20 gives tv_tianqi "Sunny  20°  ", and the place,
                // built as in the FXHB case, goes to tv_location even when it is empty.
                tv_tianqi.setText(event.getWeather() + "  " + event.getTemperature() + "°  ");

                if(WeatherManager.getInstance().getLocation() != null) {
                    String l_text2 = WeatherManager.getInstance().getLocation().getDistrict();
                    if(ObjectUtils.isNotEmpty(l_text2) && !l_text2.equals(l_text))
                    {
                        l_text = l_text2 + "-" + l_text;
                    }
                }

                tv_location.setText(l_text);
            } else {
                // Setting off: the place is appended instead, as in "Sunny  20°  A", and
                // tv_location keeps the compass line.
                tv_tianqi.setText(event.getWeather() + "  " + event.getTemperature() + "°  " + l_text);
            }
        }
    }

    private void updateUserInfo() {
        if (AppManager.getInstance().getLocalUser() != null) {
            // Clears the old avatar before Glide loads the user picture; the default icon serves
            // both as the placeholder and as the error image if the load fails.
            iv_persion.setImageResource(0);
            DrawableTypeRequest<String> requestBuilder = Glide.with(getContext()).load(AppManager.getInstance().getLocalUser().getUserPic());
            requestBuilder.error(R.drawable.sel_user_icon_bg);
            requestBuilder.placeholder(R.drawable.sel_user_icon_bg);
            requestBuilder.into(iv_persion);
            tv_nickname.setText(AppManager.getInstance().getLocalUser().getNickname());
            // An empty remark falls back to a fixed greeting; otherwise the user's remark is
            // shown.
            if (ObjectUtils.isEmpty(AppManager.getInstance().getLocalUser().getRemark())) {
                tv_welcome.setText("欢迎使用嘟嘟桌面");
            } else {
                tv_welcome.setText(AppManager.getInstance().getLocalUser().getRemark());
            }
        } else {
            // Logged out: the default icon plus fixed prompt and greeting texts, matching
            // clickEvent, which starts login in this state.
            iv_persion.setImageResource(R.drawable.sel_user_icon_bg);
            tv_nickname.setText("点击登录");
            tv_welcome.setText("欢迎使用");
        }
    }
}
