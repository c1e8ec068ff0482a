/*
 * Draws two dashed vertical lines into an offscreen bitmap, then paints that bitmap through a
 * perspective matrix so the lines spread apart toward the bottom like road edges. A handler loop
 * runs every 50 ms and shifts the dash phase by a step derived from the speed, then invalidates so
 * onDraw repaints the cache. The loop starts on attach or on a speed change and stops on detach.
 * Nothing is drawn until onSizeChanged has built the bitmap, path and matrix.
 */
package com.torlarex.carlauncher.mini.common.view;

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

/**
 * 马路绘制器
 */
public class RoadView extends View {

    private Bitmap cacheBitmap;
    private Paint linePaint, bitmapPaint;
    private Canvas cacheCanvas;
    private Path roadPath;
    private Matrix roadMatrix;


    private Handler handler;
    /**
     * These initializers run before init, so dashResetOffset stays 70 until setSpeedMark
     * recomputes it from the display-based baseOffset.
     */
    private float baseOffset = 70f, dashResetOffset = baseOffset, dashOffset = dashResetOffset;
    private float dashStep = 0f;
    private int strokeWidth = 4;//线条宽度
    private int dashOn = 20, dashOff = 15;//虚线开 虚线关
    private boolean running = false;
    private float speed = 0;
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (speed > 0) {
                dashOffset -= dashStep;
                // The phase counts down and wraps back to the reset value; at speed 8 the step is
                // 6, so each tick moves the dashes 6 px.
                if (dashOffset < 0) dashOffset = dashResetOffset;
                linePaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashOffset));
                invalidate();
            }
            // While speed is 0 the loop keeps polling every 50 ms without redrawing; stopScroll
            // ends it by clearing running and removing the pending run.
            if (running) handler.postDelayed(this, 50);
        }
    };

    public RoadView(Context context) {
        super(context);
        init();
    }

    public RoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            //绘制到缓存画布
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            cacheCanvas.drawPath(roadPath, linePaint);
            //绘制缓存图片
            canvas.drawBitmap(cacheBitmap, roadMatrix, bitmapPaint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {//view宽高大于0 才创建画布
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            // The road is 22% of the view height wide in the cache, e.g. h = 500 gives bw = 110.
            int bw = (int) (h * 0.22f);//实际自定义宽度

            //生成路面路径
            roadPath.reset();
            // Both lines are inset by strokeWidth so the centered stroke is not clipped at the
            // bitmap edge.
            roadPath.moveTo(strokeWidth, 0);
            roadPath.lineTo(strokeWidth, h);
            roadPath.moveTo(bw - strokeWidth, 0);
            roadPath.lineTo(bw - strokeWidth, h);

            //创建缓存画布
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);

            int bh = cacheBitmap.getHeight();
            // dv is how far each bottom corner is pushed outward, e.g. h = 500 gives dv = 289.
            int dv = (int) (h * 11f / 19f);
            // Only the first eight values are read: four corner points (0,0), (0,bh), (bw,bh),
            // (bw,0).
            float[] src = new float[9];
            src[0] = 0;
            src[1] = 0;
            src[2] = 0;
            src[3] = bh;
            src[4] = bw;
            src[5] = bh;
            src[6] = bw;
            src[7] = 0;
            src[8] = 0;

            // The top corners keep their places while the bottom corners move out by dv, which
            // widens the road toward the viewer.
            float[] dst = new float[]{0, 0, -dv, bh, bw + dv, bh, bw, 0, 0};
            roadMatrix.setPolyToPoly(src, 0, dst, 0, 4);
            // The integer division centers the road horizontally within the view width.
            roadMatrix.postTranslate((cacheBitmap.getWidth() - bw) / 2, 0);
        }
    }


    //设置线条颜色
    public void setRoadColor(int color) {
        linePaint.setColor(color);
        // Invalidation goes through the handler, so it runs on the looper thread that created the
        // view.
        handler.post(this::invalidate);
    }

    //设置速度倍速   speed 10倍实际速度
    public void setSpeedMark(int speed) {
        // The mark is ten times the speed and is clamped to 0 to 12; a mark of 80 gives speed 8,
        // step 6 and a reset offset of baseOffset minus 12.
        this.speed = speed / 10f;
        if (this.speed < 0) this.speed = 0;
        else if (this.speed > 12) this.speed = 12;
        dashStep = this.speed * 0.75f;
        this.dashResetOffset = baseOffset - dashStep * 2;
        startScroll();
    }

    private void startScroll() {
        // The running flag stops the task from being posted twice, which would double the scroll
        // rate.
        if (!running) {
            running = true;
            handler.postDelayed(scrollTask, 50);
        }
    }

    private void stopScroll() {
        running = false;
        handler.removeCallbacks(scrollTask);
    }


    private void init() {
        // All sizes scale with the screen height; for example, 1080 px gives stroke 5, dash 30 on
        // and 22 off, and a base offset of about 104.9.
        int height = getResources().getDisplayMetrics().heightPixels;
        strokeWidth = height / 200;//线条宽度
        dashOn = height / 36;
        dashOff = height / 48;
        baseOffset = height / 10.3f;

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.default_car_road_color));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);//单位为像素
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashOffset));

        bitmapPaint = new Paint();
        roadPath = new Path();
        roadMatrix = new Matrix();

        handler = new Handler();
    }
}
