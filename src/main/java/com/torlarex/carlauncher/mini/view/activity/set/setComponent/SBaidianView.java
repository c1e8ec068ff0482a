/*
 * Settings page for the floating popup, with one SetView row for each option. Each row reads its
 * current value from SettingsUtils under an SDATA_BAIDIAN_POPUP_* key, writes changes back and
 * pushes them into the FloatingPopup singleton. The switch shows or hides the popup. Size and
 * alpha open seek-bar dialogs, and both press actions open list dialogs over every PopupAction
 * value. Each summary is set once when the page is built and rewritten inside its change callback,
 * so the row text follows the stored value.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;
import com.torlarex.carlauncher.mini.view.popup.FloatingPopup;

import java.util.Arrays;
import java.util.Collection;

/**
 * Only a SetActivity constructor exists, so the lint warning about missing standard View
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class SBaidianView extends SetPageView {
    /**
     * Filled by SBaidianView_ViewBinding from the ids in R.layout.s_baidian_view.
     */
    @BindView(R.id.sv_open)
    SetView sv_open;
    @BindView(R.id.sv_size)
    SetView sv_size;
    @BindView(R.id.sv_touming)
    SetView sv_touming;
    @BindView(R.id.sv_click)
    SetView sv_click;
    @BindView(R.id.sv_long_click)
    SetView sv_long_click;

    public SBaidianView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        // The same key is read back for the initial switch state below; this override shows the
        // popup on true and hides it on false.
        sv_open.setOnValueChangeListener(new BooleanSettingListener("SDATA_BAIDIAN_POPUP_OPEN") {
            @Override
            public void setPersisted(boolean value) {
                if (value) {
                    // The singleton is given the application context once, before its first show,
                    // and the check keeps a later toggle from initializing it again.
                    if (!FloatingPopup.getInstance().isInitialized()) {
                        FloatingPopup.getInstance().init(AppManager.getInstance().getApplication());
                    }
                    FloatingPopup.getInstance().show();
                } else {
                    FloatingPopup.getInstance().hide();
                }
            }
        });
        // With no stored value the switch starts off.
        sv_open.setChecked(SettingsUtils.getBoolean2("SDATA_BAIDIAN_POPUP_OPEN", false));
        sv_size.setOnClickListener(new SeekBarSetView(getActivity(), "选择白点大小", "", 1, 10) {
            @Override
            public void onValueChanged(Integer value, String selectedText) {
                // Order matters: the value is stored first, then shown as plain text (7 shows
                // "7"), then handed to the popup as its size.
                SettingsUtils.putInt2("SDATA_BAIDIAN_POPUP_ZOOM", value);
                sv_size.setSummary(value + "");
                FloatingPopup.getInstance().setSize(value);
            }

            @Override
            public Integer getCurr() {
                // Default 5 matches the one used for the summary below, so dialog and row agree
                // before anything is saved.
                return SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ZOOM", 5);
            }
        });
        sv_size.setSummary(SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ZOOM", 5) + "");
        // Alpha is kept as a tenth-scale integer and shown as a percentage.
        sv_touming.setOnClickListener(new SeekBarSetView(getActivity(), "选择白点透明度", "", 4, 10) {
            @Override
            public void onValueChanged(Integer value, String selectedText) {
                // Stored before applyAlpha is called, since applyAlpha receives no value of its
                // own.
                SettingsUtils.putInt2("SDATA_BAIDIAN_POPUP_ALPHA", value);
                FloatingPopup.getInstance().applyAlpha();
                // Stored 6 shows as "60%".
                sv_touming.setSummary((10 * value) + "%");
            }

            @Override
            public Integer getCurr() {
                // Default 6 matches the summary default below, giving "60%" on a fresh install.
                return SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ALPHA", 6);
            }
        });
        sv_touming.setSummary((10 * SettingsUtils.getInt2("SDATA_BAIDIAN_POPUP_ALPHA", 6)) + "%");
        // Short-press action name is shown from the saved value; load and save go through the
        // PopupAction static helpers.
        sv_click.setSummary(FloatingPopup.PopupAction.loadClickAction().getName());
        // getAll offers every PopupAction constant, and getCurr supplies the saved one to the
        // dialog.
        sv_click.setOnClickListener(new ListSelectView<FloatingPopup.PopupAction>(getActivity(), "请选择短按处理") {
            @Override
            public Collection<FloatingPopup.PopupAction> getAll() {
                return Arrays.asList(FloatingPopup.PopupAction.values());
            }

            @Override
            public boolean onSelected(FloatingPopup.PopupAction item) {
                // Saved first, then the row text is updated to the new action's name.
                FloatingPopup.PopupAction.saveClickAction(item);
                sv_click.setSummary(item.getName());
                return true;
            }

            @Override
            public FloatingPopup.PopupAction getCurr() {
                return FloatingPopup.PopupAction.loadClickAction();
            }
        });
        // Long press is set up like short press but uses its own load and save pair, so the two
        // actions are stored apart.
        sv_long_click.setSummary(FloatingPopup.PopupAction.loadLongClickAction().getName());
        sv_long_click.setOnClickListener(new ListSelectView<FloatingPopup.PopupAction>(getActivity(), "请选择长按处理") {
            @Override
            public Collection<FloatingPopup.PopupAction> getAll() {
                return Arrays.asList(FloatingPopup.PopupAction.values());
            }

            @Override
            public boolean onSelected(FloatingPopup.PopupAction item) {
                FloatingPopup.PopupAction.saveLongClickAction(item);
                sv_long_click.setSummary(item.getName());
                return true;
            }

            @Override
            public FloatingPopup.PopupAction getCurr() {
                return FloatingPopup.PopupAction.loadLongClickAction();
            }
        });
    }


    @Override
    protected int getContent() {
        // Layout must contain the five ids bound below, or binding fails.
        return R.layout.s_baidian_view;
    }

    @Override
    public String getName() {
        // Title of this page in the settings screen.
        return "小白点设置";
    }
}
