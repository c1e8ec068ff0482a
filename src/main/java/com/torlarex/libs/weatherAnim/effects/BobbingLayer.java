/*
 * Draws one drawable at the layer's size and slides it up and down on a 6000 ms loop timed from
 * the element's start. bobCurve turns the cycle position into a 0–1 share of bobHeight, and draw
 * adds that share to a top edge raised by half of bobHeight.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

/**
 * Layer that moves a drawable down by the bob height and back up again over a 6 second cycle
 */
public class BobbingLayer extends BaseWeatherElement {

    private Drawable bobDrawable;
    private float bobHeight;
    /**
     * As shares of the 6000 ms cycle the curve rests at 0 for 500 ms, eases to 1 over 2000 ms and
     * holds for 1000 ms. It then eases back to 0 over 2000 ms, starting at 3500 ms because input -
     * 0.5833 begins at 0 there, and rests for the final 500 ms.
     */
    private Interpolator bobCurve = new Interpolator() {


        Interpolator curve = PathInterpolatorCompat.create(0.5f, 0, 0.5f, 1);

        @Override
        public float getInterpolation(float input) {


            if (input < 0.083333336f) {
                return 0.f;
            }
            if (input < 0.4166667f) {
                return curve.getInterpolation((input - 0.083333336f) / 0.33333334f);
            } else if (input < 0.5833334f) {
                return 1f;
            } else if (input < 0.9166667f) {
                return 1f - curve.getInterpolation((input - 0.33333334f - 0.25f) / 0.33333334f);
            }
            return 0.0f;
        }
    };

    public BobbingLayer(Drawable drawable) {
        bobDrawable = drawable;
    }

    public void setBobHeight(float height) {
        bobHeight = height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        if (getStatus() == 0) {
            return;
        }
        // A zero height skips the timing and draws at the plain bounds.
        if (bobHeight == 0) {
            bobDrawable.setBounds(bounds);
            bobDrawable.draw(canvas);
            return;
        }

        int duration = (int) (time - getStartTime()) % 6000;
        float offset = bobHeight * bobCurve.getInterpolation(duration * 1.f / 6000f);

        int left = bounds.centerX() - bounds.width() / 2;
        // With bobHeight 20 the top runs from 10 px above its resting spot to 10 px below it.
        int top = (int) (bounds.centerY() - bounds.height() / 2 - bobHeight / 2f + offset);
        bobDrawable.setBounds(left, top, left + bounds.width(), top + bounds.height());
        bobDrawable.draw(canvas);

    }
}
