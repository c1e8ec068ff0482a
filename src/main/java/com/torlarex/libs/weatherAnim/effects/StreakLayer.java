package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

public class StreakLayer extends BaseWeatherElement {

    /**
     * Static and shared by all streaks. The curves hold no per-instance state.
     */
    private static Interpolator lengthCurve = PathInterpolatorCompat.create(0.587f, 0f, 0.788f, 1f);
    /**
     * Alpha rises linearly over the first half second, then stays at the 0x80 maximum.
     */
    private static Interpolator fadeInCurve = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f)
                return input / 0.5f;
            else
                return 1f;
        }
    };

    private double angle = 65f;
    private double angleRadians = Math.toRadians(angle);
    private int startOffset;
    private int endOffset;

    public StreakLayer() {
        super();
    }


    /**
     * Set the angle of the streak in degrees; 90 draws a vertical line.
     */
    public void setAngle(double angle) {
        this.angle = angle;
        angleRadians = Math.toRadians(angle);
    }

    /**
     * Set the start and end offsets that determine the starting point and length of the streak
     *
     * @param startOffset initial length of the streak, also how far above the top it starts
     * @param endOffset   final length of the streak
     */
    public void setOffsets(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Draw the streak. It'll always be a second long, so depending on the angle and context,
     * it might look kind of high frame rate or not.
     *
     * @param canvas the canvas to draw to
     * @param paint  the paint to draw with
     * @param time   the current time
     */
    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        long duration = time - getStartTime();
        // One-shot: after 1000 ms the streak stops itself and draws nothing more.
        if (duration > 1000) {
            stop();
            return;
        }

        float progress = duration * 1.f / 1000.f;
        if (bounds.width() > 1) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        paint.setColor(0xffffffff);
        paint.setAlpha((int) (0x80 * fadeInCurve.getInterpolation(progress)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bounds.width());

        float interp = lengthCurve.getInterpolation(progress);
        // Example: offsets 20 and 100 at an interpolation of 0.5 give a 60 px streak.
        float lineLength = (int) (startOffset + (endOffset - startOffset) * interp);
        // Moves from startOffset above bounds.top at the start to bounds.bottom at the end.
        float top = (int) (bounds.top - startOffset + (startOffset + bounds.height()) * interp);
        canvas.save();
        canvas.clipRect(0, bounds.top, bounds.right, bounds.bottom);

        // Using tan, sin and cos here to draw a straight line along our angle; the clip keeps
        // it within the vertical range of our bounds.
        if (angle == 90) {
            canvas.drawLine(bounds.centerX(), top, bounds.centerX(), top + lineLength, paint);
        } else {
            // x of the upper end. It starts at bounds.left and moves left by the vertical travel
            // divided by tan(angle). At 45 degrees each pixel down moves it one pixel left.
            float bottom = (float) (bounds.left - (top - bounds.top + startOffset) / Math.tan(angleRadians));
            float lowerBound = (float) (bottom - lineLength * Math.cos(angleRadians));
            // The lower end lies lineLength along the angle: left by cos and down by sin.
            canvas.drawLine(lowerBound, (float) (top + lineLength * Math.sin(angleRadians)), bottom, top, paint);
        }
        canvas.restore();
    }
}
