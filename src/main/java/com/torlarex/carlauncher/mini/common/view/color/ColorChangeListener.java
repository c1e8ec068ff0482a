package com.torlarex.carlauncher.mini.common.view.color;

/**
 * Told the color an XColorPicker now shows and the picked position along its bar.
 */
public interface ColorChangeListener {

    void onColorChanged(int color, int pos);
}
