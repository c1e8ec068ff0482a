/*
 * Wraps an LFilePickerView in a dialog. Callers pass root paths, single or multiple selection, a
 * maximum count and a result listener through setOptions. initView turns these into a
 * FilePickerConfig for the picker. When the picker reports a selection, the listener receives it
 * first and then the dialog closes.
 */
package com.torlarex.carlauncher.mini.view.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.utils.DeviceUtils;
import com.torlarex.carlauncher.mini.view.base.AppBaseDialog;
import com.torlarex.libs.filepicker2.FilePickerConfig;
import com.torlarex.libs.filepicker2.LFilePickerView;
import com.torlarex.libs.filepicker2.OnFileSelectListener;

public class FileSelectDialog extends AppBaseDialog<FileSelectDialog> {

    @BindView(R.id.filePickerView2)
    LFilePickerView filePickerView;

    private String[] paths;
    private boolean multiSelect;
    private int maxCount;
    private OnFileSelectListener listener;

    public FileSelectDialog(Activity context, String title) {
        super(context, title);
        widthScale(0.7f);
        heightScale(0.8f);
    }

    /**
     * Must run before initView reads these fields; otherwise paths stays null, maxCount 0 and
     * multiSelect false.
     */
    public void setOptions(String[] paths, boolean multiSelect, int maxCount, OnFileSelectListener listener) {
        this.paths = paths;
        this.multiSelect = multiSelect;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    public void initView() {
        LFilePickerView pickerView = filePickerView;
        FilePickerConfig config = new FilePickerConfig();
        config.setLargeLayout(DeviceUtils.isLargeScreen(activity));
        config.setHint("至少选择一个文件");
        config.setPaths(this.paths);
        config.setMaxCount(this.maxCount);
        config.setMultiSelect(this.multiSelect);
        pickerView.setConfig(config);
        // The lambda's paths parameter is the picked selection and shadows the paths field that
        // holds the configured roots.
        filePickerView.setOnFileSelectListener(paths -> {
            if (listener != null) {
                listener.onFileSelect(paths);
            }
            dismiss();
        });
    }

    @Override
    protected int[] getLayoutIds() {
        // Both array entries name the same layout resource.
        return new int[]{R.layout.file_select_dialog, R.layout.file_select_dialog};
    }
}
