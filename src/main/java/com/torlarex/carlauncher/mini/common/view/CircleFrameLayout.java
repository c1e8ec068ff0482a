/*
 * Frame layout that rounds its own corners by erasing them after its children are drawn.
 * dispatchDraw draws the children into an offscreen layer. Each corner helper then fills the area
 * between the corner and a quarter circle with a DST_OUT paint, clearing those pixels before the
 * layer is composited back. All four helpers share the radius, which is 10 raw pixels until
 * setRadius replaces it with a dp-converted value.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.torlarex.carlauncher.mini.common.util.DensityUtil;
import com.torlarex.carlauncher.mini.common.theme.TFrameLayout;

public class CircleFrameLayout extends TFrameLayout {
    private float radius = 10;
    private Paint cornerPaint;
    private Paint layerPaint;

    public CircleFrameLayout(Context context) {
        this(context, null);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where this source is transparent. The opaque fill
        // therefore removes whatever the children drew under each corner shape; only its alpha
        // matters, not its white colour.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (radius <= 0)
            return;

        int y = getHeight();
        Path path = new Path();
        // The shape runs from (0, y - r) down to the corner and across to (r, y). The arc then
        // returns along the quarter circle, leaving only the sliver outside it. With r = 10 it
        // covers the part of the 10x10 bottom-left square outside the circle.
        path.moveTo(0, y - radius);
        path.lineTo(0, y);
        path.lineTo(radius, y);
        path.arcTo(new RectF(0, y - radius * 2, radius * 2, y), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (radius <= 0)
            return;
        int y = getHeight();
        int x = getWidth();
        Path path = new Path();
        path.moveTo(x - radius, y);
        path.lineTo(x, y);
        path.lineTo(x, y - radius);
        path.arcTo(new RectF(x - radius * 2, y - radius * 2, x, y), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (radius <= 0)
            return;
        Path path = new Path();
        path.moveTo(0, radius);
        path.lineTo(0, 0);
        path.lineTo(radius, 0);
        path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (radius <= 0)
            return;
        int x = getWidth();
        Path path = new Path();
        path.moveTo(x - radius, 0);
        path.lineTo(x, 0);
        path.lineTo(x, radius);
        path.arcTo(new RectF(x - radius * 2, 0, x, radius * 2), 0, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without this offscreen layer, DST_OUT would also erase whatever was drawn behind this
        // view, not just the children.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    public void setRadius(float radius) {
        // The argument is taken in dp and stored in pixels, then a redraw picks up the new
        // corners.
        this.radius = DensityUtil.dp2px(getContext(), radius);
        invalidate();
    }
}
