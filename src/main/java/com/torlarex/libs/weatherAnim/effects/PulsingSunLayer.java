/*
 * Draws a sun as four concentric circles in one colour. When both drawables are set and visible,
 * it overlays a glow that fades on an 8000 ms loop and a ring that grows and fades on a 4000 ms
 * loop. Every size follows the bounds width, and the ring's bounds are recomputed each frame
 * around the bounds centre.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

/**
 * Draw the sun & backlight
 */
public class PulsingSunLayer extends BaseWeatherElement {

    /**
     * Over the 8000 ms loop the glow fades in for 2000 ms, stays full for 2000 ms, fades out over
     * 2000 ms and is off for the last quarter.
     */
    final Interpolator glowCurve = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.25f) {
                return input / 0.25f;
            } else if (input < 0.5f) {
                return 1;
            } else if (input < 0.75f) {
                return (0.75f - input) / 0.25f;
            }
            return 0;
        }
    };

    /**
     * Over the 4000 ms loop the ring goes from 0 to 1 in the first 1000 ms, back to 0 by 2000 ms,
     * and stays 0 after that.
     */
    final Interpolator ringCurve = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.25f) {
                return input / 0.25f;
            } else if (input < 0.5f) {
                return (0.5f - input) / 0.25f;
            }
            return 0;
        }
    };

    // Scale grows from 0.6 to 1.0 during the first half of the cycle, 0 afterwards
    final Interpolator scaleCurve = new Interpolator() {
        private Interpolator curve = PathInterpolatorCompat.create(0.52f, 0.58f, 0.06f, 0.97f);

        @Override
        public float getInterpolation(float input) {
            return input < 0.5f ? 0.4f * curve.getInterpolation(input / 0.5f) + 0.6f : 0f;
        }
    };

    private Drawable glowDrawable;
    private Drawable scaleDrawable;
    /**
     * Circle colour; its alpha is overwritten by each setAlpha call in draw.
     */
    private int color = 0xffffffff;
    private boolean drawablesVisible = true;

    public PulsingSunLayer(Drawable glowDrawable, Drawable scaleDrawable) {
        super();
        this.glowDrawable = glowDrawable;
        this.scaleDrawable = scaleDrawable;
        this.color = 0xffffffff;
    }

    public void setDrawablesVisible(boolean drawablesVisible) {
        this.drawablesVisible = drawablesVisible;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (glowDrawable != null && scaleDrawable != null) {
            // The glow keeps these bounds for every frame; draw never changes them.
            glowDrawable.setBounds(left, top, right, bottom);
            // scale drawable set on time
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        // set up the static color circles for the halo effect
        int x = bounds.centerX();
        int y = bounds.centerY();

        // we're keeping the scale for all of the diameters
        int cutoff = bounds.width();
        paint.setColor(color);
        paint.setAlpha(255);
        // Radii are fixed shares of the width: at 165 px wide they are 36, 38, 40.5 and 45.5 px,
        // drawn at alpha 255, 127, 127 and 51.
        canvas.drawCircle(x, y, 36f * cutoff / 165f, paint);
        paint.setAlpha(127);
        canvas.drawCircle(x, y, 38f * cutoff / 165f, paint);
        canvas.drawCircle(x, y, 40.5f * cutoff / 165f, paint);
        paint.setAlpha(51);
        canvas.drawCircle(x, y, 45.5f * cutoff / 165f, paint);

        // The circles above are drawn even when the drawables are hidden or absent.
        if (!drawablesVisible || glowDrawable == null || scaleDrawable == null)
            return;

        long timeFromStart = time - getStartTime();

        int duration = (int) (timeFromStart % 8000);
        int alpha = (int) (255 * glowCurve.getInterpolation(duration * 1f / 8000f));
        if (alpha > 0) {
            glowDrawable.setAlpha(alpha);
            glowDrawable.draw(canvas);
        }

        duration = (int) (timeFromStart % 4000);
        float scale = scaleCurve.getInterpolation(duration * 1f / 4000f);
        if (scale == 0)
            return;
        // At 165 px wide, scale 0.6 gives halfSize 49 and scale 1 gives 82, so the ring box grows
        // from 98 to 164 px while ringCurve fades it in and out.
        int halfSize = (int) (cutoff * scale / 2f);
        scaleDrawable.setBounds(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        alpha = (int) (255 * ringCurve.getInterpolation(duration * 1f / 4000f));
        scaleDrawable.setAlpha(alpha);
        scaleDrawable.draw(canvas);
    }
}
