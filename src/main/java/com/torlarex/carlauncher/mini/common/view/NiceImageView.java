/*
 * Clips the ImageView's normal drawing to a circle or rounded rectangle, then strokes an optional
 * border over the clipped image. The clip shape is rebuilt from the current size on every onDraw.
 * Each setter invalidates the view, so a change shows on the next draw.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view clipped to a circle or to a rounded rectangle (corner radius in px), with an
 * optional border ring of borderWidth px.
 */
public class NiceImageView extends ImageView {

    private boolean circle = false;
    private int cornerRadius = 0;
    private int borderWidth = 0;
    /**
     * Stroke style and black colour are set in the constructor; only the width changes later, in
     * onDraw.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (circle) {
            // The radius is half the shorter side, so a non-square view gets a centred circle.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // save and restore limit the clip to the image, so the border drawn afterwards is not cut
        // by the clip path.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so moving it in by half its width keeps the whole
            // ring inside the view. For example, borderWidth 4 insets by 2.
            float inset = borderWidth / 2f;
            if (circle) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - inset, borderPaint);
            } else {
                // rect was reset to the full view at the start of this call, so insetting it here
                // does not build up across draws.
                rect.inset(inset, inset);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
