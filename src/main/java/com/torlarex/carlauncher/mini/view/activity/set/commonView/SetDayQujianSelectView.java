/*
 * A settings page where two seek bars pick a start and an end time, both counted in minutes.
 * onClick loads the stored values, which are kept in milliseconds, into the bars and opens the
 * page. The plus and minus buttons (onClick1, onClick2) and dragging (onProgressChanged) all keep
 * the same rule: start is at least 1, and end is strictly greater than start. isSelectable acts as
 * the save step: it writes the range into the parent entry's summary and stores both bars back in
 * milliseconds.
 */
package com.torlarex.carlauncher.mini.view.activity.set.commonView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;

@SuppressLint("ViewConstructor")
public class SetDayQujianSelectView extends SetPageView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seek_bar1)
    SeekBar seek_bar1;
    @BindView(R.id.seek_bar2)
    SeekBar seek_bar2;
    @BindView(R.id.tv_cur1)
    TextView tv_cur1;
    @BindView(R.id.tv_cur2)
    TextView tv_cur2;

    /**
     * The entry in the parent settings list whose summary shows the chosen range once isSelectable
     * runs.
     */
    private SetView setView;

    public SetDayQujianSelectView(SetActivity setActivity, SetView setView) {
        super(setActivity);
        this.setView = setView;
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        // Both bars share one listener, so onProgressChanged tells them apart by comparing the
        // SeekBar it receives.
        seek_bar1.setOnSeekBarChangeListener(this);
        seek_bar2.setOnSeekBarChangeListener(this);
    }

    @Override
    protected int getContent() {
        // Either layout must contain every id the binding class requires, or binding fails.
        return DeviceUtils.useAlternateLayout((Context) getActivity()) ? R.layout.view_set_day_qujian_select0 : R.layout.view_set_day_qujian_select;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Stored milliseconds are divided by 60000 to get minutes, and the integer division drops
        // any leftover seconds. The defaults give 28800000 / 60000 = 480 for the start and
        // 64800000 / 60000 = 1080 for the end.
        seek_bar1.setProgress(SettingsUtils.getInt2("SDATA_FIXED_TIME_START", 28800000) / 60000);
        seek_bar2.setProgress(SettingsUtils.getInt2("SDATA_FIXED_TIME_END", 64800000) / 60000);
        // The labels are set here because setProgress called from code reports fromUser as false,
        // so onProgressChanged skips its text update.
        tv_cur1.setText(DateUtils.formatMinutes(seek_bar1.getProgress()));
        tv_cur2.setText(DateUtils.formatMinutes(seek_bar2.getProgress()));
        getActivity().showSetView(this);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.decrease1, R.id.increase1})
    public void onClick1(View v) {
        // For any other id, changed stays false and neither the bar nor the label is touched.
        boolean changed = false;
        int value = seek_bar1.getProgress();
        switch (v.getId()) {
            case R.id.decrease1:
                changed = true;
                value--;
                break;
            case R.id.increase1:
                changed = true;
                value++;
                break;
            default:
                break;
        }
        if (changed) {
            // A start of 0 is raised to 1, and a start that reaches the end is held one below it.
            // For example, with the end at 1080, pressing increase at 1079 gives 1080, which is at
            // least 1080, so the bar is set to 1079.
            if (value == 0) {
                seek_bar1.setProgress(1);
            } else if (value >= seek_bar2.getProgress()) {
                seek_bar1.setProgress(seek_bar2.getProgress() - 1);
            } else {
                seek_bar1.setProgress(value);
            }
            tv_cur1.setText(DateUtils.formatMinutes(seek_bar1.getProgress()));
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.decrease2, R.id.increase2})
    public void onClick2(View v) {
        boolean changed = false;
        int value = seek_bar2.getProgress();
        switch (v.getId()) {
            case R.id.decrease2:
                changed = true;
                value--;
                break;
            case R.id.increase2:
                changed = true;
                value++;
                break;
            default:
                break;
        }
        if (changed) {
            // The end is kept at least one above the start. For example, with the start at 480,
            // pressing decrease at 481 gives 480, which is reset to 481. Only the seek bar's own
            // max limits it from above.
            if (value <= seek_bar1.getProgress()) {
                seek_bar2.setProgress(seek_bar1.getProgress() + 1);
            } else {
                seek_bar2.setProgress(value);
            }
            tv_cur2.setText(DateUtils.formatMinutes(seek_bar2.getProgress()));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are corrected here. The corrective setProgress calls below arrive with
        // fromUser false, so they do not trigger this logic again.
        if (fromUser) {
            if (seekBar.equals(seek_bar1)) {
                // Unlike onClick1, a drag that does not break either bound is left as is, because
                // the bar already shows that progress.
                if (progress == 0) {
                    seek_bar1.setProgress(1);
                } else if (progress >= seek_bar2.getProgress()) {
                    seek_bar1.setProgress(seek_bar2.getProgress() - 1);
                }
                tv_cur1.setText(DateUtils.formatMinutes(seek_bar1.getProgress()));
            } else if (seekBar.equals(seek_bar2)) {
                // Dragging the end to or below the start snaps it to start + 1.
                if (progress <= seek_bar1.getProgress()) {
                    seek_bar2.setProgress(seek_bar1.getProgress() + 1);
                }
                tv_cur2.setText(DateUtils.formatMinutes(seek_bar2.getProgress()));
            }
        }
    }

    @Override
    public String getSummary() {
        return "保存";
    }

    @Override
    public boolean isSelectable() {
        // The summary text and the stored settings are both built from the current bar positions.
        // The method always returns true.
        String time1 = DateUtils.formatMinutes(seek_bar1.getProgress());
        String time2 = DateUtils.formatMinutes(seek_bar2.getProgress());
        setView.setSummary(time1 + " - " + time2);
        // seek bar progress is in minutes, stored as milliseconds
        SettingsUtils.putInt2("SDATA_FIXED_TIME_START", seek_bar1.getProgress() * 60000);
        SettingsUtils.putInt2("SDATA_FIXED_TIME_END", seek_bar2.getProgress() * 60000);
        return true;
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    @Override
    public String getName() {
        return "默认主题区间选择";
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
