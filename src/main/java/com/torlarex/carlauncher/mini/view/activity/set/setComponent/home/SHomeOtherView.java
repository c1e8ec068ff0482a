/*
 * Builds the page for the remaining home-screen options: the card transition animation, four
 * switches, and two free-text patterns for the tray date and time. Every row reads its stored
 * value from SettingsUtils for its summary and writes changes back under the same key. Most
 * changes are passed on to the launcher through EventBus. The date pattern falls back to a
 * built-in default wherever the stored text is empty. The time pattern keeps empty text as empty.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.launcher.ItemTransition;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.BooleanEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.LayoutSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.event.FlagHolder;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SHomeOtherView extends SetPageView {
    @BindView(R.id.sv_home_full)
    SetView sv_home_full;

    @BindView(R.id.sv_date_fromat)
    SetView sv_date_fromat;

    @BindView(R.id.sv_time_fromat)
    SetView sv_time_fromat;

    @BindView(R.id.sv_launcher_show_dock_label)
    SetView sv_launcher_show_dock_label;

    @BindView(R.id.sv_dock_tiaojieyinliang)
    SetView sv_dock_tiaojieyinliang;

    @BindView(R.id.sv_prompt_show_persion)
    SetView sv_prompt_show_persion;

    @BindView(R.id.sv_item_tran)
    SetView sv_item_tran;

    public SHomeOtherView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        ThemeManager.init();

        // The stored value is an ItemTransition id, and None's id is the default when nothing is
        // stored.
        sv_item_tran.setSummary(ItemTransition.fromId(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_TRAN", ItemTransition.None.getId())).getName());
        sv_item_tran.setOnClickListener(new ListSelectView<ItemTransition>(getActivity(), "请选择首页切换动画") {
            @Override
            public Collection<ItemTransition> getAll() {
                return Arrays.asList(ItemTransition.values());
            }

            @Override
            public boolean onSelected(ItemTransition itemTransition) {
                SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_TRAN", itemTransition.getId());
                sv_item_tran.setSummary(itemTransition.getName());
                // Unlike the full-screen switch, this posts LayoutSetEvent right away with no
                // confirmation dialog.
                EventBus.getDefault().post(new LayoutSetEvent());
                return true;
            }

            @Override
            public ItemTransition getCurr() {
                return ItemTransition.fromId(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_TRAN", ItemTransition.None.getId()));
            }
        });


        sv_prompt_show_persion.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_PROMPT_SHOW_PERSON") {
            @Override
            public void setPersisted(boolean value) {
                // FlagHolder carries only the new value, so its receivers have to know it comes
                // from this switch.
                EventBus.getDefault().post(new FlagHolder(value));
            }
        });
        // This switch defaults to false, while the others on this page default to true.
        sv_prompt_show_persion.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false));

        // A plain BooleanSettingListener with no override, so this switch posts no event.
        sv_dock_tiaojieyinliang.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG"));
        sv_dock_tiaojieyinliang.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", true));

        sv_launcher_show_dock_label.setOnValueChangeListener(new BooleanSettingListener("SDATA_LAUNCHER_DOCK_LABEL_SHOW") {
            @Override
            public void setPersisted(boolean value) {
                // BooleanEvent carries only the flag, so listeners must tell by type alone that it
                // refers to dock labels.
                EventBus.getDefault().post(new BooleanEvent(value));

            }
        });
        sv_launcher_show_dock_label.setChecked(SettingsUtils.getBoolean2("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));

        // The same default pattern appears four times in this method: here, at the fallback just
        // below, in the summary and in getValue. They must stay identical.
        String dailFromat = SettingsUtils.getString2("SDATA_DATE_FROMAT", "yyyy年MMMd日 农历年 农历月 EEEE HH:mm");
        // This also covers a stored value that is present but empty, which the default argument
        // alone would not replace.
        if (ObjectUtils.isEmpty(dailFromat)) {
            dailFromat = "yyyy年MMMd日 农历年 农历月 EEEE HH:mm";
        }
        sv_date_fromat.setSummary(dailFromat);
        sv_date_fromat.setOnClickListener(new InputView(getActivity(), "托盘日期格式", "注意:清空可恢复默认!如需隐藏,直接输入 不显示 即可!") {
            @Override
            public boolean validateInput(String text) {
                // Empty input passes null rather than the default pattern, so storage holds no
                // pattern and every read falls back. For example, clearing the field shows the
                // default pattern in both the summary and the editor next time.
                if (ObjectUtils.isEmpty(text)) {
                    SettingsUtils.putString2("SDATA_DATE_FROMAT", null);
                } else {
                    SettingsUtils.putString2("SDATA_DATE_FROMAT", text);
                }
                sv_date_fromat.setSummary(ObjectUtils.isEmpty(text) ? "yyyy年MMMd日 农历年 农历月 EEEE HH:mm" : text);
                // Every input is accepted, including empty text.
                return true;
            }

            @Override
            public String getValue() {
                // getString3 takes no default, so an empty or missing value is replaced here to
                // match the summary.
                String old = SettingsUtils.getString3("SDATA_DATE_FROMAT");
                return ObjectUtils.isEmpty(old) ? "yyyy年MMMd日 农历年 农历月 EEEE HH:mm" : old;
            }

        });

        // The default is empty, so the summary can be blank when no time pattern is stored.
        String timeFromat = SettingsUtils.getString2("SDATA_TIME_FROMAT", "");
        sv_time_fromat.setSummary(timeFromat);
        sv_time_fromat.setOnClickListener(new InputView(getActivity(), "托盘时间格式", "注意:清空即可隐藏") {
            @Override
            public boolean validateInput(String text) {
                // Empty or null input is stored as an empty string, not null, unlike the date
                // pattern.
                if (ObjectUtils.isEmpty(text)) {
                    SettingsUtils.putString2("SDATA_TIME_FROMAT", "");
                } else {
                    SettingsUtils.putString2("SDATA_TIME_FROMAT", text);
                }
                sv_time_fromat.setSummary(ObjectUtils.isEmpty(text) ? "" : text);
                return true;
            }

            @Override
            public String getValue() {
                // Returned without any fallback, so the editor opens empty when no time pattern is
                // stored.
                return SettingsUtils.getString3("SDATA_TIME_FROMAT");
            }
        });

        sv_home_full.setOnValueChangeListener(new BooleanSettingListener("SDATA_HOME_FULL") {
            @Override
            public void setPersisted(boolean value) {
                // Only confirming dismisses the dialog and posts HomeSetEvent; cancelling posts
                // nothing.
                SweetAlertDialog pDialog = new SweetAlertDialog(SHomeOtherView.this.getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("警告!").setContentText("是否立即生效,立即生效首页将会重新加载").setCancelText("下次重启").setConfirmText("立即生效").setConfirmClickListener(sweetAlertDialog -> {
                    pDialog.dismiss();
                    EventBus.getDefault().post(new HomeSetEvent());
                }).show();


            }
        });
        // Full screen defaults to true when nothing is stored.
        sv_home_full.setChecked(SettingsUtils.getBoolean2("SDATA_HOME_FULL", true));
    }

    @Override
    protected int getContent() {
        return R.layout.s_home_other;
    }

    @Override
    public String getName() {
        return "首页其他设置";
    }
}
