/*
 * Small launcher tile that shows a compass needle with speed and altitude, all filled in from
 * CompassEvent. Its views are bound by LCompassMiniView_ViewBinding.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinCompassView;
import com.torlarex.carlauncher.mini.ex.module.location.CompassEvent;
import com.torlarex.carlauncher.mini.view.activity.launcher.BaseItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LCompassMiniView extends BaseItemView {


    @BindView(R.id.tv_hb)
    TextView tv_hb;
    @BindView(R.id.tv_sd)
    TextView tv_sd;
    @BindView(R.id.clock_view)
    SkinCompassView clock_view;


    public LCompassMiniView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.l_compass_mini_view;
    }


    @OnLongClick(R.id.fl_root)
    public boolean longClickEvent(View v) {
        // Returning true consumes the long press on the root. performLongClick passes it on to
        // this tile's own long-click handling.
        performLongClick();
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompassEvent event) {
        // Runs on the main thread because it writes views. Speed and altitude go through format
        // strings, so their wording and number format are set by the resources.
        clock_view.setDirection(event.getDirection());
        tv_sd.setText(getContext().getString(R.string.compass_mini_speed, event.getSpeed()));
        tv_hb.setText(getContext().getString(R.string.compass_mini_altitude, event.getAltitude()));
    }

}
