/*
 * Shows a speed dashboard with a pointer, a 24-hour clock hand, weather, a music strip and a
 * navigation panel. The navigation panel replaces the full music strip while guidance is active.
 * Callers feed it through updateSpeed, updateTime, setWeather, setMusicInfo, setPlayState,
 * setMusicCover and setNavInfo, and onInit binds the views and wires taps to music service calls.
 * The speed text changes at once, while the pointer moves toward targetSpeed one step per posted
 * tick. navShowing, which only setNavInfo sets, decides which music layout is visible and whether
 * toggleNavMusic does anything.
 */
package com.torlarex.carlauncher.module.driving.zi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.driving.DrivingBaseView;
import com.torlarex.carlauncher.module.driving.R;
import com.torlarex.carlauncher.module.driving.DrivingUtils;
import com.torlarex.carlauncher.module.driving.WeatherIconMapper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class DrivingNormalZiView extends DrivingBaseView {
    private RelativeLayout centerLayout;
    private TextView       cityText;
    private TextView       dateText;
    /**
     * Clamped speed the pointer is heading for. Each animation tick reads it again, so a new value
     * changes course mid-animation.
     */
    private int            targetSpeed  = 0;
    /**
     * True while navigation guidance is shown; only setNavInfo changes it.
     */
    private boolean        navShowing   = false;
    private ImageView      musicCover;
    private View           musicLayout2;
    private View           musicLayout;
    private TextView       musicTitle2;
    private TextView       musicTitle;
    private ImageView      naviIcon;
    private TextView       naviMsg;
    private View           naviLayout;
    private long           lastMinute   = 0;
    private ImageView      playBtn;
    private ImageView      playBtn2;
    /**
     * Speed the pointer currently shows; it moves by one per tick toward targetSpeed.
     */
    private int            currentSpeed = 0;
    /**
     * True while a chain of posted ticks is running, so setSpeed does not start a second chain.
     */
    private boolean        speedAnimating = false;
    private TextView       speedText;
    private ImageView      speedPointer;
    private TextView       tempText;
    private TextView       timeText;
    private ImageView      timePointer;
    private ImageView      weatherIcon;

    public DrivingNormalZiView(Context context) {
        super(context);
    }

    private void setSpeed(int speed) {
        // Out-of-range readings are pinned to the pointer's 0..200 range: 250 shows as 200 and -5
        // as 0.
        if (speed > 200) {
            speed = 200;
        } else if (speed < 0) {
            speed = 0;
        }
        // The text shows the clamped value at once, while the pointer catches up over the
        // following ticks.
        this.speedText.setText(String.valueOf(speed));
        this.targetSpeed = speed;
        // If a chain is already running, its next tick picks up the new target.
        if (!this.speedAnimating) {
            this.animatePointer();
        }
    }

    @Override
    protected int getContent() {
        return R.layout.driving_normal_zi;
    }

    @Override
    protected void onInit() {
        this.centerLayout = findViewById(R.id.ll_center);
        this.speedPointer = findViewById(R.id.iv_speed_point);
        this.timePointer = findViewById(R.id.iv_time_point);
        this.speedText = findViewById(R.id.tv_speed);
        this.timeText = findViewById(R.id.tv_time);
        this.dateText = findViewById(R.id.tv_date);
        this.cityText = findViewById(R.id.tv_city);
        this.tempText = findViewById(R.id.tv_temp);
        this.weatherIcon = findViewById(R.id.iv_weather);
        this.musicCover = findViewById(R.id.iv_music_cover);
        this.musicTitle = findViewById(R.id.tv_music_title);
        this.musicTitle2 = findViewById(R.id.tv_music_title2);
        this.playBtn = findViewById(R.id.iv_music_play);
        this.playBtn2 = findViewById(R.id.iv_music_play2);
        this.musicLayout = findViewById(R.id.ll_music);
        this.musicLayout2 = findViewById(R.id.ll_music2);
        this.naviLayout = findViewById(R.id.ll_nav);
        this.naviIcon = findViewById(R.id.iv_nav_icon);
        this.naviMsg = findViewById(R.id.tv_nav_msg);
        // Tapping the view sends the task to the background; a long press finishes the activity
        // instead.
        setOnClickListener(view -> this.getActivity().moveTaskToBack(true));
        this.setOnLongClickListener(view -> {
            this.getActivity().finish();
            return true;
        });
        this.centerLayout.getViewTreeObserver().addOnPreDrawListener((new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Does nothing until the view has a size; the listener stays registered and the
                // draw still goes ahead.
                if (DrivingNormalZiView.this.getWidth() > 0 && DrivingNormalZiView.this.getHeight() > 0) {
                    int h = DrivingNormalZiView.this.getHeight();
                    // Keeps the centre panel no taller than 0.48 of the view width. Example: on
                    // 1920 by 800, 1920 × 0.48 truncates to 921. Since 800 is below that, the
                    // panel becomes 1666 by 800 and is centred.
                    if (h < (int) (((float) DrivingNormalZiView.this.getWidth()) * 0.48f)) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((float) h) / 0.48f), h);
                        layoutParams.gravity = Gravity.CENTER;
                        DrivingNormalZiView.this.centerLayout.setLayoutParams(layoutParams);
                    }
                    DrivingNormalZiView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        }));
        // Tapping either the navigation panel or the full music strip flips between them through
        // toggleNavMusic.
        OnClickListener musicHideListener = view -> DrivingNormalZiView.this.toggleNavMusic();
        this.naviLayout.setOnClickListener(musicHideListener);
        this.musicLayout.setOnClickListener(musicHideListener);
        OnClickListener prevClickListener = view -> {
            // Each media button first checks that getMusicService returns a service, so taps do
            // nothing while it is null. Remote failures are only logged.
            if (DrivingNormalZiView.this.getActivity().getMusicService() != null) {
                try {
                    DrivingNormalZiView.this.getActivity().getMusicService().previous();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        // The same listener serves both the full and the compact music layout.
        this.findViewById(R.id.ll_prew).setOnClickListener(prevClickListener);
        this.findViewById(R.id.ll_prew2).setOnClickListener(prevClickListener);
        OnClickListener playClickListener = view -> {
            if (DrivingNormalZiView.this.getActivity().getMusicService() != null) {
                try {
                    DrivingNormalZiView.this.getActivity().getMusicService().playOrPause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        this.findViewById(R.id.ll_play).setOnClickListener(playClickListener);
        this.findViewById(R.id.ll_play2).setOnClickListener(playClickListener);
        OnClickListener nextClickListener = view -> {
            if (DrivingNormalZiView.this.getActivity().getMusicService() != null) {
                try {
                    DrivingNormalZiView.this.getActivity().getMusicService().next();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        this.findViewById(R.id.ll_next).setOnClickListener(nextClickListener);
        this.findViewById(R.id.ll_next2).setOnClickListener(nextClickListener);
        MobclickAgent.onEvent(getContext(), "driving-view-type", "obd-zi");
    }

    @Override
    public void toggleNavMusic() {
        // Does nothing without navigation. With it, the view flips between the full music strip
        // alone and the compact strip plus the navigation panel.
        if (this.navShowing) {
            if (this.musicLayout.getVisibility() == View.VISIBLE) {
                this.musicLayout.setVisibility(View.GONE);
                this.musicLayout2.setVisibility(View.VISIBLE);
                this.naviLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.musicLayout.setVisibility(View.VISIBLE);
            this.musicLayout2.setVisibility(View.GONE);
            this.naviLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTime() {
        // Refreshes at most once per wall-clock minute, compared against lastMinute.
        long mstime = System.currentTimeMillis() / 60000;
        if (mstime != this.lastMinute) {
            this.lastMinute = mstime;
            Date date = new Date();
            this.timeText.setText(DrivingUtils.formatDate(date, "HH:mm"));
            this.dateText.setText(DrivingUtils.formatDate(date, "yyyy-MM-dd"));
            Calendar time = Calendar.getInstance();
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, so the hand turns once a day.
            // Example: 18:30 is 1110 minutes, and 1110 × 360 / 1440 gives 277 after integer
            // division.
            this.timePointer.setRotation((float) (((((time.get(11) * 60) + time.get(12)) * 360) / 1440)));
        }
    }

    // Steps the pointer one unit per tick towards the target; 0..200 maps to -135..45 degrees.
    private void animatePointer() {
        // Becomes false only once the pointer has reached the target; that final call posts
        // nothing, which ends the chain.
        this.speedAnimating = this.currentSpeed != this.targetSpeed;
        if (this.currentSpeed < this.targetSpeed) {
            this.currentSpeed++;
            if (this.currentSpeed > this.targetSpeed) {
                this.currentSpeed = this.targetSpeed;
            }
            // currentSpeed has already moved by the time the posted tick applies the rotation, and
            // the tick then calls back in for the next step about a millisecond later. Example:
            // 100 gives 100 × 180 / 200 − 135 = −45 degrees, midway along the arc.
            this.postDelayed(() -> {
                DrivingNormalZiView.this.speedPointer.setRotation(DrivingNormalZiView.this.currentSpeed * 180 / 200.0f - 135.0f);
                DrivingNormalZiView.this.animatePointer();
            }, 1);
        } else if (this.currentSpeed > this.targetSpeed) {
            this.currentSpeed--;
            if (this.currentSpeed < this.targetSpeed) {
                this.currentSpeed = this.targetSpeed;
            }
            this.postDelayed(() -> {
                DrivingNormalZiView.this.speedPointer.setRotation(DrivingNormalZiView.this.currentSpeed * 180 / 200.0f - 135.0f);
                DrivingNormalZiView.this.animatePointer();
            }, 1);
        }
    }

    @Override
    public void setMusicInfo(String musicTitle, String musicPkg) {
        // Skipped entirely when either title view is missing.
        if (this.musicTitle != null && this.musicTitle2 != null) {
            if (DrivingUtils.isNotEmpty((Object) musicTitle)) {
                if (DrivingUtils.isNotEmpty((Object) musicPkg)) {
                    // Title and source are joined with a dash, so "Song" and "App" give
                    // "Song-App". An empty title shows the placeholder label whatever the source
                    // is.
                    musicTitle = musicTitle + "-" + musicPkg;
                }
                this.musicTitle.setText(musicTitle);
                this.musicTitle2.setText(musicTitle);
                return;
            }
            this.musicTitle.setText("音乐名称");
            this.musicTitle2.setText("音乐名称");
        }
    }

    @Override
    public void setPlayState(boolean isPlaying) {
        if (this.playBtn != null) {
            if (isPlaying) {
                // Both play buttons show the pause icon while playing and the play icon otherwise.
                this.playBtn.setImageResource(R.mipmap.ic_pause2_b);
                this.playBtn2.setImageResource(R.mipmap.ic_pause2_b);
                return;
            }
            this.playBtn.setImageResource(R.mipmap.ic_play2_b);
            this.playBtn2.setImageResource(R.mipmap.ic_play2_b);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void setWeather(String weather, int temp, String city, String district) {
        // Example: city, district and weather render as "City-District  Sunny", with two spaces
        // before the weather text, and temperature 21 renders as "21°".
        this.cityText.setText(city + "-" + district + "  " + weather);
        this.tempText.setText(temp + "°");
        // The icon is chosen from the weather text by WeatherIconMapper.
        this.weatherIcon.setImageResource(WeatherIconMapper.getWeatherIcon(weather));
    }

    @Override
    public void updateSpeed(int speed) {
        this.setSpeed(speed);
    }

    @Override
    public void setMusicCover(int imgSource, String albumArt) {
        // The launcher icon is set first, so it shows while loading and stays for unknown sources.
        // Source 2 hands albumArt to the image request as a string; source 3 decodes it with
        // DrivingUtils.decodeBase64 and falls back to the icon if that throws.
        if (this.musicCover != null) {
            this.musicCover.setImageResource(R.mipmap.ic_launcher);
            switch (imgSource) {
                case 2:
                    DrawableTypeRequest<String> request = Glide.with(this.getContext()).load(albumArt);
                    request.error(R.mipmap.ic_launcher);
                    request.placeholder(R.mipmap.ic_launcher);
                    request.into(this.musicCover);
                    return;
                case 3:
                    try {
                        this.musicCover.setImageBitmap(DrivingUtils.decodeBase64(albumArt));
                        return;
                    } catch (Exception e) {
                        this.musicCover.setImageResource(R.mipmap.ic_launcher);
                        return;
                    }
                default:
                    this.musicCover.setImageResource(R.mipmap.ic_launcher);
                    return;
            }
        }
    }

    @Override
    public void setNavInfo(boolean state, int iconMsg, String name, int segmentDist, String routeStatus, int routeRemainTime, int routeRemainDist) {
        // Layouts switch only when the state changes, so repeated updates with the same state keep
        // whatever toggleNavMusic last chose.
        if (this.navShowing != state) {
            this.navShowing = state;
            if (this.navShowing) {
                this.musicLayout.setVisibility(View.GONE);
                this.musicLayout2.setVisibility(View.VISIBLE);
                this.naviLayout.setVisibility(View.VISIBLE);
            } else {
                this.musicLayout.setVisibility(View.VISIBLE);
                this.musicLayout2.setVisibility(View.GONE);
                this.naviLayout.setVisibility(View.GONE);
            }
        }
        if (state) {
            // A zero or negative icon id keeps the previous icon.
            if (!(this.naviIcon == null || iconMsg <= 0)) {
                this.naviIcon.setImageResource(iconMsg);
            }
            String msg = "";
            if (DrivingUtils.isNotEmpty((Object) routeStatus)) {
                String distanceString;
                // Distance wording: under 10 means "now"; above 1000 gives whole kilometres by
                // integer division, so 2500 becomes 2 km; 10 to 1000 inclusive stays in metres.
                if (segmentDist < 10) {
                    distanceString = msg + "现在";
                } else if (segmentDist > 1000) {
                    distanceString = (segmentDist / 1000) + "公里后";
                } else {
                    distanceString = segmentDist + "米后";
                }
                // The destination status reads as "arrive at" rather than "enter". The trailing
                // newline puts the remaining summary on its own line.
                if ("目的地".equals(routeStatus)) {
                    msg = distanceString + name + "到达" + routeStatus + "\n";
                } else {
                    msg = distanceString + name + "进入" + routeStatus + "\n";
                }
            }
            // The remaining summary appears only when both values are non-negative; if either is
            // zero it reads "arrived" instead.
            if (routeRemainTime > -1 && routeRemainDist > -1) {
                if (routeRemainTime != 0 && routeRemainDist != 0) {
                    // Distance is divided by 1000 and rounded half up to one decimal, so 12345
                    // gives 12.3 and 12350 gives 12.4. Time is divided by 60 with integer division
                    // before the minutes label.
                    msg = (msg + "剩余") +
                            BigDecimal.valueOf(routeRemainDist).movePointLeft(3).setScale(1, 4).doubleValue() +
                            "公里" +
                            " " +
                            " " +
                            (routeRemainTime / 60) +
                            "分钟";
                } else {
                    msg = msg + "到达";
                }
            }
            // When state is false the message is left alone, so it keeps its last text while
            // hidden.
            this.naviMsg.setText(msg);
        }
    }
}
