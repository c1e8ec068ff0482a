/*
 * Rounds the four corners of a skinnable frame layout by drawing its children into an offscreen
 * layer and then erasing a wedge at each corner. The radius comes from the CircleFrameLayout
 * attribute at construction, stored as given in pixels, and applySkin later replaces it through
 * setRadius with the launcher's top-margin setting.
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

public class SkinItemCircleFrameLayout extends SkinFrameLayout {

    /**
     * Corner radius in pixels; zero or less turns off all four cut-outs.
     */
    private float radius = 10f;

    private Paint clearPaint;
    private Paint layerPaint;

    public SkinItemCircleFrameLayout(Context context) {
        this(context, null);
    }

    public SkinItemCircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinItemCircleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFrameLayout);
        // Attribute index 0 is read as whole pixels, with 10px as the default. Any later
        // applySkin replaces it.
        radius = a.getDimensionPixelOffset(0, (int)radius);
        a.recycle();

        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes what is already drawn wherever this paint covers, so the white colour
        // never shows; anti-aliasing softens the arc edge.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines the erasing to the children's pixels, and restore then composites the
        // cut result onto the real canvas. Children are drawn before the corners because DST_OUT
        // can only remove what is already there.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (radius > 0) {
            // The wedge runs from (0, r) up to the corner, across to (r, 0), then along the
            // quarter arc of the 2r square from the top (-90) back to the left (-180). With r = 10
            // it removes the part of the 10 by 10 corner square outside the circle; the other
            // three corners mirror this.
            Path path = new Path();
            path.moveTo(0, radius);
            path.lineTo(0, 0);
            path.lineTo(radius, 0);
            path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (radius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - radius);
            path.lineTo(0, height);
            path.lineTo(radius, height);
            path.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, clearPaint);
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
            path.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (radius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - radius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, radius);
            path.arcTo(new RectF(width - radius * 2, 0, width, radius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, clearPaint);
        }
    }

    public void setRadius(float radius) {
        // The argument passes through DensityUtil.dp2px before it is stored, whereas the
        // constructor stores the attribute value directly; invalidate then redraws the corners.
        this.radius = DensityUtil.dp2px(getContext(), radius);
        invalidate();
    }

    @Override
    public void applySkin() {
        super.applySkin();

        // Every skin change resets the radius from the skin settings.
        setRadius(LauncherSettings.getMarginTop());
    }

}
