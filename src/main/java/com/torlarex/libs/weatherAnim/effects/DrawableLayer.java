/*
 * Draws a Drawable stretched to the element's bounds on every frame, ignoring the frame time, and
 * draws nothing when built with null.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

/**
 * Draws a drawable stretched over the bounds, without animation.
 */
public class DrawableLayer extends BaseWeatherElement {
    private Drawable drawable;

    public DrawableLayer(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        if (drawable == null) {
            return;
        }
        // Bounds are applied again on each draw, so a change to the element's bounds shows on the
        // next frame.
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
}
