/*
 * Builds the settings page for how many plugins and app columns the home screen shows and how far
 * apart its cards sit. Each of the three rows shows its stored value as a summary and opens a
 * picker when clicked. Each picker reads its current value from SettingsUtils, writes the choice
 * back under the same key, updates the summary and then posts an EventBus event so the launcher
 * can react. The two count pickers post LauncherRefreshEvent at once. The spacing picker saves
 * first and posts HomeSetEvent only if the user confirms a warning dialog.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.launcher.LauncherSize;
import com.torlarex.carlauncher.mini.view.activity.launcher.event.LauncherRefreshEvent;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SHomeItemView extends SetPageView {
    /**
     * Filled in by SHomeItemView_ViewBinding from the page layout; the field is null after unbind.
     */
    @BindView(R.id.sv_item_interval)
    SetView sv_item_interval;

    @BindView(R.id.sv_launcher_item_num)
    SetView sv_launcher_item_num;

    @BindView(R.id.sv_launcher_app_num)
    SetView sv_launcher_app_num;

    public SHomeItemView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        // The summary is the stored number (3 when unset) plus the same unit suffix given to the
        // picker, so it reads the same as the selectedText written back after a change.
        sv_launcher_item_num.setSummary(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_NUM", 3) + "个");
        // The bounds 2 and 5 are handed to SeekBarSetView along with the title and unit, and the
        // default of 3 lies between them.
        sv_launcher_item_num.setOnClickListener(new SeekBarSetView(getActivity(), "请选择首页的插件数量", "个", 2, 5) {
            @Override
            public void onValueChanged(Integer selected, String selectedText) {
                // The value is stored before the event is posted, so anything that reads this key
                // while handling LauncherRefreshEvent sees the new count.
                SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_NUM", selected);
                sv_launcher_item_num.setSummary(selectedText);
                EventBus.getDefault().post(new LauncherRefreshEvent());
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_NUM", 3);
            }
        });

        sv_launcher_app_num.setSummary(SettingsUtils.getInt2("SDATA_LAUNCHER_APP_NUM", 3) + "个");
        sv_launcher_app_num.setOnClickListener(new SeekBarSetView(getActivity(), "请选择首APP页列数", "个", 2, 5) {
            @Override
            public void onValueChanged(Integer selected, String selectedText) {
                SettingsUtils.putInt2("SDATA_LAUNCHER_APP_NUM", selected);
                sv_launcher_app_num.setSummary(selectedText);
                EventBus.getDefault().post(new LauncherRefreshEvent());
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_LAUNCHER_APP_NUM", 3);
            }
        });

        // The stored value is a LauncherSize id, not an index; when nothing is stored, XIAO's id
        // is the default and fromId turns it back into the constant whose name is shown.
        sv_item_interval.setSummary(LauncherSize.fromId(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_INTERVAL", LauncherSize.XIAO.getId())).getName());
        sv_item_interval.setOnClickListener(new ListSelectView<LauncherSize>(getActivity(), "请选择首页卡片间隔") {

            @Override
            public Collection<LauncherSize> getAll() {
                // Every LauncherSize constant is offered, in declaration order.
                return Arrays.asList(LauncherSize.values());
            }

            @Override
            public boolean onSelected(LauncherSize launcherSize) {
                // The choice is saved and shown at once, whichever dialog button is pressed later;
                // cancelling only skips the immediate reload.
                SettingsUtils.putInt2("SDATA_LAUNCHER_ITEM_INTERVAL", launcherSize.getId());
                sv_item_interval.setSummary(launcherSize.getName());

                SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
                // Only the confirm button dismisses the dialog and posts HomeSetEvent; the cancel
                // button posts nothing.
                pDialog.setTitleText("警告!").setContentText("是否立即生效,立即生效首页将会重新加载").setCancelText("下次重启").setConfirmText("立即生效").setConfirmClickListener(sweetAlertDialog -> {
                    pDialog.dismiss();
                    EventBus.getDefault().post(new HomeSetEvent());
                }).show();
                return true;
            }

            @Override
            public LauncherSize getCurr() {
                // Uses the same key and XIAO default as the summary, so the picker opens on the
                // value that is shown.
                return LauncherSize.fromId(SettingsUtils.getInt2("SDATA_LAUNCHER_ITEM_INTERVAL", LauncherSize.XIAO.getId()));
            }
        });


    }


    @Override
    protected int getContent() {
        // This layout must contain the three ids bound above, or binding fails.
        return R.layout.s_home_item;
    }

    @Override
    public String getName() {
        return "首页插件设置";
    }
}
