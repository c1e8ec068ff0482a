package com.torlarex.libs.filepicker2;

/**
 * Options of one {@link LFilePickerView}; set them before {@link LFilePickerView#setConfig}.
 */
public class FilePickerConfig {
    // true: lfile_view (day), false: lfile_view_n (night)
    public boolean useDefaultLayout = true;
    public boolean multiMode = false;
    // label of the confirm button; null keeps the default text
    public String addText;
    // shown when confirming with nothing selected; empty uses the default text
    public String notFoundMessage;
    // null or empty starts at the external storage root
    public String startPath;
    // extensions without the dot; null lists every file
    public String[] fileTypes;
    // true leaves folders out of the lists
    public boolean filterDirs = false;
    public boolean includeHidden = false;
    // bytes; 0 or less means no limit
    public long sizeLimit = 0;
    // 0 or less means no limit
    public int maxNum = 0;

    public void setDayTheme(boolean dayTheme) {
        this.useDefaultLayout = dayTheme;
    }

    public void setEmptySelectTip(String tip) {
        this.notFoundMessage = tip;
    }

    public void setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
    }

    public void setMaxCount(int maxCount) {
        this.maxNum = maxCount;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
