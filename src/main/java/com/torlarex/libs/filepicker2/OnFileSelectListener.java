package com.torlarex.libs.filepicker2;

/**
 * Receives the absolute paths chosen in a {@link LFilePickerView}.
 */
public interface OnFileSelectListener {
    void onSelected(String[] paths);
}
