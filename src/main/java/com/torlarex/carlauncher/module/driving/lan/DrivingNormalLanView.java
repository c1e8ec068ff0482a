/*
 * Renders a landscape driving dashboard with these parts: a speed gauge whose pointer steps toward
 * each new reading, a 24-hour clock dial with the date, weather, a music panel whose buttons call
 * the activity's music service, and a navigation panel. The host feeds it through updateSpeed,
 * updateTime, setWeather, setMusicInfo, setPlayState, setMusicCover and setNavInfo. onInit binds
 * the views from the layout given by getContent, and most setters use those fields unchecked, so
 * it must run first. navMode is set only by setNavInfo and decides whether toggleNavMusic may swap
 * panels.
 */
package com.torlarex.carlauncher.module.driving.lan;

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
import com.torlarex.carlauncher.module.driving.DrivingUtils;
import com.torlarex.carlauncher.module.driving.R;
import com.torlarex.carlauncher.module.driving.WeatherIconMapper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class DrivingNormalLanView extends DrivingBaseView {
    private TextView speedText;

    private TextView timeText;

    private TextView dateText;

    private TextView cityText;

    private TextView tempText;

    private ImageView weatherIcon;

    private ImageView speedPoint;
    private ImageView timePoint;

    private ImageView musicCover;
    private TextView musicTitle;
    private TextView musicTitle2;
    private ImageView musicPlay;
    private ImageView musicPlay2;

    private ImageView navIcon;
    private TextView navText;

    private RelativeLayout centerLayout;

    private View musicLayout;
    private View musicLayout2;
    private View navLayout;

    private LanYuanView timeBackground;

    /**
     * Epoch-minute of the last clock refresh. The starting 0 makes the first updateTime() call
     * always update.
     */
    private long lastMinute = 0;
    private boolean navMode = false;

    /**
     * displayedSpeed is where the pointer is now and targetSpeed is the latest clamped reading.
     * speedAnimating is true while a step is posted, so setSpeed starts a new chain only when none
     * is running.
     */
    private int displayedSpeed=0;
    private int targetSpeed=0;
    private boolean speedAnimating=false;

    public DrivingNormalLanView(Context context) {
        super(context);

    }

    @Override
    protected int getContent() {
        return R.layout.driving_normal_lan;
    }

    @Override
    protected void onInit() {
        centerLayout = this.findViewById(R.id.ll_center);

        speedPoint = findViewById(R.id.iv_speed_point);
        timePoint = findViewById(R.id.iv_time_point);

        speedText = findViewById(R.id.tv_speed);

        timeText = findViewById(R.id.tv_time);

        dateText = findViewById(R.id.tv_date);

        cityText = findViewById(R.id.tv_city);

        tempText = findViewById(R.id.tv_temp);

        weatherIcon = findViewById(R.id.iv_weather);

        musicCover = findViewById(R.id.iv_music_cover);
        musicTitle = findViewById(R.id.tv_music_title);
        musicTitle2 = findViewById(R.id.tv_music_title2);
        musicPlay = findViewById(R.id.iv_music_play);
        musicPlay2 = findViewById(R.id.iv_music_play2);

        musicLayout = findViewById(R.id.ll_music);
        musicLayout2 = findViewById(R.id.ll_music2);
        navLayout = findViewById(R.id.ll_nav);
        navIcon = findViewById(R.id.iv_nav_icon);
        navText = findViewById(R.id.tv_nav_msg);

        timeBackground = findViewById(R.id.time_bg);
        // Time mode suppresses the bottom wedge that LanYuanView otherwise draws, so the clock
        // gets a full ring.
        timeBackground.setTime(true);

        // A tap sends the whole task to the background. A long press finishes the activity, and
        // returning true consumes the press so no click follows it.
        this.setOnClickListener(view -> getActivity().moveTaskToBack(true));
        this.setOnLongClickListener(view -> {
            getActivity().finish();
            return true;
        });
        // Once the view has a real size, the center block is kept at a 0.48 height-to-width ratio.
        // When the height is under 48% of the width, the block is made height/0.48 wide and
        // centered: for a 1920x720 view, 720 < 921, so the block becomes 1500x720. The listener
        // removes itself after this single sized pass and always lets the frame draw.
        centerLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(getWidth()>0&&getHeight()>0){
                   int lenBg=getHeight();
                    int w= (int) (getWidth()*0.48f);
                   if(lenBg<w){
                       int widthSplit=(int)(lenBg/0.48f);
                       FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthSplit, lenBg);
                       params.gravity = Gravity.CENTER;
                       centerLayout.setLayoutParams(params);
                   }
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
        // Tapping either the navigation panel or the music panel toggles between them;
        // toggleNavMusic() has no effect outside nav mode.
        View.OnClickListener navClickListener= v -> toggleNavMusic();
        navLayout.setOnClickListener(navClickListener);
        musicLayout.setOnClickListener(navClickListener);

        View.OnClickListener prewListener=view -> {
            // The control is skipped when getActivity().getMusicService() returns null. A
            // RemoteException is only printed.
            if (getActivity().getMusicService() != null) {
                try {
                    getActivity().getMusicService().previous();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        // The same listeners serve the full music panel and the compact one shown beside
        // navigation, so both sets of buttons behave alike.
        findViewById(R.id.ll_prew).setOnClickListener(prewListener);
        findViewById(R.id.ll_prew2).setOnClickListener(prewListener);

        View.OnClickListener playListener=view -> {
            if (getActivity().getMusicService() != null) {
                try {
                    getActivity().getMusicService().playPause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        findViewById(R.id.ll_play).setOnClickListener(playListener);
        findViewById(R.id.ll_play2).setOnClickListener(playListener);

        View.OnClickListener nextListener=view -> {
            if (getActivity().getMusicService() != null) {
                try {
                    getActivity().getMusicService().next();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        findViewById(R.id.ll_next).setOnClickListener(nextListener);
        findViewById(R.id.ll_next2).setOnClickListener(nextListener);



        // Reports an analytics event for this dashboard type each time the view is initialised.
        MobclickAgent.onEvent(getContext(),"driving-view-type","obd-zi");
    }

    @Override
    public void toggleNavMusic() {
        // In nav mode the layout flips between the full music panel alone and the compact music
        // panel with navigation; musicLayout's visibility tells which pair is showing.
        if(navMode){
            if(musicLayout.getVisibility()==View.VISIBLE){
                musicLayout.setVisibility(GONE);
                musicLayout2.setVisibility(VISIBLE);
                navLayout.setVisibility(VISIBLE);
            }else{
                musicLayout.setVisibility(VISIBLE);
                musicLayout2.setVisibility(GONE);
                navLayout.setVisibility(GONE);
            }
        }
    }


    private void setSpeed(int speed){
        // Readings are clamped to the gauge's 0..200 range and the text shows the clamped value,
        // so 250 displays 200 and -5 displays 0.
        if(speed>200){
            speed=200;
        }else if(speed<0){
            speed=0;
        }
        speedText.setText(String.valueOf(speed));
        targetSpeed=speed;
        // A running chain reads targetSpeed on every step, so a new value set mid-animation just
        // redirects it.
        if(!speedAnimating){
            animateSpeedPointer();
        }
    }

    @Override
    public void updateTime(){
        // Work happens only when the wall-clock minute changes, so updateTime() may be called as
        // often as wanted.
        long nowMinute=System.currentTimeMillis()/60000;
        if(nowMinute!=lastMinute){
            lastMinute=nowMinute;
            Date nowDate=new Date();
            timeText.setText(DrivingUtils.formatDate(nowDate,"HH:mm"));
            dateText.setText(DrivingUtils.formatDate(nowDate,"yyyy-MM-dd"));

            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute=calendar.get(Calendar.MINUTE);
            int min=hour*60+minute;
            // Minutes since midnight map onto one full turn per day, using integer division: 18:30
            // is 1110 minutes, and 1110*360/1440 = 277 degrees.
            int rotationZ=min*360/1440;
            timePoint.setRotation(rotationZ);
        }
    }

    // Steps the pointer one unit per millisecond toward the target speed
    private void animateSpeedPointer(){
        // This flag stays true until the displayed value reaches the target; after that no step is
        // posted, and the next setSpeed restarts the chain. displayedSpeed changes before posting,
        // and the posted step reads it when it runs.
        speedAnimating=displayedSpeed!=targetSpeed;
        if(displayedSpeed<targetSpeed){
            displayedSpeed+=1;
            if(displayedSpeed>targetSpeed){
                displayedSpeed=targetSpeed;
            }
            postDelayed(() -> {
                // Maps 0..200 onto a half turn offset by -183 degrees: 0 gives -183, 100 gives -93
                // and 200 gives -3.
                speedPoint.setRotation(displayedSpeed * 180 / 200f - 183f);
                animateSpeedPointer();
            },1);
        }else if(displayedSpeed>targetSpeed){
            displayedSpeed-=1;
            if(displayedSpeed<targetSpeed){
                displayedSpeed=targetSpeed;
            }
            postDelayed(() -> {
                speedPoint.setRotation(displayedSpeed * 180 / 200f - 183f);
                animateSpeedPointer();
            },1);
        }
    }

    @Override
    public void setMusicInfo(String title, String artist) {
        if(musicTitle!=null&&musicTitle2!=null){
            // A title that is null, blank or the text null shows the placeholder, and the artist
            // is ignored in that case. Otherwise a non-empty artist is appended after a hyphen, as
            // in Song-Singer.
            if(DrivingUtils.isNotEmpty(title)){
                String showtitle=title;
                if(DrivingUtils.isNotEmpty(artist)){
                    showtitle=showtitle+"-"+artist;
                }
                musicTitle.setText(showtitle);
                musicTitle2.setText(showtitle);
            }else {
                musicTitle.setText("音乐名称");
                musicTitle2.setText("音乐名称");
            }
        }
    }

    @Override
    public void setPlayState(boolean playing) {
        // Only musicPlay is checked. While playing, both play buttons show the pause image, and
        // otherwise they show the play image.
        if(musicPlay!=null){
            if(playing){
                musicPlay.setImageResource(R.mipmap.ic_pause2_b);
                musicPlay2.setImageResource(R.mipmap.ic_pause2_b);
            }else {
                musicPlay.setImageResource(R.mipmap.ic_play2_b);
                musicPlay2.setImageResource(R.mipmap.ic_play2_b);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setWeather(String weather, int temp, String city, String district) {
        // The label is city-district, two spaces and then the weather name. weather must not be
        // null because WeatherIconMapper calls equals on it.
        cityText.setText(city+"-"+district+"  "+weather);
        tempText.setText(temp+"°");
        weatherIcon.setImageResource(WeatherIconMapper.getWeatherIcon(weather));
    }

    @Override
    public void updateSpeed(int speed) {
        setSpeed(speed);
    }

    @Override
    public void setMusicCover(int type, String str) {
        if(musicCover!=null){
            // Resetting to the launcher icon first keeps the previous track's cover from showing
            // while the new one loads or if it fails.
            musicCover.setImageResource(R.mipmap.ic_launcher);
            // type 2: cover loaded from a URL, type 3: Base64-encoded cover
            switch (type) {
                case 3: {
                    try {
                        musicCover.setImageBitmap(DrivingUtils.decodeBase64(str));
                    }catch (Exception e){
                        musicCover.setImageResource(R.mipmap.ic_launcher);
                    }
                    break;
                }
                case 2:
                    // Glide loads the URL asynchronously and shows the launcher icon while loading
                    // and on error.
                    DrawableTypeRequest request = Glide.with(getContext()).load(str);
                    request.error(R.mipmap.ic_launcher);
                    request.placeholder(R.mipmap.ic_launcher);
                    request.into(musicCover);
                    break;
                default:
                    musicCover.setImageResource(R.mipmap.ic_launcher);
                    break;
            }
        }
    }

    @Override
    public void setNavInfo(boolean navi, int naviIconCode, String roadName, int distance, String roadNameType, int remainTime, int remainDistance) {
        // Panels are switched only when the nav state changes, so repeated updates do not undo a
        // manual toggle made through toggleNavMusic().
        if(navMode!=navi){
            navMode=navi;
            if(navMode){
                musicLayout.setVisibility(GONE);
                musicLayout2.setVisibility(VISIBLE);
                navLayout.setVisibility(VISIBLE);
            }else{
                musicLayout.setVisibility(VISIBLE);
                musicLayout2.setVisibility(GONE);
                navLayout.setVisibility(GONE);
            }
        }
        if(navi){
            // naviIconCode is used directly as a drawable resource id; zero or a negative value
            // keeps the current icon.
            if(navIcon!=null&&naviIconCode>0) {
                navIcon.setImageResource(naviIconCode);
            }
            String str="";
            if(DrivingUtils.isNotEmpty(roadNameType)){
                String dis;
                // Distance is in metres. Under 10 gives the immediate wording, and over 1000 gives
                // whole kilometres by integer division, so 2500 gives 2. Values from 10 to 1000
                // inclusive are shown in metres.
                if(distance<10){
                    dis=""+"现在";
                }else if(distance>1000){
                    dis=(distance/1000)+"公里后";
                }else{
                    dis=(distance)+"米后";
                }
                // The destination literal selects the arrival wording; any other road type gets
                // the entering wording.
                if("目的地".equals(roadNameType)){
                    str=str+dis+roadName+"到达"+roadNameType+"\n";
                }else{
                    str=str+dis+roadName+"进入"+roadNameType+"\n";
                }
            }

            // A negative time or distance leaves out the remaining line, and a zero in either
            // shows arrival. Otherwise metres become kilometres rounded half-up to one decimal, so
            // 12345 gives 12.3 and 12350 gives 12.4. remainTime is divided by 60 for the minute
            // figure, so 125 gives 2.
            if(remainTime>-1&&remainDistance>-1){
                if(remainTime!=0&&remainDistance!=0){
                    BigDecimal decimal = BigDecimal.valueOf(remainDistance).movePointLeft(3);
                    double remainDis=decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    str=str+"剩余"+remainDis+"公里"+"  "+remainTime/60+"分钟";
                }else{
                    str=str+"到达";
                }
            }
            // When navi is false this block is skipped, so the last navigation text stays in the
            // hidden panel.
            navText.setText(str);
        }
    }
}
