/*
 * Frame layout that cuts its four corners to quarter circles: dispatchDraw draws the children into
 * an offscreen layer, then erases each corner region outside the arc with a DST_OUT fill before
 * the layer is composited back. The radius comes from a layout attribute in pixels, and each
 * applySkin replaces it with the launcher's top margin converted from dp.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.ex.settings.LauncherSettings;
import com.torlarex.libs.duduSkin.view.SkinFrameLayout;

public class SkinCircleFrameLayout extends SkinFrameLayout {
    /**
     * Corner radius in pixels; 0 or less draws no cut-outs.
     */
    private float radius = 10;
    private Paint cornerPaint;
    private Paint layerPaint;

    public SkinCircleFrameLayout(Context context) {
        this(context, null);
    }

    public SkinCircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleFrameLayout);
        // The default of 10 px applies when the attribute is absent.
        radius = attributes.getDimensionPixelOffset(0, (int) radius);
        attributes.recycle();

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever this opaque fill is drawn, turning the
        // corner shapes into transparency.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The separate layer makes the erase act only on the children's pixels; without it DST_OUT
        // would also clear what lies beneath this view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        // restore composites the layer back with its corners cleared.
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (radius > 0) {
            Path path = new Path();
            path.moveTo(0, radius);
            path.lineTo(0, 0);
            path.lineTo(radius, 0);
            // Arc from the top of the circle in the box (0,0,2r,2r) round to its left edge; with r
            // = 10 the filled shape is the area between the square corner (0,0)-(10,10) and the
            // arc.
            path.arcTo(new RectF(0, 0, 2 * radius, 2 * radius), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (radius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - radius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, radius);
            path.arcTo(new RectF(width - 2 * radius, 0, width, 2 * radius), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (radius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - radius);
            path.lineTo(0, height);
            path.lineTo(radius, height);
            path.arcTo(new RectF(0, height - 2 * radius, 2 * radius, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (radius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - radius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - radius);
            path.arcTo(new RectF(width - 2 * radius, height - 2 * radius, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    public void setRadius(float radius) {
        // Takes dp and stores pixels via DensityUtil.dpToPx, then redraws.
        this.radius = DensityUtil.dpToPx(getContext(), radius);
        invalidate();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The top margin setting is reused as the corner radius.
        setRadius(LauncherSettings.getMarginTop());
    }
}
