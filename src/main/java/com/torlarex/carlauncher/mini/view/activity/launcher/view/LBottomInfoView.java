/*
 * Panel view showing four dock slots, the local user's avatar, nickname and welcome line, the
 * latest weather and a location line. On attach it draws the user fields from AppManager's local
 * user and asks WeatherManager for the last weather, passing itself as the ItemsListener that
 * receives it. Later changes arrive through main-thread @Subscribe handlers: WeatherInfo redraws
 * the weather, BooleanFlag redraws the user fields and NewLocationEvent rewrites the location
 * text. Tapping the user area starts login when there is no local user and otherwise opens
 * PersionActivity. Both onItemsLoaded and the WeatherInfo handler share the same drawing code.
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
import com.torlarex.carlauncher.mini.common.theme.SkinDockItemView;
import com.torlarex.carlauncher.mini.common.user.model.BooleanFlag;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.dialogs.LoginManager;
import com.torlarex.carlauncher.mini.ex.base.ItemsListener;
import com.torlarex.carlauncher.mini.ex.location.NewLocationEvent;
import com.torlarex.carlauncher.mini.ex.weather.WeatherInfo;
import com.torlarex.carlauncher.mini.ex.weather.WeatherManager;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LBottomInfoView extends BaseThemeView implements ItemsListener {

    @BindView(R.id.ll_dock1)
    SkinDockItemView ll_dock1;
    @BindView(R.id.ll_dock2)
    SkinDockItemView ll_dock2;
    @BindView(R.id.ll_dock3)
    SkinDockItemView ll_dock3;
    @BindView(R.id.ll_dock4)
    SkinDockItemView ll_dock4;

    @BindView(R.id.iv_persion)
    ImageView iv_persion;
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

    public LBottomInfoView(Context context) {
        super(context);
    }

    /**
     * Receives the items requested in onAttachedToWindow; only WeatherInfo entries are used, and
     * each one goes through the same handler as a bus event. Other types and an empty list change
     * nothing.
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
        return R.layout.layout_l_bottom_info;
    }

    @Override
    protected void initData() {
        // Each of the four slots gets its own distinct string through setClazz, and the title is
        // hidden on all of them.
        ll_dock1.setClazz("DOCK1_BEAN");
        ll_dock2.setClazz("DOCK2_BEAN");
        ll_dock3.setClazz("DOCK3_BEAN");
        ll_dock4.setClazz("DOCK4_BEAN");

        ll_dock1.setTitleShow(false);
        ll_dock2.setTitleShow(false);
        ll_dock3.setTitleShow(false);
        ll_dock4.setTitleShow(false);
    }

    @OnClick(R.id.dl_persion)
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.dl_persion:
                // With no local user the tap starts login; any exception from it is only printed,
                // so the tap then has no visible effect.
                if (AppManager.getInstance().getLocalUser() == null) {
                    try {
                        LoginManager.getInstance().login(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With a user present, the activity start is posted through AppExecutor
                    // instead of running inside the click handler.
                    AppExecutor.getInstance().execute(() -> getActivity().startActivity(new Intent(getActivity(), PersionActivity.class)));
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // User fields are redrawn on every attach, and the weather request follows, with its
        // result arriving in onItemsLoaded.
        updateUserInfo();
        WeatherManager.getInstance().requestLast(this);
    }

    private void updateUserInfo() {
        if (AppManager.getInstance().getLocalUser() != null) {
            // The old avatar is cleared before Glide loads the user's picture, and the default
            // head serves as both placeholder and error image, so a failed load still shows it.
            iv_persion.setImageResource(0);
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(AppManager.getInstance().getLocalUser().getUserPic());
            request.error(R.drawable.ic_user_head_default);
            request.placeholder(R.drawable.ic_user_head_default);
            request.into(iv_persion);
            tv_nickname.setText(AppManager.getInstance().getLocalUser().getNickname());
            // An empty remark falls back to the stock welcome string; otherwise the remark itself
            // is shown.
            if (ObjectUtils.isEmpty(AppManager.getInstance().getLocalUser().getRemark())) {
                tv_welcome.setText(R.string.label_welcome_text);
            } else {
                tv_welcome.setText(AppManager.getInstance().getLocalUser().getRemark());
            }
        } else {
            // Without a local user, all three user fields show the default avatar and strings.
            iv_persion.setImageResource(R.drawable.ic_user_head_default);
            tv_nickname.setText(R.string.label_user_default_name);
            tv_welcome.setText(R.string.label_user_default_remark);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfo event) {
        // Events with empty weather text are ignored, leaving the previous icon and text in place.
        // The temperature is joined with "" to pass it to the format string as text, so 25 becomes
        // "25".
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
        // Two formatted parts are joined by one space: label_location_h filled with the altitude,
        // and label_location_w filled with the latitude after DateUtils.format.
        String string = getContext().getString(R.string.label_location_h, event.getAltitude()) + " "
                + getContext().getString(R.string.label_location_w, DateUtils.format(event.getLatitude()));
        tv_location.setText(string);
    }
}
