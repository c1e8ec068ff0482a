/*
 * Moves a white square turned 45 degrees down through its clipped bounds once over the given
 * duration, fading it in over the first 500 ms and then stopping itself.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

/**
 * Display a 45 degree sweep using a white rectangle
 */
public class SweepLayer extends BaseWeatherElement {

    /**
     * This is static, so it is shared by every SweepLayer.
     */
    static int fadeDuration = 500;
    private int duration = 3000;

    public SweepLayer(int duration) {
        super();
        this.duration = duration;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        int duration = (int) (time - getStartTime());
        if (duration > this.duration) {
            stop();
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        // setColor resets alpha to 255 each frame, and that value remains once the fade period is
        // over.
        paint.setColor(0xffffffff);
        if (duration < fadeDuration) {
            // fade at the beginning
            paint.setAlpha((int) (duration * 255f / fadeDuration));
        }

        // y moves linearly from bounds.top - bounds.width() / 2 by 2 * width + height over the duration
        int totalDistance = 2 * bounds.width() + bounds.height();
        // With width 100, height 200 and duration 3000, at 1500 ms y = top - 50 + 400 * 1500 /
        // 3000 = top + 150.
        int y = bounds.top - bounds.width() / 2 + totalDistance * duration / this.duration;
        int centerX = bounds.centerX();
        int halfWidth = bounds.width() / 2;
        canvas.save();
        canvas.clipRect(bounds);
        canvas.rotate(45, centerX, y);

        canvas.drawRect(centerX - halfWidth, y - halfWidth, centerX + halfWidth, y + halfWidth, paint);
        canvas.restore();
    }
}
