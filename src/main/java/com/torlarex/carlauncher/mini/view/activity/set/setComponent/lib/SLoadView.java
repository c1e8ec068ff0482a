package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.common.theme.ThemeUtils;
import com.torlarex.carlauncher.mini.common.util.PreferenceUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.helper.DeviceUtils;
import com.torlarex.carlauncher.mini.helper.chooser.FileChooser;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetComponent;

/**
 * 全局加载遮罩
 */
@SuppressLint("ViewConstructor")
public class SLoadView extends SetComponent {
    public SLoadView(SetActivity setActivity) {
        super(setActivity);
    }

    @BindView(2131296861)
    SetView sv_load_path;

    @Override
    protected void initData() {
        ThemeUtils.init();

        // 长按清除已选图片
        sv_load_path.setOnLongClickListener(v -> {
            sv_load_path.setSummary("");
            // Clearing stores an empty string, which LoadWin treats as "show the built-in image".
            PreferenceUtils.putString("SDATA_LOAD_POPUP_IMAGE", "");
            return true;
        });
        sv_load_path.setSummary(PreferenceUtils.getString("SDATA_LOAD_POPUP_IMAGE"));
        // The chooser allows exactly one file. LoadWin checks only the ".gif" suffix, and that
        // check is case-sensitive.
        sv_load_path.setOnClickListener(v -> FileChooser.choose(getActivity(), new String[]{"jpg", "png", "jpeg", "bmp", "gif"}, 1, "请选择一个图片", new LoadImageSelectListener(this)));
    }

    @Override
    public String getName() {
        return "全局加载遮罩";
    }

    @Override
    protected int getContent() {
        // Both layout variants must contain view 2131296861, or binding throws.
        if (DeviceUtils.isTablet((Context) getActivity())) {
            return 2131493007;
        }
        return 2131493008;
    }
}
