package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.device.DeviceUtils;
import com.torlarex.carlauncher.mini.dialogs.ImagePicker;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;

/**
 * 全局加载遮罩
 */
@SuppressLint("ViewConstructor")
public class SLoadView extends SetPageView {
    public SLoadView(SetActivity setActivity) {
        super(setActivity);
    }

    @BindView(R.id.sv_load_path)
    SetView sv_load_path;

    @Override
    protected void initData() {
        ThemeManager.init();

        // 长按清除已选图片
        sv_load_path.setOnLongClickListener(v -> {
            sv_load_path.setSummary("");
            // Clearing stores an empty string, which LoadWin treats as "show the built-in image".
            SettingsUtils.putString2("SDATA_LOAD_POPUP_IMAGE", "");
            return true;
        });
        sv_load_path.setSummary(SettingsUtils.getString3("SDATA_LOAD_POPUP_IMAGE"));
        // The picker returns exactly one image file (jpg, png, jpeg, bmp or gif). LoadWin checks
        // only the ".gif" suffix, and that check is case-sensitive.
        sv_load_path.setOnClickListener(v -> ImagePicker.pickFile(getActivity(), "请选择一个图片", new LoadImageSelectListener(this)));
    }

    @Override
    public String getName() {
        return "全局加载遮罩";
    }

    @Override
    protected int getContent() {
        // Both layout variants must contain view R.id.sv_load_path, or binding throws.
        if (DeviceUtils.isTablet((Context) getActivity())) {
            return R.layout.s_load_view;
        }
        return R.layout.s_load_view_2;
    }
}
