/*
 * Fills the clock card with digital time, weekday, date, lunar date and an analog ClockView. It
 * has no timer of its own: it redraws only when onEvent sees a new minute, whether the call comes
 * from a NetworkEvent or from onAttachedToWindow. onAttachedToWindow resets the stored minute and
 * calls the handler with null, so the card is drawn at once. A tap opens the calendar screen
 * through DesktopWidgetHelper.debounce.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.CalendarFormatter;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.view.ClockView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.CalendarActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clock card with time, week day, date and lunar date, refreshed at most once per minute on
 * NetworkEvent ticks. Every bound view is optional, so each may be null.
 */
public class LTimeView extends BaseItemView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_lunar)
    TextView tv_lunar;
    @BindView(R.id.clockView)
    ClockView clockView;

    /**
     * Minutes since the epoch at the last refresh; 0 forces the next onEvent to redraw.
     */
    private long lastMinute = 0;

    public LTimeView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_time_view;
    }

    @Override
    protected void initView() {
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(SkinManager skin) {
        if (tv_title != null) tv_title.setGravity(LauncherSettings.getAlignment());
        if (clockView != null) clockView.applyTheme();
    }

    @OnClick(R.id.rl_base)
    public void clickEvent(View view) {
        DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), CalendarActivity.class)));
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The current minute count is never 0, so resetting lastMinute guarantees that the
        // following call redraws. Passing null works because the handler never reads its argument.
        lastMinute = 0;
        onEvent((NetworkEvent) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        // Integer division yields whole minutes. For example, 125,000 ms gives 2, so every tick
        // within the same minute compares equal and is skipped.
        long time = System.currentTimeMillis() / 60_000;
        if (time != lastMinute) {
            lastMinute = time;
            Date date = new Date();
            if (tv_shijian != null) tv_shijian.setText(DateUtils.format(date, "HH:mm"));
            if (tv_week != null) tv_week.setText(DateUtils.format(date, "EEEE"));
            if (tv_day != null) tv_day.setText(DateUtils.format(date, "yyyy年M月d日"));
            // The analog face is invalidated so it redraws with the new time.
            if (clockView != null) clockView.postInvalidate();
            if (tv_lunar != null) {
                // A failure in the lunar calculation or in its split is printed and leaves the
                // previous lunar text. The fields above have already been updated by then.
                try {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    tv_lunar.setText(new CalendarFormatter(c).toString().split("-")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
