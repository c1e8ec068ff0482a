/*
 * Each frame paints the bounds white at an alpha that rises and then falls with the elapsed time;
 * the first frame after 4000 ms calls stop() instead of drawing.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

/**
 * Fill the bounds with white that fades in over two seconds and out over the next two, then stop.
 */
public class FadeRectLayer extends BaseWeatherElement {

    Interpolator fadeInCurve = new DecelerateInterpolator(2);
    Interpolator fadeOutCurve = new AccelerateInterpolator(2);

    public FadeRectLayer() {
        super();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        int duration = (int) (time - getStartTime());
        if (duration > 4000) {
            stop();
            return;
        }
        int alpha = 0;

        if (duration < 2000) {
            // The argument reduces to duration / 2000, and the decelerate curve of factor 2 is 1 -
            // (1 - t)^4. At 1000 ms alpha is (int)(255 * 0.9375) = 239.
            alpha = (int) (255 * fadeInCurve.getInterpolation((duration * 2.f) / 4000.f));
        } else {
            // This reflects that curve: t = (duration - 2000) / 2000 and t^4 is subtracted, so
            // 3000 ms also gives 239 and 4000 ms gives 0.
            alpha = (int) (255 - (255 * fadeOutCurve.getInterpolation(((duration * 2.f) - (4000.f)) / 4000.f)));
        }
        paint.setColor(Color.argb(alpha, 255, 255, 255));
        canvas.drawRect(bounds, paint);
    }
}
