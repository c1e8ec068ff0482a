/*
 * A launcher clock tile that shows the time as HH:mm text, a date line and a ClockView, and opens
 * CalendarActivity when tapped. onEvent refreshes them at most once per clock minute, using
 * lastMinute; it runs on NetworkEvent posts, on attach, and after applyTheme swaps the layout.
 * applyTheme reinflates only when LauncherSettings names a different layout from the one shown,
 * and because the bound views are optional, any of them may be null in a given layout.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.view.ClockView;
import com.torlarex.carlauncher.mini.ex.app.SignatureVerifier;
import com.torlarex.carlauncher.mini.ex.event.NetworkEvent;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.carlauncher.mini.view.activity.CalendarActivity;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTimeMiniView extends BaseItemView {

    @BindView(R.id.tv_shijian)
    TextView tv_shijian;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.clockView)
    ClockView clockView;

    /**
     * Starts equal to getContent's layout, so applyTheme reinflates only when the setting names
     * another one.
     */
    private int layoutId = R.layout.l_time_view_mini;
    /**
     * Minutes since the epoch at the last refresh; 0 forces the next onEvent to redraw.
     */
    private long lastMinute = 0;

    public LTimeMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_time_view_mini;
    }

    @Override
    protected void initView() {
        SignatureVerifier.verifySignature();
        Logger.log(this, "initView: ");
    }

    @Override
    public void applyTheme(SkinManager skin) {
        int layoutResId = LauncherSettings.getQuaternaryLayoutRes();
        if (layoutId != layoutResId) {
            layoutId = layoutResId;
            // The old children go first; the new layout is added at full size and the fields are
            // rebound to it, leaving null any view it lacks.
            removeAllViews();
            View view = inflate(getContext(), layoutId, null);
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ButterKnife.bind(this, view);
            // Resetting lastMinute makes the following call fill the new views at once; onEvent
            // never reads its argument, so null is passed.
            lastMinute = 0;
            onEvent((NetworkEvent) null);
        }
        // Runs on every call, even when the layout did not change.
        if (clockView != null) clockView.applyTheme();
    }

    @OnClick(R.id.rl_base)
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_base:
                // The activity launch is passed to DesktopWidgetHelper.debounce rather than
                // started directly.
                DesktopWidgetHelper.debounce(() -> getContext().startActivity(new Intent(getContext(), CalendarActivity.class)));
                break;
            default:
                break;
        }

    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset so a view attached again within the same minute still refreshes.
        lastMinute = 0;
        onEvent((NetworkEvent) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        // refresh only when the minute has changed
        long time = System.currentTimeMillis() / 60_000;
        // Example: at 125_000 ms and 170_000 ms both calls compute 2, so the second returns
        // without work; at 180_000 ms the value is 3 and the views update.
        if (time != lastMinute) {
            lastMinute = time;
            Date date = new Date();
            if (tv_shijian != null) {
                tv_shijian.setText(DateUtils.format(date, "HH:mm"));
            }
            if (clockView != null) {
                clockView.postInvalidate();
            }
            if (tv_date != null) {
                // The pattern gives the year, the month name and the day, with literal characters
                // between them.
                tv_date.setText(DateUtils.format(date, "yyyy年MMMd日"));
            }
        }
    }
}
