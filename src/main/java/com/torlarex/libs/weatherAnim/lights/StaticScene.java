/*
 * Draws a scene without animation: each bounds change adds one DrawableLayer that fills the
 * bounds, and no emitters. That single element still lets WeatherDrawable.start run its periodic
 * redraw, which needs at least one element or emitter.
 */
package com.torlarex.libs.weatherAnim.lights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.WeatherElement;
import com.torlarex.libs.weatherAnim.effects.DrawableLayer;

import java.util.List;

public class StaticScene extends WeatherDrawable {
    private Drawable drawable;

    public StaticScene(final Context context, final Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void createElements(List<WeatherElement> elements, Rect bounds) {
        DrawableLayer layer = new DrawableLayer(drawable);
        layer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        elements.add(layer);
    }
}
