/*
 * Night sky without clouds: the sky drawable fills the bounds, a bobbing moon sits near the top
 * centre, and one emitter adds a fading square star every 700 ms. The emitter reads emitterHeight
 * each time it creates a star, so createElements must set it first. WeatherDrawable.onBoundsChange
 * calls createElements before createEmitters and starts emitting only after both.
 */
package com.torlarex.libs.weatherAnim.lights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;
import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.WeatherElement;
import com.torlarex.libs.weatherAnim.WeatherEmitter;
import com.torlarex.libs.weatherAnim.effects.BobbingLayer;
import com.torlarex.libs.weatherAnim.effects.DrawableLayer;
import com.torlarex.libs.weatherAnim.effects.FadeRectLayer;
import com.torlarex.libs.weatheranim.R;

import java.util.List;
import java.util.Random;

public class MoonScene extends WeatherDrawable {

    Drawable skyDrawable;
    Drawable moonDrawable;
    int emitterHeight;

    public MoonScene(final Context context, Drawable drawable) {
        moonDrawable = context.getResources().getDrawable(R.drawable.v2_anim_moon);
        skyDrawable = drawable;
    }

    /**
     * Establish the rendering elements and arrangement.
     */
    @Override
    protected void createEmitters(List<WeatherEmitter> emitters, Rect bounds) {
        final int minSize = (int) (bounds.width() * 0.002f);
        final int maxSize = (int) (bounds.width() * 0.012f);
        final Rect bounds2 = bounds;
        final Random random = new Random();
        emitters.add(new WeatherEmitter() {
            @Override
            public WeatherElement createElement() {
                BaseWeatherElement star = new FadeRectLayer();
                // Star size is in [minSize, maxSize), x may fall anywhere across the width, and y
                // stays above a bottom strip emitterHeight tall. Ranges that are not positive are
                // replaced by 1, 20 or 10, because Random.nextInt rejects them.
                int dim = maxSize - minSize;
                if(dim <= 0) dim = 1;
                int s = minSize + random.nextInt(dim);
                dim = bounds2.width() - s;
                if(dim <= 0) dim = 20;
                int x = bounds2.left + random.nextInt(dim);
                dim = bounds2.height() - emitterHeight - s;
                if(dim <= 0) dim = 10;
                int y = bounds2.top + random.nextInt(dim);
                star.setBounds(x, y, x + s, y + s);
                return star;
            }

            @Override
            public int getDelay() {
                return 700;
            }
        });
    }

    @Override
    protected void createElements(List<WeatherElement> elements, Rect bounds) {
        DrawableLayer starsLayer = new DrawableLayer(skyDrawable);
        starsLayer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        elements.add(starsLayer);
        // emitterHeight is the sky drawable's height once its width is scaled to the bounds width.
        // For example, a 360 by 120 drawable in 1080 px bounds gives 360.
        emitterHeight = (int) (1f * skyDrawable.getIntrinsicHeight() * bounds.width() / skyDrawable.getIntrinsicWidth());
        BobbingLayer moonLayer = new BobbingLayer(moonDrawable);
        int r = (int) (0.1f * bounds.height());
        int top = (int) (bounds.top + (7f * bounds.height()) / 40);
        moonLayer.setBounds(bounds.centerX() - r, top, bounds.centerX() + r, top + r * 2);
        // The value passed is a ninth of the radius: at 720 px high, r is 72 and the bob height
        // 8.0.
        moonLayer.setBobHeight(r / 9f);
        elements.add(moonLayer);
    }
}
