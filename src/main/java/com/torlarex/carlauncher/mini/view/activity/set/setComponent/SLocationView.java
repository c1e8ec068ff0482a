/*
 * Settings page for location and speed options. initView gives each bound SetView its stored
 * value, read from SettingsUtils or from the SpeedMode and SpeedCompensation enums, and attaches a
 * listener or picker that writes the new value back and refreshes the summary text. Three switches
 * use BooleanSettingListener with a fixed key, the delay time uses a SeekBarSetView, and the speed
 * source and correction use ListSelectView pickers over enum constants. getContent selects the pad
 * or normal layout, and getName supplies the page title.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.speed.SpeedMode;
import com.torlarex.carlauncher.mini.common.speed.SpeedCompensation;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SLocationView extends SetPageView {
    @BindView(R.id.sv_jisuan_speed)
    SetView sv_jisuan_speed;
    @BindView(R.id.sv_speed_receive_type)
    SetView sv_speed_receive_type;
    @BindView(R.id.sv_speed_jiuzheng)
    SetView sv_speed_jiuzheng;
    @BindView(R.id.sv_location_delay_time)
    SetView sv_location_delay_time;
    @BindView(R.id.sv_location_delay_load)
    SetView sv_location_delay_load;
    @BindView(R.id.sv_street_num)
    SetView sv_street_num;

    public SLocationView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // Each switch pairs a BooleanSettingListener and a getBoolean2 read on the same key with
        // default false; renaming one key without the other breaks the link.
        sv_street_num.setOnValueChangeListener(new BooleanSettingListener("SDATA_LOCATION_STREET_NUM"));
        sv_street_num.setChecked(SettingsUtils.getBoolean2("SDATA_LOCATION_STREET_NUM", false));

        sv_location_delay_load.setOnValueChangeListener(new BooleanSettingListener("SDATA_LOCATION_DELAY_LOADED"));
        sv_location_delay_load.setChecked(SettingsUtils.getBoolean2("SDATA_LOCATION_DELAY_LOADED", false));
        // The default of 5 appears both here and in getCurr. With nothing stored, the summary
        // reads 5 seconds and getCurr also reports 5.
        sv_location_delay_time.setSummary("当前延迟：" + SettingsUtils.getInt2("SDATA_LOCATION_DELAY_TIME", 5) + "秒");
        sv_location_delay_time.setOnClickListener(new SeekBarSetView(getActivity(), "延迟时间", "秒", 1, 60, 1) {
            @Override
            public void onValueChanged(Integer key, String show) {
                // Stores the picked value first, then rebuilds the summary from the same number.
                // For example, picking 12 saves 12 and the summary shows 12 seconds.
                SettingsUtils.putInt2("SDATA_LOCATION_DELAY_TIME", key);
                sv_location_delay_time.setSummary("当前延迟：" + key + "秒");
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_LOCATION_DELAY_TIME", 5);
            }
        });
        sv_jisuan_speed.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_CALCULATION_SPEED"));
        sv_jisuan_speed.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_CALCULATION_SPEED", false));
        // The summary is the saved mode's getName(), and onSelected below writes the same form
        // after each choice.
        sv_speed_receive_type.setSummary(SpeedMode.loadSaved().getName());
        // The options come from SpeedMode.values(), so a new enum constant appears in the list
        // without any change here.
        sv_speed_receive_type.setOnClickListener(new ListSelectView<SpeedMode>(getActivity(), "请选择速度采集源") {
            @Override
            public Collection<SpeedMode> getAll() {
                return Arrays.asList(SpeedMode.values());
            }

            @Override
            public boolean onSelected(SpeedMode key) {
                // The summary is updated here directly because initView sets it only once.
                SpeedMode.save(key);
                sv_speed_receive_type.setSummary(key.getName());
                return true;
            }

            @Override
            public SpeedMode getCurr() {
                // Reads the saved value on each call, so the picker reflects the last saved
                // choice.
                return SpeedMode.loadSaved();
            }
        });
        // Same pattern as the speed source. The list is every SpeedCompensation constant, and the
        // summary keeps the "当前速度矫正：" prefix after each selection.
        sv_speed_jiuzheng.setSummary("当前速度矫正：" + SpeedCompensation.loadSaved().getName());
        sv_speed_jiuzheng.setOnClickListener(new ListSelectView<SpeedCompensation>(getActivity(), "请选择速度矫正") {
            @Override
            public Collection<SpeedCompensation> getAll() {
                return Arrays.asList(SpeedCompensation.values());
            }

            @Override
            public boolean onSelected(SpeedCompensation key) {
                SpeedCompensation.save(key);
                sv_speed_jiuzheng.setSummary("当前速度矫正：" + key.getName());
                return true;
            }

            @Override
            public SpeedCompensation getCurr() {
                return SpeedCompensation.loadSaved();
            }
        });

    }

    @Override
    protected int getContent() {
        return DeviceUtils.isPad(getActivity()) ? R.layout.view_s_location_pad : R.layout.view_s_location;
    }

    @Override
    public String getName() {
        return "定位和速度";
    }
}
