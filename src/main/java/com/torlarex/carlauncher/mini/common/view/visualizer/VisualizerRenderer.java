package com.torlarex.carlauncher.mini.common.view.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws one frame of audio data into the visualizer's canvas, within bounds.
 */
public interface VisualizerRenderer {

    void drawWaveform(Canvas canvas, byte[] waveform, Rect bounds);

    void drawFft(Canvas canvas, byte[] fft, Rect bounds);
}
