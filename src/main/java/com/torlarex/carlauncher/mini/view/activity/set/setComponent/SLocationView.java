package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.common.util.PrefUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.module.speed.SpeedSource;
import com.torlarex.carlauncher.mini.common.speed.SpeedCorrection;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetComponentView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.NumberInputView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SwitchListener;

import java.util.Arrays;
import java.util.Collection;

/**
 * Settings page for location and speed. Each control reads and writes one preference or one speed
 * enum.
 */
@SuppressLint("ViewConstructor")
public class SLocationView extends SetComponentView {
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
    protected void initSettings() {
        sv_street_num.setOnValueChangeListener(new SwitchListener("SDATA_LOCATION_STREET_NUM"));
        sv_street_num.setChecked(PrefUtils.getBoolean("SDATA_LOCATION_STREET_NUM", false));

        sv_location_delay_load.setOnValueChangeListener(new SwitchListener("SDATA_LOCATION_DELAY_LOADED"));
        sv_location_delay_load.setChecked(PrefUtils.getBoolean("SDATA_LOCATION_DELAY_LOADED", false));
        // The default of 5 seconds appears both here and in getCurr. With nothing stored, the
        // summary reads "当前延迟：5秒".
        sv_location_delay_time.setSummary("当前延迟：" + PrefUtils.getInt("SDATA_LOCATION_DELAY_TIME", 5) + "秒");
        // Input is limited to 1–60 seconds in steps of 1, so any stored value set through this
        // dialog stays in that range.
        sv_location_delay_time.setOnClickListener(new NumberInputView(getActivity(), "延迟时间", "秒", 1, 60, 1) {
            @Override
            public void onValueSet(Integer key, String show) {
                // The preference is written first and the summary is refreshed from the same key.
                // The two cannot drift apart.
                PrefUtils.putInt("SDATA_LOCATION_DELAY_TIME", key);
                sv_location_delay_time.setSummary("当前延迟：" + key + "秒");
            }

            @Override
            public Integer getCurr() {
                return PrefUtils.getInt("SDATA_LOCATION_DELAY_TIME", 5);
            }
        });
        sv_jisuan_speed.setOnValueChangeListener(new SwitchListener("SDATA_LAUNCHER_CALCULATION_SPEED"));
        sv_jisuan_speed.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_CALCULATION_SPEED", false));
        sv_speed_receive_type.setSummary(SpeedSource.getCurrent().getName());
        // The options come from SpeedSource.values(), so a new enum constant appears in the list
        // without any change here.
        sv_speed_receive_type.setOnClickListener(new ListSelectView<SpeedSource>(getActivity(), "请选择速度采集源") {
            @Override
            public Collection<SpeedSource> getAll() {
                return Arrays.asList(SpeedSource.values());
            }

            @Override
            public boolean onSelect(SpeedSource key) {
                SpeedSource.setCurrent(key);
                sv_speed_receive_type.setSummary(key.getName());
                return true;
            }

            @Override
            public SpeedSource getCurr() {
                return SpeedSource.getCurrent();
            }
        });
        // Same pattern as the speed source. The list is every SpeedCorrection constant, and the
        // summary keeps the "当前速度矫正：" prefix after each selection.
        sv_speed_jiuzheng.setSummary("当前速度矫正：" + SpeedCorrection.getCurrent().getName());
        sv_speed_jiuzheng.setOnClickListener(new ListSelectView<SpeedCorrection>(getActivity(), "请选择速度矫正") {
            @Override
            public Collection<SpeedCorrection> getAll() {
                return Arrays.asList(SpeedCorrection.values());
            }

            @Override
            public boolean onSelect(SpeedCorrection key) {
                SpeedCorrection.setCurrent(key);
                sv_speed_jiuzheng.setSummary("当前速度矫正：" + key.getName());
                return true;
            }

            @Override
            public SpeedCorrection getCurr() {
                return SpeedCorrection.getCurrent();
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
