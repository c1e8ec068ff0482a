/*
 * Builds the home-wallpaper page. It has switches for the neizhi wallpaper (plain and night) and
 * the system wallpaper, two seek-bar rows for change time and ss, and two rows that open a
 * WallpaperGridView for type 0 and type 1 images. Every value lives in SettingsUtils under an
 * SDATA_ key, and each row gets its listener first and then its stored value. The neizhi switches
 * post StyleSetEvent, the system-wallpaper switch can post HomeSetEvent, and the seek bars write
 * their key and refresh their summary.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.BooleanSettingListener;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;
import com.torlarex.carlauncher.mini.view.activity.set.event.HomeSetEvent;
import com.torlarex.carlauncher.mini.view.activity.set.event.StyleSetEvent;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeWallpaperView extends SetPageView {

    @BindView(R.id.sv_open_neizhi_wallpaper)
    SetView sv_open_neizhi_wallpaper;

    @BindView(R.id.sv_open_neizhi_wallpaper_night)
    SetView sv_open_neizhi_wallpaper_night;

    @BindView(R.id.sv_change_time)
    SetView sv_change_time;

    @BindView(R.id.sv_file_path)
    SetView sv_file_path;

    @BindView(R.id.sv_file_path_night)
    SetView sv_file_path_night;

    @BindView(R.id.sv_home_wallpaper)
    SetView sv_home_wallpaper;

    /**
     * tv_t1 and tv_t2 only carry the fixed help texts set at the start of initView.
     */
    @BindView(R.id.tv_t1)
    TextView tv_t1;

    @BindView(R.id.tv_t2)
    TextView tv_t2;

    @BindView(R.id.sv_wallpaper_ss)
    SetView sv_wallpaper_ss;

    public SHomeWallpaperView(SetActivity activityIn) {
        super(activityIn);
    }

    @Override
    protected void initView() {
        ThemeManager.init();
        tv_t1.setText("系统壁纸:\n会覆盖当前所有的壁纸选项,依托于系统进行展示");
        tv_t2.setText("自定义壁纸:\n需要关闭<使用系统壁纸>功能(不关闭则无效),目录内必须有图片");
        sv_open_neizhi_wallpaper.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_NEIZHI_WALLPAPER") {
            @Override
            public void setPersisted(boolean isChecked) {
                // Any change posts StyleSetEvent so listeners can reapply the
                // wallpaper without a home reload.
                EventBus.getDefault().post(new StyleSetEvent());
            }
        });
        // Reads the key with false as the default, so a switch with no stored value shows off.
        sv_open_neizhi_wallpaper.setChecked(SettingsUtils.getBoolean2("SDATA_USE_NEIZHI_WALLPAPER", false));

        sv_open_neizhi_wallpaper_night.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_NEIZHI_WALLPAPER_NIGHT") {
            @Override
            public void setPersisted(boolean isChecked) {
                EventBus.getDefault().post(new StyleSetEvent());
            }
        });
        sv_open_neizhi_wallpaper_night.setChecked(SettingsUtils.getBoolean2("SDATA_USE_NEIZHI_WALLPAPER_NIGHT", false));

        // The change time is kept in SDATA_WALLPAPER_CHANGE_TIME as a whole number of minutes; on
        // change, the summary takes the text that SeekBarSetView passes in.
        sv_change_time.setOnClickListener(new SeekBarSetView(getActivity(), "切换时间", "分钟", 5, 30) {
            @Override
            public void onValueChanged(Integer value, String text) {
                SettingsUtils.putInt2("SDATA_WALLPAPER_CHANGE_TIME", value);
                sv_change_time.setSummary(text);
            }

            @Override
            public Integer getCurr() {
                // The default 5 here must match the default in the summary line below, or the
                // first-open summary and the seek bar would disagree.
                return SettingsUtils.getInt2("SDATA_WALLPAPER_CHANGE_TIME", 5);
            }
        });
        // The startup summary appends the unit to the stored number; with nothing stored, 5 gives
        // 5 followed by the minutes unit.
        sv_change_time.setSummary(SettingsUtils.getInt2("SDATA_WALLPAPER_CHANGE_TIME", 5) + "分钟");
        // Each path row gets its own WallpaperGridView, built once here and reused on every click;
        // the second argument is the wallpaper type, 1 for sv_file_path_night and 0 for
        // sv_file_path.
        sv_file_path_night.setOnClickListener(new WallpaperGridView(getActivity(), 1));
        sv_file_path.setOnClickListener(new WallpaperGridView(getActivity(), 0));
        sv_home_wallpaper.setOnValueChangeListener(new BooleanSettingListener("SDATA_USE_SYS_WALLPAPER") {
            @Override
            public void setPersisted(boolean isChecked) {
                // Only the confirm button posts HomeSetEvent; cancelling leaves the stored
                // value changed, but the home screen is not reloaded now.
                new SweetAlertDialog(SHomeWallpaperView.this.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("警告!")
                        .setContentText("是否立即生效,立即生效首页将会重新加载")
                        .setCancelText("下次重启")
                        .setConfirmText("立即生效")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            EventBus.getDefault().post(new HomeSetEvent());
                        }).show();
            }
        });
        // Reads SDATA_USE_SYS_WALLPAPER with false as the default, matching the two neizhi
        // switches.
        sv_home_wallpaper.setChecked(SettingsUtils.getBoolean2("SDATA_USE_SYS_WALLPAPER", false));

        // ss is stored as a small integer in SDATA_WALLPAPER_SS; the "0%" unit makes it read as a
        // percentage in steps of ten.
        sv_wallpaper_ss.setOnClickListener(new SeekBarSetView(getActivity(), "缩放比例", "0%", 1, 10) {
            @Override
            public void onValueChanged(Integer value, String text) {
                SettingsUtils.putInt2("SDATA_WALLPAPER_SS", value);
                sv_wallpaper_ss.setSummary(text);
            }

            @Override
            public Integer getCurr() {
                return SettingsUtils.getInt2("SDATA_WALLPAPER_SS", 10);
            }
        });
        // The summary applies the same suffix to the stored value: the default 10 shows as 100%,
        // and a stored 7 shows as 70%.
        sv_wallpaper_ss.setSummary(SettingsUtils.getInt2("SDATA_WALLPAPER_SS", 10) + "0%");
    }

    @Override
    protected int getContent() {
        return R.layout.activity_set_home_wallpaper;
    }

    @Override
    public String getName() {
        return "首页壁纸设置";
    }
}
