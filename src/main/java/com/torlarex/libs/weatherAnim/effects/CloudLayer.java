/*
 * Draws up to four tinted cloud drawables that drift sideways by up to offset pixels on a 10000 ms
 * loop, with mode choosing both the layout and the draw routine. setBounds runs the layout method
 * for the current mode, which fills the shared Rects. draw then shifts those rects by amounts read
 * from the single PulseInterpolator, which has to be retimed with setTiming before each cloud's
 * value is read. Mode 0 draws three clouds, two of them mirrored, mode 1 draws two and mode 2
 * draws all four.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.BaseWeatherElement;

/**
 * Render clouds
 * <p>
 * Four cloud drawables drift horizontally by up to the offset and back over a 10 second cycle.
 * The mode (0, 1 or 2) selects how the clouds are laid out and which of them are drawn.
 */
public class CloudLayer extends BaseWeatherElement {

    // layout and animation variant: 0, 1 or 2
    private int mode = 2;

    private Drawable cloudFar, cloudMid, cloudNear, cloudBase;

    /**
     * These hold resting positions filled by the layout methods; draw only offsets copies of them.
     */
    private Rect firstBounds = new Rect();
    private Rect secondBounds = new Rect();
    private Rect thirdBounds = new Rect();
    private Rect fourthBounds = new Rect();

    private Matrix flipMatrix = new Matrix();

    /**
     * Maximum horizontal drift in pixels; until setOffset is called it is 0, and every cloud stays
     * still.
     */
    private float offset;

    private PulseInterpolator interpolator = new PulseInterpolator();


    public CloudLayer(Drawable far, Drawable mid, Drawable near, Drawable base) {
        cloudFar = far;
        cloudMid = mid;
        cloudNear = near;
        cloudBase = base;

        // The layer starts white, and setTint calls setColorFilter on each drawable, so none of
        // the four may be null.
        setTint(0xffffffff);

    }

    /**
     * Mode 1 layout: firstBounds covers the left 108/162 of the width at full height. secondBounds
     * runs from 90/164 of the width to the right edge over the lower 20/38 of the height, so the
     * two overlap.
     */
    private void layoutPair() {
        // Right cloud is just flush right
        firstBounds.set(bounds.left, bounds.top,
                bounds.left + (int) (bounds.width() * 108.f / 162.f), bounds.bottom);
        secondBounds.set(bounds.left + (int) (bounds.width() * 90.f / 164.f),
                (int) (bounds.bottom - bounds.height() * 20.f / 38.f), bounds.right, bounds.bottom);
    }

    private void layoutScaled() {
        // Mode 0 layout: cloudNear is scaled to 61/137 of the width, keeps its aspect ratio and is
        // pinned bottom-left. secondBounds spans 45/137 to 126/137 of the width at full height.
        // cloudMid is scaled to 49/137 and pinned bottom-right.
        float cloudScale = bounds.width() * 61f / 137f / cloudNear.getIntrinsicWidth();
        firstBounds.set(bounds.left, (int) (bounds.bottom - cloudNear.getIntrinsicHeight() * cloudScale),
                bounds.left + (int) (cloudNear.getIntrinsicWidth() * cloudScale), bounds.bottom);
        int left = bounds.left + (int) (bounds.width() * 45.f / 137f);
        secondBounds.set(left, bounds.top, (int) (left + bounds.width() * 81.f / 137f), bounds.bottom);
        cloudScale = bounds.width() * 49f / 137f / cloudMid.getIntrinsicWidth();
        thirdBounds.set((int) (bounds.right - cloudMid.getIntrinsicWidth() * cloudScale),
                (int) (bounds.bottom - cloudMid.getIntrinsicHeight() * cloudScale),
                bounds.right,
                bounds.bottom);
    }

    /**
     * Apply a single tint to all clouds.
     */
    public void setTint(int tint) {
        // SRC_IN keeps each drawable's own alpha but replaces its colour with the tint.
        cloudFar.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        cloudMid.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        cloudNear.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        cloudBase.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Set the drawing mode.
     *
     * @param mode 0, 1 or 2
     */
    public void setMode(int mode) {
        // Layouts are computed only in setBounds, so until the next setBounds, draw uses rects
        // laid out for the previous mode.
        this.mode = mode;
    }

    private void layoutClouds() {
        // Mode 2 layout: each cloud keeps its aspect ratio, is scaled to 67, 100, 145 or 128 of
        // 278 parts of the width and sits on the bottom edge. The first three left insets are in
        // 673rds of the width and the fourth in 278ths. At 278 px wide the base cloud is 67 px
        // wide and starts 14 px in (36 * 278 / 673, truncated).
        float cloudScale = bounds.width() * 67.f / 278.f / cloudBase.getIntrinsicWidth();
        int left = (int) (bounds.width() * 36.f / 673.f);
        firstBounds.set(bounds.left + left, (int) (bounds.bottom - cloudBase.getIntrinsicHeight() * cloudScale),
                bounds.left + (int) (left + cloudBase.getIntrinsicWidth() * cloudScale), bounds.bottom);
        cloudScale = bounds.width() * 100.f / 278.f / cloudMid.getIntrinsicWidth();
        left = (int) (bounds.width() * 76.f / 673.f);
        secondBounds.set(bounds.left + left, (int) (bounds.bottom - cloudMid.getIntrinsicHeight() * cloudScale),
                bounds.left + (int) (left + cloudMid.getIntrinsicWidth() * cloudScale), bounds.bottom);
        cloudScale = bounds.width() * 145.f / 278.f / cloudFar.getIntrinsicWidth();
        left = (int) (bounds.width() * 128.f / 673.f);
        thirdBounds.set(bounds.left + left, (int) (bounds.bottom - cloudFar.getIntrinsicHeight() * cloudScale),
                bounds.left + (int) (left + cloudFar.getIntrinsicWidth() * cloudScale), bounds.bottom);
        cloudScale = bounds.width() * 128.f / 278.f / cloudNear.getIntrinsicWidth();
        left = (int) (bounds.width() * 151.f / 278.f);
        fourthBounds.set(bounds.left + left, (int) (bounds.bottom - cloudNear.getIntrinsicHeight() * cloudScale),
                bounds.left + (int) (left + cloudNear.getIntrinsicWidth() * cloudScale), bounds.bottom);
    }

    private void drawMode1(Canvas canvas, Paint paint, long time) {

        int duration = (int) ((time - getStartTime()) % 10000);

        // The interpolator is shared, so the previous cloud's timing stays in effect unless it is
        // reset here.
        interpolator.setTiming(600, 1600);

        // The interpolator is given the cycle position in milliseconds, not a fraction, and the
        // drift is truncated to whole pixels.
        int xoffset = (int) (offset * interpolator.getInterpolation((float) duration));
        cloudMid.setBounds(firstBounds.left + xoffset, firstBounds.top,
                firstBounds.right + xoffset, firstBounds.bottom);
        cloudMid.setAlpha(0x99);
        cloudMid.draw(canvas);

        interpolator.setTiming(400, 2000);
        int xoffset2 = (int) (offset * interpolator.getInterpolation((float) duration));
        cloudBase.setBounds(secondBounds.left + xoffset2, secondBounds.top,
                secondBounds.right + xoffset2, secondBounds.bottom);
        cloudBase.setAlpha(0xe5);
        cloudBase.draw(canvas);

    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // For a mode outside 0–2 nothing is laid out, and draw draws nothing either.
        switch (mode) {
            case 0:
                layoutScaled();
                break;
            case 1:
                layoutPair();
                break;
            case 2:
                layoutClouds();
                break;
        }

    }

    private void drawMode0(Canvas canvas, Paint paint, long time) {

        int duration = (int) ((time - getStartTime()) % 10000);

        interpolator.setTiming(1200, 1200);

        int xoffset = (int) (offset * interpolator.getInterpolation((float) duration));

        canvas.save();
        // Flip the horizontal axis for this drawable
        flipMatrix.reset();
        flipMatrix.postScale(-1, 1);
        // Scaling then translating maps x to T - x, and with T = width + 2 * left + 2 * xoffset
        // the shifted rect maps back onto itself. For example, with left 0, width 100 and xoffset
        // 10, [10, 110] lands on [10, 110], so the image is mirrored in place. This relies on
        // layoutScaled setting firstBounds.left to bounds.left.
        flipMatrix.postTranslate(firstBounds.width() + bounds.left * 2 + xoffset * 2, 0);
        canvas.concat(flipMatrix);
        cloudNear.setAlpha(0xe5);
        cloudNear.setBounds(firstBounds.left + xoffset, firstBounds.top, firstBounds.right + xoffset, firstBounds.bottom);
        cloudNear.draw(canvas);
        canvas.restore();

        interpolator.setTiming(1000, 1600);
        int xoffset1 = (int) (offset * interpolator.getInterpolation((float) duration));
        cloudFar.setBounds(secondBounds.left + xoffset1, secondBounds.top, secondBounds.right + xoffset1, secondBounds.bottom);
        cloudFar.setAlpha(0x87);
        cloudFar.draw(canvas);

        interpolator.setTiming(800, 2000);
        int xoffset2 = (int) (offset * interpolator.getInterpolation((float) duration));
        canvas.save();
        flipMatrix.reset();
        flipMatrix.postScale(-1, 1);
        // The same in-place mirror, here based on thirdBounds.left.
        flipMatrix.postTranslate(thirdBounds.width() + thirdBounds.left * 2 + xoffset2 * 2, 0);
        canvas.concat(flipMatrix);
        cloudMid.setBounds(thirdBounds.left + xoffset2, thirdBounds.top, thirdBounds.right + xoffset2, thirdBounds.bottom);
        cloudMid.setAlpha(0xff);
        cloudMid.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, long time) {
        switch (mode) {
            case 0:
                drawMode0(canvas, paint, time);
                break;
            case 1:
                drawMode1(canvas, paint, time);
                break;
            case 2:
                drawMode2(canvas, paint, time);
                break;
        }
    }

    private void drawMode2(Canvas canvas, Paint paint, long time) {
        int duration = (int) ((time - getStartTime()) % 10000);

        interpolator.setTiming(600, 1400);
        int xoffset = (int) (offset * interpolator.getInterpolation(duration));

        canvas.save();
        flipMatrix.reset();
        flipMatrix.postScale(-1, 1);
        flipMatrix.postTranslate(firstBounds.width() + xoffset * 2, 0);
        canvas.concat(flipMatrix);
        canvas.restore();

        // Clouds are drawn back to front. Delays shrink (600, 400, 200, 0) while holds grow, so
        // each later cloud starts earlier and settles later, at 8000, 8200, 8400 and 8600 ms.
        cloudBase.setAlpha(0xff);
        cloudBase.setBounds(firstBounds.left + xoffset, firstBounds.top, firstBounds.right + xoffset, firstBounds.bottom);
        cloudBase.draw(canvas);

        interpolator.setTiming(400, 1800);
        int xoffset2 = (int) (offset * interpolator.getInterpolation(duration));
        cloudMid.setBounds(secondBounds.left + xoffset2, secondBounds.top, secondBounds.right + xoffset2, secondBounds.bottom);
        cloudMid.setAlpha(0xcc);
        cloudMid.draw(canvas);

        interpolator.setTiming(200, 2200);
        int xoffset3 = (int) (offset * interpolator.getInterpolation(duration));
        cloudFar.setBounds(thirdBounds.left + xoffset3, thirdBounds.top, thirdBounds.right + xoffset3, thirdBounds.bottom);
        cloudFar.setAlpha(0x99);
        cloudFar.draw(canvas);

        interpolator.setTiming(0, 2600);
        int xoffset4 = (int) (offset * interpolator.getInterpolation(duration));
        cloudNear.setBounds(fourthBounds.left + xoffset4, fourthBounds.top, fourthBounds.right + xoffset4, fourthBounds.bottom);
        cloudNear.setAlpha(0xe5);
        cloudNear.draw(canvas);
    }

    /**
     * This pulse is timed in milliseconds within the 10000 ms loop. After delay it eases to 1 over
     * 3000 ms, holds for holdDuration, eases back to 0 over the next 3000 ms and then stays 0.
     * Every timing used here ends by 8800 ms (800 + 6000 + 2000 in mode 0), so each cloud is at
     * rest before the loop wraps.
     */
    private class PulseInterpolator implements Interpolator {
        Interpolator curve = PathInterpolatorCompat.create(0.5f, 0, 0.5f, 1);
        float holdDuration = 0;
        float delay = 0;

        void setTiming(int delay, int holdDuration) {
            this.holdDuration = holdDuration;
            this.delay = delay;

        }

        @Override
        public float getInterpolation(float input) {
            if (input < delay / 10000.f) {
                return 0.f;
            }
            if (input < delay + 3000)
                return curve.getInterpolation((input - delay) / 3000f);
            else if (input < delay + 3000 + holdDuration) {
                return 1.0f;
            } else if (input < delay + 6000 + holdDuration) {
                // The argument falls from 1 to 0 as input nears delay + 6000 + holdDuration, so
                // the fall mirrors the rise in time.
                return curve.getInterpolation((delay + 6000 + holdDuration - input) / 3000f);
            }
            return 0.0f;
        }
    }
}
