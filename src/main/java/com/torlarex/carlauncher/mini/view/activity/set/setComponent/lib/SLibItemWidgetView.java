/*
 * Settings page for assigning or clearing four desktop widget slots, two regular and two mini,
 * each stored as an int id under its own settings key. initView shows each slot's state from its
 * stored id and wires its click to showSelectDialog. That method either opens the widget picker
 * with a request code for the slot or, when an id is already stored, asks whether to clear the
 * slot or pick again. Clearing resets the key to -1 and posts an AppChoice for the slot. onEvent
 * handles AppChoice events on the main thread and marks the matching slot as selected.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.dialogs.DesktopWidgetHelper;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.event.AppChoice;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class SLibItemWidgetView extends SetPageView {
    @BindView(R.id.sv_litem_widget1)
    SetView sv_litem_widget1;
    @BindView(R.id.sv_litem_widget2)
    SetView sv_litem_widget2;
    @BindView(R.id.sv_litem_widget1_mini)
    SetView sv_litem_widget1_mini;
    @BindView(R.id.sv_litem_widget2_mini)
    SetView sv_litem_widget2_mini;

    public SLibItemWidgetView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected int getContent() {
        return R.layout.s_lib_layout_item_widget_view;
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        // A stored id counts as chosen only when it is greater than 0, so the default of -1 for an
        // unset key, and also 0, both show "未选择" (not selected).
        sv_litem_widget1.setSummary(SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_ID", -1) > 0 ? "已选择" : "未选择");
        // Each slot passes its own key, its AppChoice value and a distinct request code, 10009 to
        // 10012, which showSelectDialog hands on to DesktopWidgetHelper.pickWidget.
        sv_litem_widget1.setOnClickListener(view -> showSelectDialog(sv_litem_widget1, "SDATA_LITEM_WIDGET1_ID", AppChoice.MusicApp.WIDGET1, 10009));

        sv_litem_widget2.setSummary(SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget2.setOnClickListener(view -> showSelectDialog(sv_litem_widget2, "SDATA_LITEM_WIDGET2_ID", AppChoice.MusicApp.WIDGET2, 10010));

        sv_litem_widget1_mini.setSummary(SettingsUtils.getInt2("SDATA_LITEM_WIDGET1_MINI_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget1_mini.setOnClickListener(view -> showSelectDialog(sv_litem_widget1_mini, "SDATA_LITEM_WIDGET1_MINI_ID", AppChoice.MusicApp.MINI_WIDGET1, 10011));

        sv_litem_widget2_mini.setSummary(SettingsUtils.getInt2("SDATA_LITEM_WIDGET2_MINI_ID", -1) > 0 ? "已选择" : "未选择");
        sv_litem_widget2_mini.setOnClickListener(view -> showSelectDialog(sv_litem_widget2_mini, "SDATA_LITEM_WIDGET2_MINI_ID", AppChoice.MusicApp.MINI_WIDGET2, 10012));

    }

    @Override
    public String getName() {
        return "桌面自定义插件配置";
    }

    /**
     * Runs on the main thread, so the SetView summaries are changed on the UI thread. AppChoice
     * values other than these four slots fall through the switch and change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppChoice appChoice) {
        switch (appChoice.getApp()) {
            case WIDGET1:
                sv_litem_widget1.setSummary("已选择");
                break;
            case WIDGET2:
                sv_litem_widget2.setSummary("已选择");
                break;
            case MINI_WIDGET1:
                sv_litem_widget1_mini.setSummary("已选择");
                break;
            case MINI_WIDGET2:
                sv_litem_widget2_mini.setSummary("已选择");
                break;
        }
    }

    private void showSelectDialog(SetView setView, String key, AppChoice.MusicApp musicApp, int requestId) {
        // Example: with the key holding 42 the user gets the clear-or-reselect dialog, and with -1
        // the picker opens directly.
        if (SettingsUtils.getInt2(key, -1) > 0) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("提示")
                    .setContentText("您需要清理插件还是需要重新选择插件?")
                    .setCancelText("清理插件")
                    .setCancelClickListener(sweetAlertDialog1 -> {
                        sweetAlertDialog1.dismiss();
                        // Writing -1 restores the unset value, so the check in initView shows the
                        // slot as not selected the next time the page is built.
                        SettingsUtils.putInt2(key, -1);
                        EventBus.getDefault().post(new AppChoice(musicApp));
                        // This is set after the post on purpose. With ThreadMode.MAIN and a post
                        // made from the main thread, a registered onEvent runs during post and
                        // marks the slot selected, and this line then sets it back to not
                        // selected.
                        setView.setSummary("未选择");
                    })
                    .setConfirmText("重新选择")
                    .setConfirmClickListener(sweetAlertDialog1 -> {
                        sweetAlertDialog1.dismiss();
                        // The dialog is dismissed before the picker starts, using the same request
                        // code as the direct path below.
                        DesktopWidgetHelper.pickWidget(getActivity(), requestId);
                    })
                    .show();
        } else {
            DesktopWidgetHelper.pickWidget(getActivity(), requestId);
        }
    }
}
