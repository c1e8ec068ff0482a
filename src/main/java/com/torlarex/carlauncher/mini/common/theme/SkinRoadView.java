/*
 * Draws two dashed vertical lane lines into an offscreen bitmap, then draws that bitmap through a
 * perspective matrix so the lines spread apart toward the bottom like road edges. Line width, dash
 * lengths and base step are scaled from the display height in the constructor, and the geometry is
 * rebuilt in onSizeChanged. While the view is attached, a handler task every 50 ms shifts the dash
 * phase by an amount set through setSpeedMark, which makes the dashes appear to move. The dash
 * color comes from SkinManager.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

public class SkinRoadView extends View implements Skinnable {

    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Matrix matrix;
    private Path path;
    private Paint dashPaint, paint;

    private Handler handler;
    /**
     * The constructor overwrites this with height / 10.3. step and phase were already set from the
     * initial 70 by then, so they stay 70 until setSpeedMark recomputes step.
     */
    private float baseStep = 70;
    private float step = baseStep;
    private float phase = step;
    /**
     * How far the dash phase moves back on each 50 ms tick. It is always 0.75 times speed.
     */
    private float speedStep = 0;
    /**
     * Clamped to 0..10 by setSpeedMark. At 0 the phase stops moving while the loop keeps
     * rescheduling.
     */
    private float speed = 0;
    /**
     * Guards startScroll so only one tick is ever queued, and tells the tick whether to post
     * itself again.
     */
    private boolean running = false;

    private int lineWidth = 4;
    private int dashOn = 20;
    private int dashOff = 15;

    // Shifts the dash phase every 50 ms so the lane lines appear to move
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (speed > 0) {
                phase = phase - speedStep;
                // The phase counts down and wraps back to step. For example, step 95.85 with
                // speedStep 4.5 goes 95.85, 91.35, and so on, until it drops below zero and
                // resets.
                if (phase < 0) {
                    phase = step;
                }
                // A new DashPathEffect is built for each tick because the phase is fixed when the
                // effect is created.
                dashPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, phase));
                invalidate();
            }
            // stopScroll clears the flag and removes the pending tick, so the loop ends.
            if (running) {
                handler.postDelayed(this, 50);
            }
        }
    };

    public SkinRoadView(Context context) {
        this(context, null);
    }

    public SkinRoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example for a 1080 px tall display: lineWidth 5, dashOn 30, dashOff 22 (integer
        // division), baseStep about 104.85.
        int height = getResources().getDisplayMetrics().heightPixels;
        lineWidth = height / 200;
        dashOn = height / 36;
        dashOff = height / 48;
        baseStep = height / 10.3f;

        dashPaint = new Paint();
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.skin_road_dash));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(lineWidth);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, phase));

        paint = new Paint();
        path = new Path();
        matrix = new Matrix();
        // The no-argument Handler uses the looper of the thread that constructs the view, so the
        // scroll ticks and applySkin's redraw run on that thread.
        handler = new Handler();
    }

    @Override
    public void applySkin() {
        dashPaint.setColor(SkinManager.getInstance().getColor(R.color.skin_road_dash));
        // The redraw is posted to the handler rather than called directly, so it runs on the
        // handler's thread whichever thread applySkin is called from.
        handler.post(this::invalidate);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
        // Scrolling runs only between attach and detach. stopScroll on detach removes the queued
        // tick so it does not outlive the window.
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onSizeChanged has created the bitmap for a non-zero size.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            return;
        }
        // The cache is cleared and the path redrawn on every frame, because each tick changes the
        // dash phase.
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cacheCanvas.drawPath(path, dashPaint);
        if (canvas != null) {
            canvas.drawBitmap(cacheBitmap, matrix, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero or negative sizes, so an empty size keeps the previous
        // bitmap and matrix.
        if (w <= 0 || h <= 0) return;
        if (cacheBitmap != null) {
            // The old bitmap is recycled before a new one is made, so resizing does not keep two
            // pixel buffers.
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        // The lane strip is 22% of the height wide, with one line inset by lineWidth from each
        // edge. For h = 300, toph = 66 and the lines sit at x = 5 and x = 61 when lineWidth is 5.
        int toph = (int) (h * 0.22f);
        path.reset();
        path.moveTo(lineWidth, 0);
        path.lineTo(lineWidth, h);
        path.moveTo(toph - lineWidth, 0);
        path.lineTo(toph - lineWidth, h);

        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);

        // Maps the straight lane strip onto a trapezoid that widens toward the bottom
        int cheight = cacheBitmap.getHeight();
        // For h = 300, abs = 173. The strip's top stays at 0..66, and its bottom stretches from
        // -173 to 239, which gives the perspective spread.
        int abs = (int) (h * 11f / 19f);
        float[] src = new float[]{
                0, 0, 0, cheight, toph, cheight, toph, 0, 0
        };
        float[] dst = new float[]{
                0, 0, -abs, cheight, abs + toph, cheight, toph, 0, 0
        };

        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        // Centers the narrow top of the strip horizontally. For w = 400 and toph = 66, the shift
        // is 167 px (integer division).
        matrix.postTranslate((cacheBitmap.getWidth() - toph) / 2, 0);
    }

    public void setSpeedMark(int speedValue) {
        // Example: speedValue 90 gives speed 6, speedStep 4.5, and step = baseStep - 9. speedValue
        // 200 gives 13.3, clamped to 10. Negative values become 0.
        speed = speedValue / 15f;
        if (speed < 0) {
            speed = 0;
        } else if (speed > 10) {
            speed = 10;
        }
        speedStep = speed * 0.75f;
        step = baseStep - speedStep * 2;
        // Starting the scroll again is harmless because startScroll does nothing while the loop is
        // already running. This call restarts ticking after a detach only if running was cleared.
        startScroll();
    }

    private void startScroll() {
        if (!running) {
            running = true;
            // The first tick is delayed 50 ms, matching the interval the task uses to reschedule
            // itself.
            handler.postDelayed(scrollTask, 50);
        }
    }

    private void stopScroll() {
        // Clearing the flag and removing queued callbacks together stops the loop even if a tick
        // is already pending.
        running = false;
        handler.removeCallbacks(scrollTask);
    }
}
