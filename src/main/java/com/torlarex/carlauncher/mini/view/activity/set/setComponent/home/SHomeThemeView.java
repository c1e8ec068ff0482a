/*
 * Builds the theme settings page with three entries: a brightness threshold chosen on a
 * SeekBarSetView and stored as an int, a skin picker over the SkinTheme values, and a button that
 * toasts the current system brightness. initView writes each stored value into its summary and
 * attaches the matching editor. Each editor then rewrites its own summary after saving, so the
 * page shows the new value without rebuilding.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.BrightnessUtils;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.ex.manager.skin.SkinTheme;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SHomeThemeView extends SetPageView {

    @BindView(R.id.sv_plugin_theme)
    SetView sv_plugin_theme;
    @BindView(R.id.sv_show_liangdu)
    SetView sv_show_liangdu;
    @BindView(R.id.sv_change_liangdu)
    SetView sv_change_liangdu;

    public SHomeThemeView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        // Small screens use s_home_theme_view and others use s_home_theme_view_2; both must
        // contain the three ids bound by SHomeThemeView_ViewBinding.
        return DeviceUtils.isSmallScreen(getActivity()) ? R.layout.s_home_theme_view : R.layout.s_home_theme_view_2;
    }

    @Override
    public String getName() {
        return "主题设置";
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        // The default 800 also appears in getCurr; both must change together, or the summary and
        // the seek bar start from different values.
        sv_change_liangdu.setSummary("当前阈值：" + SettingsUtils.getInt2("SDATA_CHANGE_SKIN_LIANGDU", 800));
        sv_change_liangdu.setOnClickListener(new SeekBarSetView(getActivity(), "亮度阈值", "", 0, 3000, 1) {
            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_CHANGE_SKIN_LIANGDU", 800);
            }

            @Override
            public void onValueChanged(Integer value, String tag) {
                // Saves first, then rewrites the summary from the same value.
                SettingsUtils.putInt2("SDATA_CHANGE_SKIN_LIANGDU", value.intValue());
                sv_change_liangdu.setSummary("当前阈值：" + value);
            }
        });

        sv_plugin_theme.setSummary(SkinTheme.getCurrent().getName());
        sv_plugin_theme.setOnClickListener(new ListSelectView<SkinTheme>(getActivity(), "请选择皮肤模式") {

            @Override
            public SkinTheme getCurr() {
                return SkinTheme.getCurrent();
            }

            @Override
            public Collection<SkinTheme> getAll() {
                // Every SkinTheme constant is offered, in declaration order.
                return Arrays.asList(SkinTheme.values());
            }

            @Override
            public boolean onSelected(SkinTheme skinTheme) {
                // The choice is stored through SkinTheme.setCurrent before the summary changes,
                // and returning true accepts it.
                SkinTheme.setCurrent(skinTheme);
                sv_plugin_theme.setSummary(skinTheme.getName());
                return true;
            }
        });
        sv_show_liangdu.setOnClickListener(v -> {
            // Brightness is read on each tap, so the toast shows the value at that moment.
            int brightness = BrightnessUtils.getBrightness(getContext());
            MessageHelper.getInstance().showToast("当前系统亮度:" + brightness);
        });
    }
}
