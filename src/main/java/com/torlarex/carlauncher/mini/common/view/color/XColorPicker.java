/*
 * Draws a horizontal hue bar and reports colors picked from it. onSizeChanged builds a gradient
 * across the width, and onDraw paints that gradient with an outlined white marker at the x that
 * matches the current color's hue. A touch maps its x to a hue, stores the fully saturated color
 * and passes it, with that x, to the listener. setColor stores any color, but only its hue decides
 * where the marker sits.
 */
package com.torlarex.carlauncher.mini.common.view.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue bar: touching or dragging along it picks a fully saturated color; setColor moves the
 * marker to a color's hue.
 */
public class XColorPicker extends View {

    /**
     * With null positions in the LinearGradient, these stops are spread evenly from x 0 to the
     * width, so the position along the bar is linear in hue.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private ColorChangeListener listener;

    public XColorPicker(Context context) {
        this(context, null);
    }

    public XColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorSelectListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /**
     * Linear map from 0..360 degrees to 0..width, for example hue 120 on a 360 px bar gives x 120.
     */
    private float hueToX(float hue) {
        return hue / 360f * getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient ends at w, so it has to be rebuilt whenever the size changes.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float x = hueToX(hsv[0]);
        // The marker is 8 px wide, centred on the hue's x, and inset 2 px at the top and bottom.
        canvas.drawRect(x - 4, 2, x + 4, getHeight() - 2, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width would make the hue division below divide by zero.
        if (getWidth() == 0) {
            return false;
        }
        // The clamp keeps the hue below 360 so it cannot wrap back to 0: on a 200 px bar a touch
        // at 250 becomes x 199, which gives hue 358.2.
        float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
        // Down, move and up events all pick a color, so dragging updates the listener
        // continuously.
        color = Color.HSVToColor(new float[]{x / getWidth() * 360f, 1f, 1f});
        invalidate();
        if (listener != null) {
            listener.onColorChanged(color, (int) x);
        }
        return true;
    }
}
