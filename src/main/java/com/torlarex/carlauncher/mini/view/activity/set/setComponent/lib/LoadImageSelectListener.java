package com.torlarex.carlauncher.mini.view.activity.set.setComponent.lib;

import com.torlarex.carlauncher.mini.common.util.SettingsUtils;

import filepicker.FilePicker;

/**
 * Stores the image chosen on the load-mask page as SDATA_LOAD_POPUP_IMAGE and shows its path.
 */
public class LoadImageSelectListener implements FilePicker.OnFilePickListener {

    private final SLoadView view;

    public LoadImageSelectListener(SLoadView view) {
        this.view = view;
    }

    @Override
    public void onFilePicked(String path) {
        SettingsUtils.putString2("SDATA_LOAD_POPUP_IMAGE", path);
        view.sv_load_path.setSummary(path);
    }
}
