/*
 * Image view that clips its drawing to a rounded rectangle with its own radius per corner, or to a
 * circle when setCircular(true) is set. init reads the radii, onLayout rebuilds the corner arc
 * boxes whenever the size changes, and onDraw builds the clip path from them before the image is
 * drawn inside it.
 */
package com.torlarex.carlauncher.mini.common.theme;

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
import com.torlarex.libs.duduSkin.view.SkinImageView;

public class SkinCustomRoundAngleImageView extends SkinImageView {
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    public SkinCustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public SkinCustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public SkinCustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private float width;
    private float height;
    private PaintFlagsDrawFilter drawFilter;
    private RectF topLeftRect, topRightRect, bottomLeftRect, bottomRightRect;
    private boolean circular;
    private Path circlePath;
    private Path roundPath;

    @SuppressLint("CustomViewStyleable")
    private void init(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported with hardware acceleration, so those versions
        // draw in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        // Shared radius that fills any corner whose own attribute is absent or 0; e.g. common 12
        // and top-left 4 give 4, 12, 12, 12.
        int common = attributes.getDimensionPixelOffset(2, 0);
        topLeftRadius = attributes.getDimensionPixelOffset(1, 0);
        topRightRadius = attributes.getDimensionPixelOffset(4, 0);
        bottomRightRadius = attributes.getDimensionPixelOffset(3, 0);
        bottomLeftRadius = attributes.getDimensionPixelOffset(0, 0);
        if (topLeftRadius == 0) {
            topLeftRadius = common;
        }
        if (topRightRadius == 0) {
            topRightRadius = common;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = common;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = common;
        }
        attributes.recycle();
        circular = false;
        circlePath = new Path();
        roundPath = new Path();
        // Turns on anti-aliasing and bitmap filtering for the image drawn within the clip.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore scope the clip and draw filter to this draw.
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        if (circular) {
            circlePath.reset();
            // The radius is half the width and the center is the middle of the view, so a
            // non-square view is clipped by its width alone.
            circlePath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW);
            canvas.clipPath(circlePath);
        } else {
            roundPath.reset();
            // Traced clockwise from the top edge: each arcTo joins the current point with a line,
            // then sweeps 90 degrees around one corner box.
            roundPath.moveTo(topLeftRadius, 0);
            roundPath.lineTo(width - topRightRadius - topLeftRadius, 0);
            roundPath.arcTo(topRightRect, 270, 90);
            roundPath.lineTo(width, height - bottomRightRadius);
            roundPath.arcTo(bottomRightRect, 0, 90);
            roundPath.lineTo(bottomLeftRadius, height);
            roundPath.arcTo(bottomLeftRect, 90, 90);
            roundPath.lineTo(0, topLeftRadius);
            roundPath.arcTo(topLeftRect, 180, 90);
            canvas.clipPath(roundPath);
        }
        // The image is drawn only inside the clip set above.
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The arc boxes are rebuilt only when the size really changed.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            // Each box is a square of side 2r at its corner; e.g. width 100 and top-right radius
            // 10 give (80,0,100,20).
            topRightRect = new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            bottomRightRect = new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
            bottomLeftRect = new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
            topLeftRect = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
        }
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        invalidate();
    }
}
