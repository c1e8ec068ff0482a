/*
 * Builds the settings page for the home tray: two text fields for date and time patterns and
 * thirteen on/off switches, each stored through SettingsUtils under an SDATA_ key. initView relies
 * on the fifteen SetView fields already being bound from the layout that getContent picked. It
 * reads each stored value into its view and then attaches an editor or listener. Pattern edits go
 * through InputView, whose validateInput override tests and stores the text and whose getValue
 * override supplies the current pattern. bindSwitch wires every switch so that a change posts
 * PromptEvents on the default EventBus.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.base.event.PromptEvent;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.DateUtils;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes a SetActivity, so
 * this view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class SHomePromptView extends SetPageView {

    /**
     * SHomePromptView_ViewBinding fills each of these fields from the inflated layout, so they
     * must stay non-private.
     */
    @BindView(R.id.sv_date_fromat)
    SetView sv_date_fromat;
    @BindView(R.id.sv_time_fromat)
    SetView sv_time_fromat;
    @BindView(R.id.sv_show_hud)
    SetView sv_show_hud;
    @BindView(R.id.sv_show_obd)
    SetView sv_show_obd;
    @BindView(R.id.sv_show_ty)
    SetView sv_show_ty;
    @BindView(R.id.sv_show_fwd)
    SetView sv_show_fwd;
    @BindView(R.id.sv_show_fk)
    SetView sv_show_fk;
    @BindView(R.id.sv_show_wifi)
    SetView sv_show_wifi;
    @BindView(R.id.sv_show_nio)
    SetView sv_show_nio;
    @BindView(R.id.sv_show_helper)
    SetView sv_show_helper;
    @BindView(R.id.sv_show_location)
    SetView sv_show_location;
    @BindView(R.id.sv_show_mount)
    SetView sv_show_mount;
    @BindView(R.id.sv_prompt_show_persion)
    SetView sv_prompt_show_persion;
    @BindView(R.id.sv_show_sj)
    SetView sv_show_sj;
    @BindView(R.id.sv_show_set)
    SetView sv_show_set;

    public SHomePromptView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        // Small screens get s_home_prompt_view and others get s_home_prompt_view_2; both layouts
        // must hold all fifteen bound ids, or the binding fails.
        return DeviceUtils.isSmallScreen(getActivity()) ? R.layout.s_home_prompt_view : R.layout.s_home_prompt_view_2;
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        // The same default pattern literal is repeated in the empty check below, in the summary
        // after a save and in getValue, so changing the default means changing all four. The
        // isEmpty check also covers the empty string that validateInput stores when the field is
        // cleared.
        String format = SettingsUtils.getString2("SDATA_DATE_FROMAT", "yyyy年MMMd日 EEEE HH:mm");
        if (ObjectUtils.isEmpty(format)) {
            format = "yyyy年MMMd日 EEEE HH:mm";
        }
        sv_date_fromat.setSummary(format);
        sv_date_fromat.setOnClickListener(new InputView(getActivity(), "托盘日期格式", "注意:清空可恢复默认! 如需隐藏，直接输入 不显示 即可!" +
                            "\nyyyy：阳历-年，如果位数不够，从后向前取值，比如 2019 年，使用 yy 就是 19。" +
                            "\nMM：阳历-月，dd：阳历-日，EEEE：星期几。" +
                            "\n农历年：农历-年(如:乙亥猪年)，农历月：农历-月日(如:正月初一)" +
                            "\nHH：小时(24 小时制)，mm：分钟，ss：秒，aaa上午或者下午。" +
                            "\n[海拔]:会被替换成当前的海拔;[温度]:会被替换成当前温度" +
                            "\n[方向]:会被替换成当前的方向;[街道]:会被替换成当前的街道信息(XX路11号)" +
                            "\n默认是:yyyy 年 MMMdd 日 EEEE HH:mm") {
            @Override
            public boolean validateInput(String value) {
                // A pattern is tested by formatting the current date with it; any exception from
                // DateUtils.checkFormat marks it invalid, and then nothing is stored.
                boolean isOk = true;
                try {
                    DateUtils.checkFormat(new Date(), value);
                } catch (Exception e) {
                    isOk = false;
                    e.printStackTrace();
                }

                if (isOk) {
                    //格式规范
                    if (ObjectUtils.isEmpty(value)) {
                        SettingsUtils.putString2("SDATA_DATE_FROMAT", "");
                    } else {
                        SettingsUtils.putString2("SDATA_DATE_FROMAT", value);
                    }
                    sv_date_fromat.setSummary(ObjectUtils.isEmpty(value) ? "yyyy年MMMd日 EEEE HH:mm" : value);
                    return true;
                } else {
                    // Returning false reports the rejection after the toast; the stored pattern
                    // and the summary are left unchanged.
                    MessageHelper.getInstance().showToast("日期格式不规范,请重新设置");
                    return false;
                }
            }

            @Override
            public String getValue() {
                // getString3 takes no default, so the fallback to the default pattern is applied
                // here instead.
                String time = SettingsUtils.getString3("SDATA_DATE_FROMAT");
                if (ObjectUtils.isEmpty(time)) {
                    time = "yyyy年MMMd日 EEEE HH:mm";
                }
                return time;
            }
        });

        // Unlike the date pattern, an empty time pattern has no fallback: the summary stays blank,
        // which matches the help text's note that clearing the field hides it.
        String timeFromate = SettingsUtils.getString2("SDATA_TIME_FROMAT", "");
        sv_time_fromat.setSummary(timeFromate);
        sv_time_fromat.setOnClickListener(new InputView(getActivity(), "托盘时间格式", "注意:清空即可隐藏! " +
                "\nyyyy：阳历-年，如果位数不够，从后向前取值，比如 2019 年，使用 yy 就是 19。" +
                "\nMM：阳历-月，dd：阳历-日，EEEE：星期几。" +
                "\n农历年：农历-年(如:乙亥猪年)，农历月：农历-月日(如:正月初一)" +
                "\nHH：小时(24 小时制)，mm：分钟，ss：秒，aaa上午或者下午。" +
                "\n[海拔]:会被替换成当前的海拔;[温度]:会被替换成当前温度" +
                "\n[方向]:会被替换成当前的方向;[街道]:会被替换成当前的街道信息(XX路11号)" +
                "\n默认是:yyyy 年 MMMdd 日 EEEE HH:mm") {
            @Override
            public boolean validateInput(String value) {
                // Same check-then-store flow as the date field, except that the empty case shows a
                // blank summary instead of a default.
                boolean isOk = true;
                try {
                    DateUtils.checkFormat(new Date(), value);
                } catch (Exception e) {
                    isOk = false;
                    e.printStackTrace();
                }
                if (isOk) {
                    //格式规范
                    if (ObjectUtils.isEmpty(value)) {
                        SettingsUtils.putString2("SDATA_TIME_FROMAT", "");
                    } else {
                        SettingsUtils.putString2("SDATA_TIME_FROMAT", value);
                    }
                    sv_time_fromat.setSummary(ObjectUtils.isEmpty(value) ? "" : value);
                    return true;
                } else {
                    MessageHelper.getInstance().showToast("日期格式不规范,请重新设置");
                    return false;
                }
            }

            @Override
            public String getValue() {
                // Returned as stored, so a cleared time pattern opens the editor empty.
                return SettingsUtils.getString3("SDATA_TIME_FROMAT");
            }
        });

        // The mount and person switches default to off and the rest to on; each key must match a
        // case label in bindSwitch for a change to post any event.
        bindSwitch(sv_show_hud, "SDATA_LAUNCHER_PROMPT_SHOW_HUD", true);
        bindSwitch(sv_show_obd, "SDATA_LAUNCHER_PROMPT_SHOW_OBD", true);
        bindSwitch(sv_show_fwd, "SDATA_LAUNCHER_PROMPT_SHOW_FWD", true);
        bindSwitch(sv_show_fk, "SDATA_LAUNCHER_PROMPT_SHOW_FK", true);
        bindSwitch(sv_show_ty, "SDATA_LAUNCHER_PROMPT_SHOW_TY", true);
        bindSwitch(sv_show_nio, "SDATA_LAUNCHER_PROMPT_SHOW_NIO", true);
        bindSwitch(sv_show_helper, "SDATA_LAUNCHER_PROMPT_SHOW_HELPER", true);
        bindSwitch(sv_show_wifi, "SDATA_LAUNCHER_PROMPT_SHOW_WIFI", true);
        bindSwitch(sv_show_location, "SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", true);
        bindSwitch(sv_show_mount, "SDATA_SHOW_USB_MOUNT", false);
        bindSwitch(sv_prompt_show_persion, "SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false);
        bindSwitch(sv_show_sj, "SDATA_LAUNCHER_PROMPT_SHOW_SJ", true);
        bindSwitch(sv_show_set, "SDATA_LAUNCHER_PROMPT_SHOW_SET", true);
    }

    /**
     * Attaches a BooleanSettingListener for key whose setPersisted posts PromptEvents, then shows
     * the stored value, using defaultValue when the key has no entry. A key with no matching case
     * still gets a switch but posts nothing.
     */
    private void bindSwitch(SetView setView, String key, boolean defaultValue) {
        setView.setOnValueChangeListener(new BooleanSettingListener(key) {
            @Override
            public void setPersisted(boolean newValue) {
                // cases fall through: every later prompt type is refreshed as well
                switch (key) {
                    // For example, toggling SDATA_LAUNCHER_PROMPT_SHOW_SJ posts SJ and then SET,
                    // while the HUD key posts all thirteen types in case order.
                    case "SDATA_LAUNCHER_PROMPT_SHOW_HUD":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.HUD));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_OBD":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.OBD));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_FWD":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.FWD));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_FK":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.FK));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_TY":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.TY));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_NIO":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.NIO));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_HELPER":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.HELPER));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_WIFI":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.WIFI));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_LOCATION":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.LOCATION));
                    case "SDATA_SHOW_USB_MOUNT":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.MOUNT));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_PERSON":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.PERSION));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_SJ":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.SJ));
                    case "SDATA_LAUNCHER_PROMPT_SHOW_SET":
                        EventBus.getDefault().post(new PromptEvent(PromptEvent.Type.SET));
                        // This single break ends every matching path through the switch.
                        break;
                }
            }
        });
        // The stored value is read only after the listener has been attached.
        setView.setChecked(SettingsUtils.getBoolean2(key, defaultValue));
    }

    @Override
    public String getName() {
        return "首页托盘设置";
    }
}
