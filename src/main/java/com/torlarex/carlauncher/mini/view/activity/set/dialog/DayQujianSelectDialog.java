/*
 * Dialog for choosing the start and end times of a daily range. Each time is held as a minute
 * count in a seek bar and shown through DateUtils.formatTime. setUiBeforShow registers the dialog
 * as the listener of both bars and loads the saved bounds, which are stored in milliseconds, as
 * minutes. The plus and minus buttons and user drags then move one bar at a time while keeping the
 * start at least 1 and below the end. OK writes the range label into the given SetItemView, saves
 * both bounds as milliseconds and dismisses the dialog.
 */
package com.torlarex.carlauncher.mini.view.activity.set.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.base.BaseDialog;

public class DayQujianSelectDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seek_bar1)
    SeekBar seek_bar1;
    @BindView(R.id.seek_bar2)
    SeekBar seek_bar2;
    @BindView(R.id.tv_cur1)
    TextView tv_cur1;
    @BindView(R.id.tv_cur2)
    TextView tv_cur2;

    /**
     * This settings row shows the chosen range, and it is updated only when OK is pressed.
     */
    private SetItemView setItemView;

    public DayQujianSelectDialog(SetActivity activity, SetItemView setItemView) {
        super(activity, "默认主题区间选择");
        this.setItemView = setItemView;
        widthScale(0.7f);
        heightScale(0.6f);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_add1, R.id.btn_cut1})
    public void onClick1(View view) {
        // These buttons move the start by one minute. A result of 0 is raised to 1, and a result
        // that reaches the end bar is pulled back to one below it. For example, with the end at
        // 1080, adding to 1079 gives 1080, which is set back to 1079.
        int progress = seek_bar1.getProgress();
        boolean doIt = true;
        switch (view.getId()) {
            case R.id.btn_add1:
                progress += 1;
                break;

            case R.id.btn_cut1:
                progress -= 1;
                break;

            // Any other id leaves the bar untouched.
            default:
                doIt = false;
                break;
        }

        if (doIt) {
            if (progress == 0) {
                seek_bar1.setProgress(1);
            } else if (progress >= seek_bar2.getProgress()) {
                seek_bar1.setProgress(seek_bar2.getProgress() - 1);
            } else {
                seek_bar1.setProgress(progress);
            }
            // The label reads the bar again instead of using progress, so it shows the clamped
            // value.
            tv_cur1.setText(DateUtils.formatTime(seek_bar1.getProgress()));
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_add2, R.id.btn_cut2})
    public void onClick2(View view) {
        // These buttons move the end by one minute, and a result at or below the start is pushed
        // to one above it. For example, with the start at 480, cutting 481 gives 480, which is set
        // to 481. Going past the bar's maximum is left to SeekBar, which clamps progress to its
        // range.
        int progress = seek_bar2.getProgress();
        boolean doIt = true;
        switch (view.getId()) {
            case R.id.btn_add2:
                progress += 1;
                break;

            case R.id.btn_cut2:
                progress -= 1;
                break;

            default:
                doIt = false;
                break;
        }

        if (doIt) {
            if (progress <= seek_bar1.getProgress()) {
                seek_bar2.setProgress(seek_bar1.getProgress() + 1);
            } else {
                seek_bar2.setProgress(progress);
            }
            tv_cur2.setText(DateUtils.formatTime(seek_bar2.getProgress()));
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.btn_ok)
    public void onClick3(View view) {
        // Minutes are converted back to milliseconds for storage, so 480 becomes 28,800,000. The
        // int product stays in range for fewer than 35,791 minutes.
        String k_tv_cur11 = DateUtils.formatTime(seek_bar1.getProgress());
        String k_tv_cur22 = DateUtils.formatTime(seek_bar2.getProgress());
        // The row label uses the same formatting as the dialog's own two labels.
        setItemView.setValue(k_tv_cur11 + " - " + k_tv_cur22);
        SettingsUtils.putInt2("SDATA_FIXED_TIME_START", seek_bar1.getProgress() * 60 * 1000);
        SettingsUtils.putInt2("SDATA_FIXED_TIME_END", seek_bar2.getProgress() * 60 * 1000);
        dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are corrected. The setProgress calls below report fromUser as false, so
        // they never come back into this branch.
        if (fromUser) {
            // The limits match onClick1, except that an in-range value needs no setProgress
            // because the drag has already set it.
            if (seekBar.equals(seek_bar1)) {
                if (progress == 0) {
                    seek_bar1.setProgress(1);
                } else if (progress >= seek_bar2.getProgress()) {
                    seek_bar1.setProgress(seek_bar2.getProgress() - 1);
                }
                tv_cur1.setText(DateUtils.formatTime(seek_bar1.getProgress()));
            } else if (seekBar.equals(seek_bar2)) {
                // The end bar is kept strictly above the start, as in onClick2.
                if (progress <= seek_bar1.getProgress()) {
                    seek_bar2.setProgress(seek_bar1.getProgress() + 1);
                }
                tv_cur2.setText(DateUtils.formatTime(seek_bar2.getProgress()));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUiBeforShow() {
        // The listeners are set before the saved values are applied, but those setProgress calls
        // arrive with fromUser false and so are not clamped.
        seek_bar1.setOnSeekBarChangeListener(this);
        seek_bar2.setOnSeekBarChangeListener(this);
        // The defaults are 8 hours and 18 hours in milliseconds, which put the bars at 480 and
        // 1080 minutes.
        int StartTime = SettingsUtils.getInt2("SDATA_FIXED_TIME_START", 8 * 60 * 60 * 1000);
        int endTime = SettingsUtils.getInt2("SDATA_FIXED_TIME_END", 18 * 60 * 60 * 1000);
        seek_bar1.setProgress(StartTime / 60 / 1000);
        seek_bar2.setProgress(endTime / 60 / 1000);
        // The labels format the stored minutes directly, not the bar values, so a stored value
        // outside a bar's range is shown as it was saved.
        tv_cur1.setText(DateUtils.formatTime(StartTime / 60 / 1000));
        tv_cur2.setText(DateUtils.formatTime(endTime / 60 / 1000));
    }

    /**
     * Touch start and stop need no handling, because the clamping is done on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBarT) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBarT) {

    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.dialog_day_time1, R.layout.dialog_day_time2};
    }

}
