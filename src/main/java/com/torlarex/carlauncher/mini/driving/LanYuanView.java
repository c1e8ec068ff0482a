/*
 * Draws a round dial background centred in the view, with a radius of half the smaller side. Four
 * concentric filled circles are painted largest first, so each covers the centre of the one
 * before. That leaves two thin rings around a translucent-tinted inner disc, then a wedge at the
 * bottom unless it is hidden. Geometry is fixed in onSizeChanged.
 */
package com.torlarex.carlauncher.mini.driving;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LanYuanView extends View {
    private int centerX;
    private int centerY;
    private int radius;
    private Paint paint;
    private RectF arcRect;
    private boolean hideArc = false;

    public LanYuanView(Context context) {
        super(context);
        initPaint();
    }

    public LanYuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LanYuanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.arcRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(0xFF008EF1);
        canvas.drawCircle(centerX, centerY, radius, this.paint);

        this.paint.setColor(0xFF000000);
        canvas.drawCircle(centerX, centerY, radius * 0.98F, this.paint);

        this.paint.setColor(0xFF008EF1);
        canvas.drawCircle(centerX, centerY, radius * 0.95F, this.paint);

        this.paint.setColor(0x33000000);
        canvas.drawCircle(centerX, centerY, radius * 0.89F, this.paint);

        if (!this.hideArc) {
            this.paint.setColor(0xFF000000);
            // Sweeps 54 degrees from 63 to 117, measured clockwise from the 3 o'clock direction,
            // so the wedge is centred straight down; with useCenter true it reaches the centre.
            canvas.drawArc(this.arcRect, 63F, 54F, true, this.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.centerX = w / 2;
        this.centerY = h / 2;
        // Integer halves, e.g. 300×200 gives centre 150,100 and radius 100; arcRect is the square
        // around the outer circle.
        this.radius = Math.min(w, h) / 2;
        this.arcRect.left = this.centerX - this.radius;
        this.arcRect.right = this.centerX + this.radius;
        this.arcRect.top = this.centerY - this.radius;
        this.arcRect.bottom = this.centerY + this.radius;
    }

    public void setTime(boolean hideArc) {
        // Read only in onDraw.
        this.hideArc = hideArc;
    }
}
