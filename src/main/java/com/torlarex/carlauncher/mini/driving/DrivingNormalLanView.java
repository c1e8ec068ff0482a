/*
 * Landscape dashboard style. It shows a speed needle that steps one unit per posted callback
 * toward the latest clamped speed, a seconds pointer with minute-resolution time and date text,
 * weather, and a music area whose cover gives way to a navigation panel while navigating. Button
 * taps go through clickEvent to the activity's DrivingServiceApi, and onInit resizes the centre
 * block once the view has a size. DrivingActivity delivers updates through runOnUiThread, so the
 * animation fields are touched from the main thread.
 */
package com.torlarex.carlauncher.mini.driving;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import android.os.RemoteException;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.WeatherIcons;
import com.torlarex.carlauncher.mini.common.util.BitmapUtil;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.DateUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 普通横屏界面
 */
public class DrivingNormalLanView extends DrivingBaseView {
    /**
     * The bound fields are assigned by DrivingNormalLanView_ViewBinding during BaseView.initView,
     * before onInit runs, and set to null by its unbind; several setters check for null for that
     * reason.
     */
    @BindView(R.id.iv_speed_point)
    ImageView iv_speed_point;
    @BindView(R.id.iv_time_point)
    ImageView iv_time_point;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.iv_music_cover)
    ImageView iv_music_cover;
    @BindView(R.id.iv_music_play)
    ImageView iv_music_play;
    @BindView(R.id.iv_nav_icon)
    ImageView iv_nav_icon;
    @BindView(R.id.tv_nav_msg)
    TextView tv_nav_msg;
    @BindView(R.id.time_bg)
    LanYuanView time_bg;
    @BindView(R.id.ll_center)
    RelativeLayout ll_center;
    @BindView(R.id.ll_nav)
    View ll_nav;
    /**
     * Minutes since the epoch of the last clock text write; starting at 0 makes the first
     * updateTime write the text.
     */
    private long lastMinute = 0;
    // 当前界面模式
    private boolean navMode = false;
    // 当前显示车速
    private int displaySpeed = 0;
    // 目标车速
    private int targetSpeed = 0;
    // 车速动画是否正在进行
    private boolean speedAnimating = false;

    public DrivingNormalLanView(Context context) {
        super(context);
    }

    public DrivingNormalLanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放车速转动动画, 逐步转到目标车速
     */
    private void animateSpeed() {
        // Each call moves displaySpeed one step toward targetSpeed and posts a 1 ms callback that
        // rotates the needle and calls again; the flag stays true until the values meet, and the
        // target is reread on every call, so a new speed redirects a running loop. Rotation is
        // displaySpeed*180/200 − 183 degrees: 0 gives −183, 100 gives −93, 200 gives −3, so 0–200
        // spans 180 degrees.
        speedAnimating = displaySpeed != targetSpeed;
        if (displaySpeed < targetSpeed) {
            displaySpeed += 1;
            if (displaySpeed > targetSpeed) {
                displaySpeed = targetSpeed;
            }
            postDelayed(() -> {
                iv_speed_point.setRotation(displaySpeed * 180 / 200.0F - 183.0F);
                animateSpeed();
            }, 1);
        } else if (displaySpeed > targetSpeed) {
            displaySpeed -= 1;
            if (displaySpeed < targetSpeed) {
                displaySpeed = targetSpeed;
            }
            postDelayed(() -> {
                iv_speed_point.setRotation(displaySpeed * 180 / 200.0F - 183.0F);
                animateSpeed();
            }, 1);
        }
    }

    /**
     * 设置车速
     *
     * @param speed 车速
     */
    private void setSpeed(int speed) {
        // Clamps to 0..200 before showing and targeting, e.g. 230 becomes 200 and −5 becomes 0;
        // this local shadows the field, which only animateSpeed changes.
        int displaySpeed = speed;
        if (displaySpeed > 200) {
            displaySpeed = 200;
        } else if (displaySpeed < 0) {
            displaySpeed = 0;
        }
        tv_speed.setText(String.valueOf(displaySpeed));
        this.targetSpeed = displaySpeed;
        // Starts the loop only when none is running; two concurrent chains would each step the
        // shared displaySpeed.
        if (!speedAnimating) {
            animateSpeed();
        }
    }

    @Override
    protected void onInit() {
        // true hides the LanYuanView wedge; the flag is read on its next draw.
        time_bg.setTime(true);
        ll_center.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Waits until this view is measured, then sizes ll_center once and removes itself;
                // returning true lets every frame draw, including those before the size is known.
                // When the view is wider than twice its height, ll_center gets 95% of the width
                // and the full height, e.g. 1280×480 gives 1216×480.
                if (getWidth() > 0 && getHeight() > 0) {
                    int height = DrivingNormalLanView.this.getHeight();
                    int width = DrivingNormalLanView.this.getWidth();
                    if (width > height * 2) {
                        LayoutParams params = new LayoutParams((int) ((double) width * 0.95D), height);
                        params.gravity = Gravity.CENTER;
                        ll_center.setLayoutParams(params);
                    } else if (height < (int) ((float) width * 0.48F)) {
                        LayoutParams params = new LayoutParams((int) (height / 0.48F), height);
                        params.gravity = Gravity.CENTER;
                        ll_center.setLayoutParams(params);
                    }
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    @Override
    public void toggleNavMusic() {
        // Only acts while navigating; each call flips which of the cover and the nav panel is
        // visible, and outside navigation the cover stays.
        if (navMode) {
            if (iv_music_cover.getVisibility() == VISIBLE) {
                iv_music_cover.setVisibility(GONE);
                ll_nav.setVisibility(VISIBLE);
            } else {
                iv_music_cover.setVisibility(VISIBLE);
                ll_nav.setVisibility(GONE);
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_last, R.id.iv_next, R.id.iv_home, R.id.ll_nav, R.id.iv_music_cover})
    public void clickEvent(View v) {
        // Only close (play/pause), last and next reach the driving service, and only while it is
        // bound; home sends the task back without finishing. setDrivingActivity must have been
        // called before any click.
        try {
            switch (v.getId()) {
                case R.id.ll_nav:
                case R.id.iv_music_cover:
                    toggleNavMusic();
                    break;
                case R.id.iv_close:
                    if (null != getActivity().getMusicService()) {
                        getActivity().getMusicService().playOrPause();
                    }
                    break;
                case R.id.iv_last:
                    if (null != getActivity().getMusicService()) {
                        getActivity().getMusicService().previous();
                    }
                    break;
                case R.id.iv_next:
                    if (null != getActivity().getMusicService()) {
                        getActivity().getMusicService().next();
                    }
                    break;
                case R.id.iv_home:
                    getActivity().moveTaskToBack(true);
                    break;
            }
        } catch (RemoteException e) {
            // Binder calls can throw RemoteException; it is printed and the tap has no further
            // effect.
            e.printStackTrace();
        }
    }

    @Override
    public void updateTime() {
        // The time and date text is rewritten only when the epoch minute changes, so most ticks
        // only move the seconds pointer.
        long currentMinute = System.currentTimeMillis() / 60000;
        if (currentMinute != lastMinute) {
            lastMinute = currentMinute;
            Date now = new Date();
            tv_time.setText(DateUtils.format(now, "HH:mm"));
            tv_date.setText(DateUtils.format(now, "yyyy-MM-dd"));
        }
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // 6 degrees per second with a 4-second offset: second 0 gives −24, 30 gives 156, 59 gives
        // 330.
        iv_time_point.setRotation((second - 4) * 6);
    }

    @OnLongClick(R.id.iv_home)
    public boolean longClickEvent(View v) {
        // A long press on home finishes the activity, whose onDestroy unbinds the service;
        // returning true consumes the press so no click follows.
        getActivity().finish();
        return true;
    }

    @Override
    public void setMusicInfo(String title, String author) {
        if (null == tv_music_title) {
            return;
        }
        // An empty title shows the placeholder text whatever the author; otherwise a non-empty
        // author is appended, so "A" and "B" become "A-B".
        if (!ObjectUtils.isNotEmpty(title)) {
            tv_music_title.setText("音乐名称");
        } else {
            if (ObjectUtils.isNotEmpty(author)) {
                title += "-" + author;
            }
            tv_music_title.setText(title);
        }
    }

    @Override
    public void setPlayState(boolean playing) {
        if (null == iv_music_play) {
            return;
        }
        if (playing) {
            iv_music_play.setImageResource(R.mipmap.play);
        } else {
            iv_music_play.setImageResource(R.mipmap.pause);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setWeather(String weather, int temperature, String city, String city2) {
        // Shows "city-city2  weather" with two spaces, the temperature with a degree sign, and the
        // icon WeatherIcons picks for the weather text.
        tv_city.setText(city + "-" + city2 + "  " + weather);
        tv_temp.setText(temperature + "°");
        iv_weather.setImageResource(WeatherIcons.getWeatherIconRes(weather));
    }

    @Override
    public void updateSpeed(int speed) {
        setSpeed(speed);
    }

    @Override
    public void setMusicCover(int type, String msg) {
        if (null == iv_music_cover) {
            return;
        }
        // The placeholder is set first so a pending or failed load does not leave the previous
        // song's cover.
        iv_music_cover.setImageResource(R.mipmap.mp_pic);
        switch (type) {
            // Type 3 decodes msg with BitmapUtil.stringToBitmap; any exception falls back to the
            // placeholder.
            case 3:

                try {
                    iv_music_cover.setImageBitmap(BitmapUtil.stringToBitmap(msg));
                } catch (Exception e) {
                    iv_music_cover.setImageResource(R.mipmap.mp_pic);
                }
                break;
            case 2:
                // Type 2 treats msg as a Glide load source, showing the placeholder while loading
                // and on error.
                DrawableTypeRequest<String> urlRequest = Glide.with(getContext()).load(msg);
                urlRequest.error(R.mipmap.mp_pic);
                urlRequest.placeholder(R.mipmap.mp_pic);
                urlRequest.into(iv_music_cover);
                break;
            default:
                iv_music_cover.setImageResource(R.mipmap.mp_pic);
                break;
        }
    }

    @Override
    public void setNavInfo(boolean state, int icon, String iconMsg, int curRemainDis, String nextRoadName, int curRouteRemainTime, int curRouteRemainDis) {
        // Panels switch only when the navigating state changes, so a manual toggle survives
        // repeated updates; leaving navigation brings the cover back.
        if (navMode != state) {
            navMode = state;
            if (navMode) {
                iv_music_cover.setVisibility(GONE);
                ll_nav.setVisibility(VISIBLE);
            } else {
                iv_music_cover.setVisibility(VISIBLE);
                ll_nav.setVisibility(GONE);
            }
        }
        // Outside navigation the rest is skipped and the hidden nav text keeps its last message.
        if (!state) {
            return;
        }
        // The icon is a drawable id; zero or below keeps the previous icon.
        if (null != iv_nav_icon && icon > 0) {
            iv_nav_icon.setImageResource(icon);
        }
        String navMsg = "";
        if (ObjectUtils.isNotEmpty(nextRoadName)) {
            String distance;
            // Distance wording: under 10 is "现在", over 1000 is whole kilometres truncated, e.g.
            // 2500 gives "2公里后", and 10 to 1000 stay in metres, e.g. 1000 gives "1000米后".
            if (curRemainDis < 10) {
                distance = "";
                distance = distance + "现在";
            } else if (curRemainDis > 1000) {
                distance = "";
                distance = distance + (curRemainDis / 1000) + "公里后";
            } else {
                distance = curRemainDis + "米后";
            }
            // The turn line reads distance, iconMsg, then "到达" for the destination name or "进入"
            // for others, and ends with a newline.
            if ("目的地".equals(nextRoadName)) {
                navMsg = navMsg + distance + iconMsg + "到达" + nextRoadName + '\n';
            } else {
                navMsg = navMsg + distance + iconMsg + "进入" + nextRoadName + '\n';
            }
        }
        // The remaining line needs both values at least 0, and either being 0 shows "到达".
        // Otherwise distance is divided by 1000 and rounded half-up to one decimal, and time is
        // divided by 60 and truncated, e.g. 12345 and 1500 give "剩余12.3公里  25分钟".
        if (curRouteRemainTime > -1 && curRouteRemainDis > -1) {
            if (curRouteRemainTime == 0 || curRouteRemainDis == 0) {
                navMsg = navMsg + "到达";
            } else {
                navMsg = navMsg + "剩余" + BigDecimal.valueOf(curRouteRemainDis).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里" + "  " + curRouteRemainTime / 60 + "分钟";
            }
        }
        // navMsg is empty when neither part applies, which clears the text.
        tv_nav_msg.setText(navMsg);
    }

    @Override
    protected int getContent() {
        // Inflated by BaseView.initView to fill the frame.
        return R.layout.layout_driving_normal_lan_view;
    }
}
