/*
 * Skinnable image view that clips its image either to a circle or to a rectangle with its own
 * radius for each corner. initAttributes reads the radii. onLayout rebuilds the four corner arc
 * rectangles whenever the size changes. onDraw builds the clip path from those rectangles before
 * ImageView draws inside it, so a layout pass must come before drawing, since the rectangles start
 * out null.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.R;

import skin.support.widget.SkinCompatImageView;

/**
 * 自定义圆角矩形的ImageView，支持四个角
 */
public class CustomRoundAngleImageView extends SkinCompatImageView {

    /**
     * 四个绘制圆角 RectF
     */
    private RectF topLeftRect, bottomLeftRect, topRightRect, bottomRightRect;
    /**
     * 四个圆角半径
     */
    private int topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;
    /**
     * 要裁剪的Path
     */
    private Path roundPath, circlePath;
    /**
     * 控件的宽高
     */
    private float width, height;
    /**
     * 是否是圆形
     */
    private boolean circular;
    /**
     * While set on the canvas, this adds anti-aliasing and bitmap filtering to every paint drawn
     * through it.
     */
    private PaintFlagsDrawFilter drawFilter;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void initAttributes(Context context, AttributeSet attrs) {
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // falls back to a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        int defaultRedius = typedArray.getDimensionPixelOffset(2, 0);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(4, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, 0);
        // A corner whose own attribute is absent or 0 takes the shared default. With a default of
        // 8px and only top-left set to 12px, the radii become 12, 8, 8, 8.
        if (topLeftRadius == 0) {
            topLeftRadius = defaultRedius;
        }
        if (topRightRadius == 0) {
            topRightRadius = defaultRedius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = defaultRedius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = defaultRedius;
        }
        typedArray.recycle();
        circular = false;
        circlePath = new Path();
        roundPath = new Path();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        if (circular) {
            circlePath.reset();
            // The radius is half the width whatever the height; a 200x100 view gets a 100-pixel
            // circle centred at (100, 50).
            circlePath.addCircle(width / 2f, height / 2f, width / 2f, Path.Direction.CCW);
            canvas.clipPath(circlePath);
        } else {
            // The path goes clockwise round the view. Each arcTo call without forceMoveTo joins
            // its arc start to the previous point with a line, so the outline stays one connected
            // contour.
            roundPath.reset();
            // 左上角
            roundPath.moveTo(topLeftRadius, 0);
            // 上边线
            roundPath.lineTo(width - topRightRadius - topLeftRadius, 0);
            // 右上角弧线
            roundPath.arcTo(topRightRect, 270, 90);
            // 右边线
            roundPath.lineTo(width, height - bottomRightRadius);
            // 右下角弧线
            roundPath.arcTo(bottomRightRect, 0, 90);
            // 底边线
            roundPath.lineTo(bottomLeftRadius, height);
            // 左下角弧线
            roundPath.arcTo(bottomLeftRect, 90, 90);
            // 左边线
            roundPath.lineTo(0, topLeftRadius);
            // 左上角弧线
            roundPath.arcTo(topLeftRect, 180, 90);
            //绘制裁剪区域
            canvas.clipPath(roundPath);
        }
        // ImageView draws inside the clip; the matching save and restore confine the clip to this
        // view's own drawing.
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The arc rectangles are only rebuilt when the size actually changes. Each is a square,
        // twice the radius on a side, in its corner; for width 200 and a top-right radius of 10,
        // topRightRect is (180, 0, 200, 20).
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            //绘制圆角的四个矩形
            topRightRect = new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            bottomRightRect = new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
            bottomLeftRect = new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
            topLeftRect = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
        }
    }

    /**
     * 设置是否是圆形图片
     *
     * @param circular 是否是圆形
     */
    public void setCircular(boolean circular) {
        // Switches between the circle clip and the rounded-rectangle clip on the next draw.
        this.circular = circular;
        invalidate();
    }
}
