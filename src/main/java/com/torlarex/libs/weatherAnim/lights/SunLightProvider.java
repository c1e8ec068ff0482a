/*
 * Builds the element list for a sunny scene. The supplied source drawable becomes a full-size
 * background layer, followed by a PulsingSunLayer that uses two resource drawables and sits in a
 * square near the top centre of the bounds.
 */
package com.torlarex.libs.weatherAnim.lights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.WeatherElement;
import com.torlarex.libs.weatherAnim.effects.DrawableLayer;
import com.torlarex.libs.weatherAnim.effects.PulsingSunLayer;
import com.torlarex.libs.weatheranim.R;

import java.util.List;

public class SunLightProvider extends WeatherDrawable {

    private Drawable lightDrawable;
    private Drawable haloDrawable;

    private Drawable sourceDrawable;

    public SunLightProvider(Context ctx, Drawable sourceDrawable) {
        lightDrawable = ctx.getResources().getDrawable(R.drawable.v2_anim_light);
        haloDrawable = ctx.getResources().getDrawable(R.drawable.v2_anim_light2);
        this.sourceDrawable = sourceDrawable;
    }

    @Override
    protected void createElements(List<WeatherElement> list, Rect bounds) {

        DrawableLayer backgroundLayer = new DrawableLayer(sourceDrawable);
        backgroundLayer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        list.add(backgroundLayer);

        // lightDrawable becomes the glow that fills the sun's bounds, and haloDrawable becomes the
        // ring that is scaled each frame.
        PulsingSunLayer sun = new PulsingSunLayer(lightDrawable, haloDrawable);

        sun.setColor(0xfffff2bb);

        // Square sun centered horizontally; its top sits 30/400 of the height below bounds.top
        int radius = (int) (bounds.height() * 0.2f);
        int top = (int) (bounds.top + bounds.height() * 30.f / 400.f);
        // With a height of 400 the radius is 80 and the top is 30 px down, giving a 160 by 160
        // square centred horizontally.
        sun.setBounds(bounds.centerX() - radius, top, bounds.centerX() + radius, top + 2 * radius);

        list.add(sun);
    }
}
