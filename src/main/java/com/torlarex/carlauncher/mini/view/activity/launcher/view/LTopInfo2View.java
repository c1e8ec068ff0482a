/*
 * Panel view showing the time, date and weekday, the local user's avatar and nickname, the latest
 * weather and a location line. On attach it draws the user fields, calls the NetworkEvent handler
 * directly to draw the clock fields, and asks WeatherManager for the last weather, which comes
 * back through onItemsLoaded. Later changes arrive through main-thread @Subscribe handlers:
 * NetworkEvent redraws the clock fields, WeatherInfo the weather, BooleanFlag the user fields, and
 * NewLocationEvent or LocationClearEvent the location text. Tapping the user area starts login
 * when there is no local user and otherwise opens PersionActivity.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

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
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.WeatherIcons;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.plugin.location.LocationClearEvent;
import com.torlarex.carlauncher.mini.ex.location.NewLocationEvent;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTopInfo2View extends BaseThemeView implements ItemsListener {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.iv_persion)
    ImageView iv_persion;
    @BindView(R.id.tv_tianqi)
    TextView tv_tianqi;
    @BindView(R.id.iv_tianqi)
    ImageView iv_tianqi;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_location)
    TextView tv_location;

    public LTopInfo2View(Context context) {
        super(context);
    }

    /**
     * Receives the items requested in onAttachedToWindow; each WeatherInfo is drawn by the same
     * handler as a bus event, and other types are ignored.
     */
    @Override
    public void onItemsLoaded(List<Object> events) {
        for (Object event : events) {
            if (event instanceof WeatherInfo) {
                onEvent((WeatherInfo) event);
            }
        }
    }

    @Override
    protected int getContent() {
        return R.layout.layout_l_top_info_2;
    }

    /**
     * Nothing needs setup here; every field is filled on attach or by events.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.dl_persion})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.dl_persion:
                if (AppManager.getInstance().getLocalUser() == null) {
                    try {
                        LoginManager.getInstance().login(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppExecutor.getInstance().execute(() -> getActivity().startActivity(new Intent(getActivity(), PersionActivity.class)));
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateUserInfo();
        // A fresh NetworkEvent is passed straight to the handler so the clock fields are drawn at
        // attach without waiting for a bus event.
        onEvent(new NetworkEvent());
        WeatherManager.getInstance().requestLast(this);
    }

    private void updateUserInfo() {
        if (AppManager.getInstance().getLocalUser() != null) {
            // The old avatar is cleared before Glide loads the user's picture; the default head is
            // both placeholder and error image, so a failed load still shows it.
            iv_persion.setImageResource(0);
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(AppManager.getInstance().getLocalUser().getUserPic());
            request.error(R.drawable.ic_user_head_default);
            request.placeholder(R.drawable.ic_user_head_default);
            request.into(iv_persion);
            tv_nickname.setText(AppManager.getInstance().getLocalUser().getNickname());
        } else {
            iv_persion.setImageResource(R.drawable.ic_user_head_default);
            tv_nickname.setText(R.string.label_user_default_name);
        }
    }

    /**
     * Holds the value DateUtils.updateTime returned last time and is fed back on the next call; it
     * is 0 before the first update.
     */
    private long lastUpdateTime = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        // The handler can be called before views are bound; with no tv_time nothing is updated,
        // not even the date or weekday.
        if (tv_time != null) {
            lastUpdateTime = DateUtils.updateTime(tv_time, lastUpdateTime, "");
            // One Date feeds both the date and the weekday, so the two texts agree even across
            // midnight.
            Date mDate = new Date();

            if (tv_date != null) {
                tv_date.setText(DateUtils.formatDate(mDate, ""));
            }

            if (tv_week != null) {
                tv_week.setText(DateUtils.getWeek(mDate));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo event) {
        // Events with empty weather text are ignored; the temperature is joined with "" so that 25
        // is passed to the format string as "25".
        if (ObjectUtils.isNotEmpty(event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIcons.getWeatherIconRes(event.getWeather()));
            tv_tianqi.setText(getContext().getString(R.string.msg_weather, event.getWeather(), event.getTemperature() + ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanFlag event) {
        updateUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewLocationEvent event) {
        // Two formatted parts are joined by one space: label_location_h with the altitude, and
        // label_location_w with the latitude after DateUtils.format.
        String string = getContext().getString(R.string.label_location_h, event.getAltitude()) + " "
                + getContext().getString(R.string.label_location_w, DateUtils.format(event.getLatitude()));
        tv_location.setText(string);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationClearEvent event) {
        // Empties the location line until the next NewLocationEvent fills it again.
        tv_location.setText("");
    }
}
