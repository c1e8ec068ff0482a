/*
 * Fills a landscape driving screen with clock, date, speed gauge, weather, music and navigation
 * panels, and turns button taps into driver commands. Callers push data in through refreshTime,
 * setWeather, setSpeedValue, setPlayState, setMusicTitle, setMusicCover and updateNavigation, and
 * each writes to views bound by id from view_driving_land_normal. The navMode flag is shared by
 * updateNavigation and toggleCoverNav and decides whether the cover slot shows the album image or
 * the navigation panel. The speed needle steps toward targetSpeed through posted one-unit updates,
 * and clicks go to the hosting DrivingActivity, which setDrivingActivity has to supply first.
 */
package com.torlarex.carlauncher.mini.module.driving;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.BitmapUtils;
import com.torlarex.carlauncher.mini.common.util.DateFormatter;
import com.torlarex.carlauncher.mini.common.util.StringUtils;
import com.torlarex.carlauncher.mini.ex.plugin.nav.NavIcons;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 开车模式
 */
public class DrivingNormalLanView extends BaseView {
    /**
     * Null until setDrivingActivity is called; both click handlers call methods on it.
     */
    private DrivingActivity drivingActivity;

    @BindView(R.id.ll_center)
    RelativeLayout ll_center;

    //背景
    @BindView(R.id.time_bg)
    LanYuanView time_bg;
    //时间
    @BindView(R.id.tv_time)
    TextView tv_time;
    //时间指针
    @BindView(R.id.iv_time_point)
    ImageView iv_time_point;
    //日期
    @BindView(R.id.tv_date)
    TextView tv_date;
    //音乐
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.iv_music_play)
    ImageView iv_music_play;
    @BindView(R.id.iv_music_cover)
    ImageView iv_music_cover;

    //速度
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.iv_speed_point)
    ImageView iv_speed_point;

    //天气
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;

    // 导航
    @BindView(R.id.ll_nav)
    View ll_nav;
    @BindView(R.id.iv_nav_icon)
    ImageView iv_nav_icon;
    @BindView(R.id.tv_nav_msg)
    TextView tv_nav_msg;

    /**
     * Whole minutes since the epoch at the last text update; starting at 0 makes the first
     * refreshTime write the time and date.
     */
    private long lastMinute = 0;
    /**
     * Holds the last navMode given to updateNavigation; while it is false, toggleCoverNav does
     * nothing.
     */
    private boolean navMode = false;

    // 指针当前显示的速度
    private int currentSpeedAngle = 0;
    /**
     * Clamped speed from 0 to 200 that animateSpeedPointer moves currentSpeedAngle toward.
     */
    private int targetSpeed = 0;

    public DrivingNormalLanView(Context context) {
        super(context);
    }

    public DrivingNormalLanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContent() {
        return R.layout.view_driving_land_normal;
    }

    @Override
    protected void setupLayout() {
        time_bg.setTime(true);

        // Resizes ll_center once this view has a size. For 1920 by 720, 1920 > 1440 so ll_center
        // gets 1824 by 720; for 1000 by 400, 400 < 480 so it gets 833 by 400; other shapes keep
        // the layout's own size.
        ll_center.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (getWidth() > 0 && getHeight() > 0) {
                    int h = getHeight();
                    int w = getWidth();
                    if (w > h * 2) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (w * 0.95), h);
                        lp.gravity = Gravity.CENTER;
                        ll_center.setLayoutParams(lp);
                    } else if (h < (int) (w * 0.48f)) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (h / 0.48f), h);
                        lp.gravity = Gravity.CENTER;
                        ll_center.setLayoutParams(lp);
                    }

                    // Removal waits for a non-zero size, so a pre-draw pass with zero dimensions
                    // tries again on the next one; returning true lets every frame draw.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }

                return true;
            }
        });
    }

    public void toggleCoverNav() {
        // Swaps which of the cover and the navigation panel is visible, and only in navigation
        // mode; outside it the cover stays.
        if (navMode) {
            if (iv_music_cover.getVisibility() == View.VISIBLE) {
                iv_music_cover.setVisibility(GONE);
                ll_nav.setVisibility(VISIBLE);
            } else {
                iv_music_cover.setVisibility(VISIBLE);
                ll_nav.setVisibility(GONE);
            }
        }
    }

    public void refreshTime() {
        long now = System.currentTimeMillis();
        // Integer division gives whole minutes, so the text changes at most once per minute while
        // the hand below moves on every call.
        if (now / 60000 != lastMinute) {
            lastMinute = now / 60000;

            Date date = new Date();
            tv_time.setText(DateFormatter.format(date, "HH:mm"));
            tv_date.setText(DateFormatter.format(date, "yyyy-MM-dd"));
        }

        Calendar calendar = Calendar.getInstance();
        // The hand turns 6 degrees per second from an offset of minus 4 seconds: second 0 gives
        // -24, second 4 gives 0, second 34 gives 180.
        int second = calendar.get(Calendar.SECOND) - 4;
        iv_time_point.setRotation(second * 6);
    }

    @SuppressLint("SetTextI18n")
    public void setWeather(String weather, int degree, String district, String location) {
        // For weather W, degree 25, district D and location L this shows 'D-L  W' and '25°'; the
        // icon is looked up by the same weather text.
        tv_city.setText(district + "-" + location + "  " + weather);
        tv_temp.setText(degree + "°");
        iv_weather.setImageResource(WeatherIconMapper.getIcon(weather));
    }

    public void setSpeedValue(int speed) {
        // Public entry for setSpeed, which clamps the value and starts the needle animation.
        setSpeed(speed);
    }

    public void setPlayState(boolean isPlaying) {
        if (iv_music_play != null) {
            if (isPlaying) {
                iv_music_play.setImageResource(R.mipmap.ic_launcher);
            } else {
                iv_music_play.setImageResource(R.mipmap.ic_launcher_round);
            }
        }
    }

    public void setMusicTitle(String title, String artist) {
        if (tv_music_title != null) {
            // Title T with artist A shows 'T-A'; an artist without a title is ignored and the
            // fixed placeholder text shows instead.
            if (StringUtils.isNotEmpty(title)) {
                if (StringUtils.isNotEmpty(artist)) {
                    title = title + "-" + artist;
                }
                tv_music_title.setText(title);
            } else {
                tv_music_title.setText("音乐名称");
            }
        }
    }

    public void setMusicCover(int type, String path) {
        if (iv_music_cover != null) {
            // The default cover is set first, so a failed load or an unknown type leaves it in
            // place. Type 3 reads path as a local bitmap; type 2 passes path to the request from
            // Glide.with.
            iv_music_cover.setImageResource(R.mipmap.ic_music_cover_default);
            switch (type) {
                case 3:
                    try {
                        this.iv_music_cover.setImageBitmap(BitmapUtils.loadBitmap(path));
                    } catch (Exception e) {
                        this.iv_music_cover.setImageResource(R.mipmap.ic_music_cover_default);
                    }
                    break;
                case 2:
                    DrawableTypeRequest f = Glide.with(getContext()).load(path);
                    f.error(R.mipmap.ic_music_cover_default);
                    f.placeholder(R.mipmap.ic_music_cover_default);
                    f.into(this.iv_music_cover);
                    break;
                default:
                    this.iv_music_cover.setImageResource(R.mipmap.ic_music_cover_default);
                    break;
            }
        }
    }

    public void updateNavigation(boolean navMode, int iconId, String curRoadName, int roadDis, String nextRoadName, int remainTime, int remainDis) {
        // Visibility changes only when the mode changes, so later calls in the same mode keep any
        // swap made by toggleCoverNav.
        if (this.navMode != navMode) {
            this.navMode = navMode;
            if (this.navMode) {
                iv_music_cover.setVisibility(GONE);
                ll_nav.setVisibility(VISIBLE);
            } else {
                iv_music_cover.setVisibility(VISIBLE);
                ll_nav.setVisibility(GONE);
            }
        }
        // The parameter is tested here; leaving navigation mode changes only visibility, so
        // tv_nav_msg keeps its last message.
        if (navMode) {
            // Icon ids outside NavIcons.ICONS leave the previous icon in place.
            if (iv_nav_icon != null && iconId >= 0 && iconId < NavIcons.ICONS.length) {
                iv_nav_icon.setImageResource(NavIcons.ICONS[iconId]);
            }

            String navText = "";
            if (StringUtils.isNotEmpty(nextRoadName)) {
                String distance = "";
                // Distance wording: 5 gives '现在', 500 gives '500米后', 1000 stays in metres because
                // the test is strictly greater, and 2500 gives '2公里后' since integer division drops
                // the remainder.
                if (roadDis < 10) {
                    distance += "现在";
                } else if (roadDis > 1000) {
                    distance += roadDis / 1000 + "公里后";
                } else {
                    distance += roadDis + "米后";
                }

                // A next road of '目的地' switches the joining word from '进入' to '到达'.
                if ("目的地".equals(nextRoadName)) {
                    navText = distance + curRoadName + "到达" + nextRoadName + "\n";
                } else {
                    navText = distance + curRoadName + "进入" + nextRoadName + "\n";
                }
            }
            // Either value below 0 drops the remaining line entirely; a zero in either shows '到达'
            // alone.
            if (remainTime > -1 && remainDis > -1) {
                if (remainTime == 0 || remainDis == 0) {
                    navText += "到达";
                } else {
                    // remainDis 12345 moves to 12.345 and rounds half-up to 12.3; remainTime 1500
                    // becomes 25 by integer division by 60.
                    navText += "剩余" + BigDecimal.valueOf(remainDis).movePointLeft(3).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里" + "  " + remainTime / 60 + "分钟";
                }
            }
            tv_nav_msg.setText(navText);
        }
    }

    @OnLongClick(R.id.rl_exit)
    public boolean longClickEvent(View view) {
        // Returning true consumes the long press, so the rl_exit click does not also fire; a long
        // press finishes the activity, while a short tap only moves its task to the back.
        getActivity().finish();
        return true;
    }

    @OnClick({R.id.ll_driver_cmd_100, R.id.ll_xunhang, R.id.ll_driver_cmd_102, R.id.rl_exit,
            R.id.ll_nav, R.id.iv_music_cover})
    public void clickEvent(View view) {
        C2SDriverCmd cmd = null;
        // The three command rows map to driver commands 100, 101 and 102; exit, cover and
        // navigation clicks build no command.
        switch (view.getId()) {
            case R.id.ll_driver_cmd_100:
                cmd = new C2SDriverCmd()
                        .setDriverCmd(100);
                break;
            case R.id.ll_xunhang:
                cmd = new C2SDriverCmd()
                        .setDriverCmd(101);
                break;
            case R.id.ll_driver_cmd_102:
                cmd = new C2SDriverCmd()
                        .setDriverCmd(102);
                break;
            case R.id.rl_exit:
                getActivity().moveTaskToBack(true);
                break;
            case R.id.ll_nav:
            case R.id.iv_music_cover:
                toggleCoverNav();
                break;
        }

        // A command goes out only when the bridge exists; any exception from action is printed and
        // dropped, so the tap has no further effect.
        if (cmd != null && getActivity().getDriverBridge() != null) {
            try {
                getActivity().getDriverBridge().action(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setSpeed(int speed) {
        // Out-of-range speeds are clamped before display, so 250 shows as 200 and -5 as 0.
        if (speed > 200) {
            speed = 200;
        } else if (speed < 0) {
            speed = 0;
        }

        tv_speed.setText(String.valueOf(speed));
        targetSpeed = speed;
        animateSpeedPointer();
    }

    private void animateSpeedPointer() {
        // Each step moves one unit and posts the next 1 ms later until currentSpeedAngle equals
        // targetSpeed. The needle angle is value * 180 / 200 - 183, so 0 gives -183, 100 gives -93
        // and 200 gives -3 degrees.
        if (currentSpeedAngle < targetSpeed) {
            currentSpeedAngle++;
            if (currentSpeedAngle > targetSpeed) {
                currentSpeedAngle = targetSpeed;
            }

            postDelayed(() -> {
                iv_speed_point.setRotation(currentSpeedAngle * 180 / 200.0F - 183.0F);
                animateSpeedPointer();
            }, 1);
        } else if (currentSpeedAngle > targetSpeed) {
            currentSpeedAngle--;
            if (currentSpeedAngle < targetSpeed) {
                currentSpeedAngle = targetSpeed;
            }

            postDelayed(() -> {
                iv_speed_point.setRotation(currentSpeedAngle * 180 / 200.0F - 183.0F);
                animateSpeedPointer();
            }, 1);
        }
    }

    public DrivingActivity getActivity() {
        return drivingActivity;
    }

    public void setDrivingActivity(DrivingActivity drivingActivity) {
        this.drivingActivity = drivingActivity;
    }
}
