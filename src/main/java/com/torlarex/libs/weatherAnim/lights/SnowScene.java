/*
 * Draws snow over a background, which is the only element. Two emitters drop SweepLayer flakes: a
 * wide one built with 3000 every durations[mode] ms, and a narrow one built with 5000 at twice
 * that delay. Mode 5 adds a third emitter of vertical one-pixel streaks. Every emitted element
 * spans from bounds.top to heightOffset above the bottom.
 */
package com.torlarex.libs.weatherAnim.lights;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.WeatherDrawable;
import com.torlarex.libs.weatherAnim.WeatherElement;
import com.torlarex.libs.weatherAnim.WeatherEmitter;
import com.torlarex.libs.weatherAnim.effects.DrawableLayer;
import com.torlarex.libs.weatherAnim.effects.StreakLayer;
import com.torlarex.libs.weatherAnim.effects.SweepLayer;

import java.util.List;
import java.util.Random;

public class SnowScene extends WeatherDrawable {
    /**
     * Emit delay in ms per mode. It has six entries, so mode must be 0 to 5.
     */
    static final int[] durations = {
            120, 120, 170, 220, 170, 170
    };
    private int mode = 2;
    private Drawable drawable;

    /**
     * Constructor for a SnowScene
     *
     * @param context  - current {@link Context}
     * @param mode     - the snow mode, also an index into the emit delays.
     * @param drawable - the background of the scene
     */
    public SnowScene(final Context context, final int mode, final Drawable drawable) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    protected void createElements(List<WeatherElement> elements, Rect bounds) {
        DrawableLayer drawableLayer = new DrawableLayer(drawable);
        drawableLayer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        elements.add(drawableLayer);
    }



    /**
     * Establish the emitting elements and arrangement.
     * @param emitters - list to insert emitters
     * @param bounds - rectangle to control its bounds
     */
    @Override
    protected void createEmitters(List<WeatherEmitter> emitters, Rect bounds) {
        // dH applies the same fraction as RainScene's dropHeight to the background's height,
        // scaled to the bounds width.
        int dH = (int) (0.14749263f * drawable.getIntrinsicHeight() * bounds.width() / drawable.getIntrinsicWidth());
        // Flake widths are 9/640 and 5/640 of the bounds width, for example 18 and 10 px at 1280
        // px.
        int width1 = (int) (9f * bounds.width() / 640);
        int width2 = (int) (5f * bounds.width() / 640);
        final int heightOffset = dH;
        final int narrow = width2;
        final int wide = width1;
        final Rect bounds2 = bounds;
        final Random random = new Random();
        emitters.add(new WeatherEmitter() {
            @Override
            public WeatherElement createElement() {
                SweepLayer sweepLayer = new SweepLayer(3000);
                // x is counted from 0, not bounds.left, and leaves room for the flake width. When
                // the flake is as wide as the bounds, x falls back to [0, 10), because nextInt
                // needs a positive bound.
                int dim = bounds2.width() - wide;
                if(dim <= 0) dim = 10;
                int x = random.nextInt(dim);
                sweepLayer.setBounds(x, bounds2.top, x + wide, bounds2.bottom - heightOffset);
                return sweepLayer;
            }

            @Override
            public int getDelay() {
                return durations[mode];
            }
        });
        emitters.add(new WeatherEmitter() {
            @Override
            public WeatherElement createElement() {
                SweepLayer sweepLayer = new SweepLayer(5000);
                int dim = bounds2.width() - narrow;
                if(dim <= 0) dim = 10;
                int x = random.nextInt(dim);
                sweepLayer.setBounds(x, bounds2.top, x + narrow, bounds2.bottom - heightOffset);
                return sweepLayer;
            }

            @Override
            public int getDelay() {
                // The narrow emitter waits twice the base delay, so in mode 3 narrow flakes come
                // every 440 ms against 220 ms for wide ones.
                return 2 * durations[mode];
            }
        });
        // mode 5 adds falling streaks
        if(mode == 5) {
            // Streak offsets scale from a 640 px reference: at 1280 px they are 100 and 240. These
            // streaks use the base delay and the same vertical span as the flakes.
            float scale = bounds.width()/640f;
            final int startOffset = (int) (50 * scale);
            final int endOffset = (int) (120 * scale);
            emitters.add(new WeatherEmitter() {
                @Override
                public WeatherElement createElement() {
                    StreakLayer streakLayer = new StreakLayer();
                    int x = random.nextInt(bounds2.width() - 1);
                    streakLayer.setAngle(90);
                    streakLayer.setBounds(x, bounds2.top, x + 1, bounds2.bottom - heightOffset);
                    streakLayer.setOffsets(startOffset, endOffset);
                    return streakLayer;
                }

                @Override
                public int getDelay() {
                    return durations[mode];
                }
            });
        }
    }
}
