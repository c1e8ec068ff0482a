/*
 * Draws rain over a background. A single emitter adds one-pixel-wide streaks at a delay chosen by
 * mode, and modes 4 and 5 place a FadeLayer on each side of the background. Elements draw in list
 * order and emitted streaks after all of them, so rain sits above the background. dropHeight, set
 * in createElements, trims the bottom of the fades and streaks and is read whenever a streak is
 * created.
 */
package com.torlarex.libs.weatherAnim.lights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.WeatherElement;
import com.torlarex.libs.weatherAnim.WeatherEmitter;
import com.torlarex.libs.weatherAnim.effects.DrawableLayer;
import com.torlarex.libs.weatherAnim.effects.FadeLayer;
import com.torlarex.libs.weatherAnim.effects.StreakLayer;

import java.util.List;
import java.util.Random;

/**
 * Animated rain scene drawn over a background drawable. The mode selects
 * the emit delay, the angle of the streaks and the extra fade layers.
 */
public class RainScene extends WeatherDrawable {
    private int mode = 1;
    /**
     * Emit delay in ms per mode. It has seven entries, so mode must be 0 to 6.
     */
    static final int[] durations = {
            50, 70, 95, 120, 70, 95, 120
    };
    private Drawable drawable;
    private int dropHeight;
    private int splashOffset;

    /**
     * Constructor for a RainScene
     *
     * @param context  - current {@link android.content.Context}
     * @param mode     - the rain mode, also an index into the emit delays.
     * @param drawable - the background of the scene
     */
    public RainScene(final Context context, final int mode, final Drawable drawable) {
        this.mode = mode;
        this.drawable = drawable;
        float density = context.getResources().getDisplayMetrics().density;
        // 70 dp in pixels, for example 210 at density 3. Modes 4 and 5 start their streaks this
        // far below the top.
        splashOffset = (int) (70 * density);
    }


    /**
     * Establish the rendering elements and arrangement.
     */
    @Override
    protected void createEmitters(List<WeatherEmitter> emitters, final Rect bounds) {
        // At 1080 px wide, scale is 3. Slanted modes get an xOffset of 600 and an xScope of 1680,
        // so streak x ranges over [0, 1680), past the right edge. Start and end offsets become 150
        // and 360.
        float scale = bounds.width()/360f;
        // mode 6 falls straight down, the others slant
        final int xOffset = mode == 6 ? 0 : (int) (200 * scale);
        final double angle = mode == 6 ? 90 : 65;
        final int xScope = bounds.width() + xOffset;
        final int startOffset = (int) (50 * scale);
        final int endOffset = (int) (120 * scale);
        final int startY = mode == 4 || mode == 5 ? bounds.top + splashOffset : bounds.top;
        final Random random = new Random();
        emitters.add(new WeatherEmitter() {
            @Override
            public WeatherElement createElement() {
                StreakLayer streakLayer = new StreakLayer();
                int x = random.nextInt(xScope);
                streakLayer.setOffsets(startOffset, endOffset);
                streakLayer.setAngle(angle);
                streakLayer.setBounds(x, startY, x + 1, bounds.bottom - dropHeight);
                return streakLayer;
            }

            @Override
            public int getDelay() {
                return durations[mode];
            }
        });

    }

    @Override
    protected void createElements(List<WeatherElement> elements, Rect bounds) {
        // dropHeight is 0.14749263 of the background's height once its width is scaled to the
        // bounds width.
        dropHeight = (int) (0.14749263f * drawable.getIntrinsicHeight() * bounds.width() / drawable.getIntrinsicWidth());
        if(mode == 4 || mode == 5) {
            // This FadeLayer is added before the background and draws beneath it, while the second
            // one, added after, draws over it. Both stop dropHeight short of the bottom.
            FadeLayer fadeLayer = new FadeLayer(1);
            fadeLayer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom - dropHeight);
            elements.add(fadeLayer);
        }

        DrawableLayer drawableLayer = new DrawableLayer(drawable);
        drawableLayer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        elements.add(drawableLayer);

        if(mode == 4 || mode == 5) {
            FadeLayer fadeLayer1 = new FadeLayer(0);
            fadeLayer1.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom - dropHeight);
            elements.add(fadeLayer1);
        }
    }
}
