package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.UserManager;
import com.torlarex.carlauncher.mini.common.theme.SkinDockItemView;
import com.torlarex.carlauncher.mini.common.user.event.UserInfoChangeEvent;
import com.torlarex.carlauncher.mini.common.util.ActivityUtil;
import com.torlarex.carlauncher.mini.common.util.FormatUtil;
import com.torlarex.carlauncher.mini.common.util.StringUtil;
import com.torlarex.carlauncher.mini.common.weather.WeatherIconUtil;
import com.torlarex.carlauncher.mini.common.weather.WeatherTextUtil;
import com.torlarex.carlauncher.mini.ex.manager.CachedEventReceiver;
import com.torlarex.carlauncher.mini.ex.plugin.location.LocationInfoEvent;
import com.torlarex.carlauncher.mini.ex.plugin.weather.WeatherInfoEvent;
import com.torlarex.carlauncher.mini.ex.plugin.weather.WeatherPlugin;
import com.torlarex.carlauncher.mini.ui.helper.LoginHelper;
import com.torlarex.carlauncher.mini.ui.helper.UiHelper;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseThemeView;
import com.torlarex.carlauncher.mini.view.activity.persion.PersionActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LBottomInfoView extends BaseThemeView implements CachedEventReceiver {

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

    @Override
    public void dispatchEvents(List<Object> events) {
        for (Object event : events) {
            if (event instanceof WeatherInfoEvent) {
                onEvent((WeatherInfoEvent) event);
            }
        }
    }

    @Override
    protected int getContent() {
        return R.layout.layout_l_bottom_info;
    }

    @Override
    protected void initData() {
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
                if (UserManager.getInstance().getUser() == null) {
                    try {
                        LoginHelper.getInstance().showLogin(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UiHelper.execute(() -> ActivityUtil.startActivity(getActivity(), PersionActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateUserInfo();
        WeatherPlugin.getInstance().register(this);
    }

    private void updateUserInfo() {
        if (UserManager.getInstance().getUser() != null) {
            iv_persion.setImageResource(0);
            DrawableTypeRequest<String> request = Glide.with(getContext()).load(UserManager.getInstance().getUser().getUserPic());
            request.error(R.drawable.ic_user_head_default);
            request.placeholder(R.drawable.ic_user_head_default);
            request.into(iv_persion);
            tv_nickname.setText(UserManager.getInstance().getUser().getNickname());
            if (StringUtil.isEmpty(UserManager.getInstance().getUser().getRemark())) {
                tv_welcome.setText(R.string.label_welcome_text);
            } else {
                tv_welcome.setText(UserManager.getInstance().getUser().getRemark());
            }
        } else {
            iv_persion.setImageResource(R.drawable.ic_user_head_default);
            tv_nickname.setText(R.string.label_user_default_name);
            tv_welcome.setText(R.string.label_user_default_remark);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherInfoEvent event) {
        if (StringUtil.isNotEmpty(event.getWeather())) {
            iv_tianqi.setImageResource(WeatherIconUtil.getIconRes(event.getWeather()));
            tv_tianqi.setText(getContext().getString(R.string.msg_weather, getContext().getString(WeatherTextUtil.getTextRes(event.getWeather())), event.getTemperature() + ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangeEvent event) {
        updateUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationInfoEvent event) {
        String string = getContext().getString(R.string.label_location_h, event.getAltitude()) + " "
                + getContext().getString(R.string.label_location_w, FormatUtil.format(event.getLatitude()));
        tv_location.setText(string);
    }
}
