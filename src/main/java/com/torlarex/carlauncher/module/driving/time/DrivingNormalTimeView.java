/*
 * Shows a full-screen clock with time and date text over an optional background image. onInit
 * binds the views and the tap handling. updateTime is called repeatedly but refreshes the text at
 * most once per wall-clock minute. applyStyle sets the background, the alignment and the text
 * colour. Both of those later methods use the views that onInit looks up.
 */
package com.torlarex.carlauncher.module.driving.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.mini.driving.DrivingBaseView;
import com.torlarex.carlauncher.module.driving.R;
import com.torlarex.carlauncher.module.driving.DrivingUtils;

import java.io.File;
import java.util.Date;

public class DrivingNormalTimeView extends DrivingBaseView {
    private LinearLayout baseLayout;
    private TextView     dateView;
    private ImageView    background;
    /**
     * Whole minutes since the epoch at the last refresh; starting at zero makes the first
     * updateTime call always refresh.
     */
    private long         lastMinute       = 0;
    private View         root;
    private TextView     timeView;

    public DrivingNormalTimeView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.driving_normal_time;
    }

    @Override
    protected void onInit() {
        this.timeView = findViewById(R.id.tv_time);
        this.dateView = findViewById(R.id.tv_date);
        this.root = findViewById(R.id.root);
        this.background = findViewById(R.id.iv_bg);
        this.baseLayout = findViewById(R.id.ll_base);
        // A tap sends the whole task to the background, while a long press finishes the activity.
        // The long-click handler returns true, so the tap handler does not also fire.
        this.root.setOnClickListener((OnClickListener) view -> DrivingNormalTimeView.this.getActivity().moveTaskToBack(true));
        this.root.setOnLongClickListener((OnLongClickListener) view -> {
            DrivingNormalTimeView.this.getActivity().finish();
            return true;
        });
        // Records an analytics event that tags this layout as the time variant.
        MobclickAgent.onEvent(getContext(), "driving-view-type", "time");
    }

    @Override
    public void updateTime() {
        // Integer division turns milliseconds into whole minutes, so calls within the same minute
        // skip all formatting.
        long mstime = System.currentTimeMillis() / 60000;
        if (mstime != this.lastMinute) {
            this.lastMinute = mstime;
            Date date = new Date();
            String time = null;
            try {
                time = DrivingUtils.formatDate(date, "HH:mm");
            } catch (Exception e) {
            }
            this.timeView.setText(time);
            try {
                // The pattern gives year, month and day joined by Chinese date characters,
                // followed by the full weekday name.
                time = DrivingUtils.formatDate(date, "yyyy年MMMd日 EEEE");
            } catch (Exception e2) {
            }
            this.dateView.setText(time);
        }
    }

    @SuppressLint({"RtlHardcoded"})
    public void applyStyle(String bgPath, int pos, int color) {
        // The background is replaced only when a path is given and the file exists; otherwise, or
        // when Glide throws, the previous image stays.
        if (DrivingUtils.isNotEmpty((Object) bgPath)) {
            File bgFile = new File(bgPath);
            if (bgFile.exists()) {
                try {
                    Glide.with(getContext()).load(bgFile).into(this.background);
                } catch (Exception e) {
                }
            }
        }
        // pos 2 to 5 select top-left, bottom-left, top-right and bottom-right; any other value,
        // including 0 or 1, centres both the time text and its container.
        switch (pos) {
            case 2:
                this.timeView.setGravity(Gravity.LEFT|Gravity.TOP);
                this.baseLayout.setGravity(Gravity.LEFT|Gravity.TOP);
                break;
            case 3:
                this.timeView.setGravity(Gravity.LEFT|Gravity.BOTTOM);
                this.baseLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
                break;
            case 4:
                this.timeView.setGravity(Gravity.TOP|Gravity.RIGHT);
                this.baseLayout.setGravity(Gravity.TOP|Gravity.RIGHT);
                break;
            case 5:
                this.timeView.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                this.baseLayout.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                break;
            default:
                this.timeView.setGravity(Gravity.CENTER);
                this.baseLayout.setGravity(Gravity.CENTER);
                break;
        }
        // The same colour applies to both the time line and the date line.
        this.timeView.setTextColor(color);
        this.dateView.setTextColor(color);
    }
}
