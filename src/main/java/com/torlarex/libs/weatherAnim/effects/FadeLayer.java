/*
 * Floods its bounds with white whose alpha follows three short flashes on a 6000 ms loop from the
 * element's start. Level 1 peaks fully opaque and any other level peaks at 40%.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

public class FadeLayer extends BaseWeatherElement {

    private Interpolator fadeCurve = new Interpolator() {
        // Keyframes as fractions of the 6000 ms cycle: three flashes that rise to full
        // and fall back to zero, with a pause between the second and third
        final float[] stops = {

                0.f,
                0.020f,
                0.120f,
                0.140f,
                0.240f,
                0.500f,
                0.520f,
                0.620f,
                1.000f,

        };

        @Override
        public float getInterpolation(float input) {
            // Each branch is a linear ramp between neighbouring stops: up, down, up, down, flat
            // zero, up, down. For example, input 0.01 gives 0.5 on the first rise.
            if (input < stops[1]) {
                return (input - stops[0]) / (stops[1] - stops[0]);
            } else if (input < stops[2]) {
                return (stops[2] - input) / (stops[2] - stops[1]);
            } else if (input < stops[3]) {
                return (input - stops[2]) / (stops[3] - stops[2]);
            } else if (input < stops[4]) {
                return (stops[4] - input) / (stops[4] - stops[3]);
            } else if (input < stops[5]) {
                return 0.f;
            } else if (input < stops[6]) {
                return (input - stops[5]) / (stops[6] - stops[5]);
            } else if (input < stops[7]) {
                return (stops[7] - input) / (stops[7] - stops[6]);
            }
            return 0.f;
        }
    };
    /**
     * Only the value 1 is tested; every other level uses the 0.40 cap.
     */
    int level = 0;

    public FadeLayer(int level) {

        super();
        this.level = level;

    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        float alphaMax = level == 1 ? 1.f : 0.40f;
        int alphaRaw = (int) (255 * alphaMax);

        int duration = (int) ((time - getStartTime()) % 6000);
        // At 60 ms with level 1 the input is 0.01, the curve gives 0.5 and alpha is (int)(255 *
        // 0.5) = 127.
        int alpha = (int) (alphaRaw * fadeCurve.getInterpolation(duration * 1f / 6000f));
        canvas.save();
        // drawColor fills the whole clip, so clipping to bounds keeps the flash inside the layer.
        canvas.clipRect(bounds);
        canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        canvas.restore();
    }
}
