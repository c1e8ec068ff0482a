package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.core.helper.LoginHelper;
import com.torlarex.carlauncher.mini.core.helper.TimeTextHelper;
import com.torlarex.carlauncher.mini.core.helper.ThreadHelper;
import com.torlarex.carlauncher.mini.common.WeatherIconRes;
import com.torlarex.carlauncher.mini.common.util.StringUtils;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ActivityUtils;
import com.torlarex.carlauncher.mini.common.util.WindUtils;
import com.torlarex.carlauncher.mini.common.util.PrefUtils;
import com.torlarex.carlauncher.mini.common.UserManager;
import com.torlarex.carlauncher.mini.common.LogUtil;
import com.torlarex.carlauncher.mini.common.user.event.UserChangedEvent;
import com.torlarex.carlauncher.mini.ex.module.location.LocationManager;
import com.torlarex.carlauncher.mini.ex.module.location.LocationEvent;
import com.torlarex.carlauncher.mini.ex.module.weather.WeatherManager;
import com.torlarex.carlauncher.mini.ex.module.weather.WeatherEvent;
import com.torlarex.carlauncher.mini.ex.module.clock.event.TimeTickEvent;
import com.torlarex.carlauncher.mini.ex.event.EventListener;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;
import com.torlarex.carlauncher.mini.view.activity.set.event.SettingsEvent;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top bar of the launcher with clock, weather, place line and user avatar and name. Weather
 * arrives both through dispatchEvents and through the event bus.
 */
public class LUserInfoView extends BaseThemeView implements EventListener {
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
    public void dispatchEvents(List<Object> objects) {
        // Only WeatherEvent is forwarded. Other objects in the list are ignored.
        for (Object e : objects) {
            if (e instanceof WeatherEvent) {
                onEvent((WeatherEvent) e);
            }
        }
    }

    @Override
    protected void initView() {
        LogUtil.d(this, "initView: ");
        // Set at once so the clock is not blank until the first tick event.
        tv_shijian.setText(DateUtils.format(new Date(), "HH:mm"));
        if (PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_TIME", false)) {
            // INVISIBLE rather than GONE keeps the space, so the rest of the bar does not shift.
            tv_shijian.setVisibility(INVISIBLE);
        }
    }

    @OnClick({R.id.ll_user})
    public void clickEvent(View view) {
        if (view.getId() == R.id.ll_user) {
            if (UserManager.getInstance().getUser() == null) {
                try {
                    // A failure to start login is printed and swallowed so the tap cannot crash
                    // the view.
                    LoginHelper.getInstance().login(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ThreadHelper.execute(() -> ActivityUtils.startActivity(getActivity(), PersionActivity.class));
            }
        }
    }

    /**
     * Value handed back by TimeTextHelper and passed in again on the next tick. It is 0 before the
     * first tick.
     */
    private long lastTimeUpdate = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeTickEvent event) {
        lastTimeUpdate = TimeTextHelper.updateTime(tv_shijian, lastTimeUpdate, "HH:mm");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangedEvent event) {
        updateUserInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshed on every attach so the header matches the current login state.
        updateUserInfo();
        WeatherManager.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(LocationEvent event) {
        // Skipped while the pref is on, so the place name written by the weather and settings
        // handlers is not overwritten.
        if (!PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
            // The altitude is truncated toward zero, e.g. 123.9 becomes 123 and -5.7 becomes -5.
            tv_location.setText("海拔:" + ((int) event.getAltitude()) + "米  方向:" + WindUtils.getWindDirection(event.getDirection()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingsEvent event) {
        switch (event.type) {
            case FXHB:
                WeatherManager.getInstance().register(this);
                if (PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
                    if(LocationManager.getInstance().getLocation() != null) {
                        // City is preferred and district is the fallback. A different district is
                        // then prefixed: city "X" with district "Y" gives "Y-X", and an empty city
                        // with district "Y" gives "Y", not "Y-Y".
                        String l_text = LocationManager.getInstance().getLocation().getCity();
                        if(StringUtils.isEmpty(l_text))
                            l_text = LocationManager.getInstance().getLocation().getDistrict();

                        String l_text2 = LocationManager.getInstance().getLocation().getDistrict();
                        if(StringUtils.isNotEmpty(l_text2) && !l_text2.equals(l_text))
                        {
                            l_text = l_text2 + "-" + l_text;
                        }
                        tv_location.setText(l_text);
                    }
                }
                break;
            case TIME:
                // Re-read on every TIME change, so this also shows the clock again after initView
                // hid it.
                if (PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_TIME", false)) {
                    tv_shijian.setVisibility(INVISIBLE);
                } else {
                    tv_shijian.setVisibility(VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(WeatherEvent event) {
        // Stays "" when no location is known, so the weather text then ends in its trailing spaces
        // only.
        String l_text = "";
        if(LocationManager.getInstance().getLocation() != null) {
            l_text = LocationManager.getInstance().getLocation().getCity();
            if(StringUtils.isEmpty(l_text))
                l_text = LocationManager.getInstance().getLocation().getDistrict();
        }

        // An event with empty weather changes nothing and leaves the previous icon and text in
        // place.
        if (StringUtils.isNotEmpty(event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIconRes.getIcon(event.getWeather()));

            // With altitude/heading hidden, the location line shows the place name instead
            if (PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false)) {
                tv_tianqi.setText(event.getWeather() + "  " + event.getTemperature() + "°  ");

                if(LocationManager.getInstance().getLocation() != null) {
                    String l_text2 = LocationManager.getInstance().getLocation().getDistrict();
                    if(StringUtils.isNotEmpty(l_text2) && !l_text2.equals(l_text))
                    {
                        l_text = l_text2 + "-" + l_text;
                    }
                }

                tv_location.setText(l_text);
            } else {
                // E.g. weather "Rain", temperature 21 and city "X" give "Rain  21°  X".
                tv_tianqi.setText(event.getWeather() + "  " + event.getTemperature() + "°  " + l_text);
            }
        }
    }

    private void updateUserInfo() {
        if (UserManager.getInstance().getUser() != null) {
            // Cleared before the request below sets the new picture.
            iv_persion.setImageResource(0);
            DrawableTypeRequest<String> requestBuilder = Glide.with(getContext()).load(UserManager.getInstance().getUser().getUserPic());
            requestBuilder.error(R.drawable.sel_user_icon_bg);
            requestBuilder.placeholder(R.drawable.sel_user_icon_bg);
            requestBuilder.into(iv_persion);
            tv_nickname.setText(UserManager.getInstance().getUser().getNickname());
            // An empty remark falls back to the fixed greeting.
            if (StringUtils.isEmpty(UserManager.getInstance().getUser().getRemark())) {
                tv_welcome.setText("欢迎使用嘟嘟桌面");
            } else {
                tv_welcome.setText(UserManager.getInstance().getUser().getRemark());
            }
        } else {
            // Logged out: the default icon and fixed prompt texts are shown.
            iv_persion.setImageResource(R.drawable.sel_user_icon_bg);
            tv_nickname.setText("点击登录");
            tv_welcome.setText("欢迎使用");
        }
    }
}
