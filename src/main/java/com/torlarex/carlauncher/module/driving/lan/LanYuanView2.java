/*
 * Draws a filled round dial of concentric rings, sized to the smaller side of the view, with a
 * wedge at the bottom unless time mode is set. onSizeChanged computes the centre, radius and arc
 * bounds, and onDraw reads them, so drawing depends on a size pass having run first.
 */
package com.torlarex.carlauncher.module.driving.lan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class LanYuanView2 extends View {
    private Paint    paint;
    private int      centerX;
    private int      centerY;
    private int      radius;
    private RectF    arcRect;
    private boolean  timeMode = false;

    public LanYuanView2(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        arcRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each circle is painted over the one before it, so the visible rings are the bands
        // between the full radius and 0.98, 0.95 and 0.89 of it.
        this.paint.setColor(-3460311);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        this.paint.setColor(-16777216);
        canvas.drawCircle(this.centerX, this.centerY, this.radius * 0.98f, this.paint);
        this.paint.setColor(-3460311);
        canvas.drawCircle(this.centerX, this.centerY, this.radius * 0.95f, this.paint);
        this.paint.setColor(855638016);
        canvas.drawCircle(this.centerX, this.centerY, this.radius * 0.89f, this.paint);
        if (!this.timeMode) {
            this.paint.setColor(-16777216);
            // The wedge starts at 63 degrees and sweeps 54 to end at 117, so it is centred on 90.
            // Android measures arc angles clockwise from three o'clock, so that points straight
            // down. Passing useCenter true closes the arc as a pie slice.
            canvas.drawArc(this.arcRect, 63.0f, 54.0f, true, this.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = w / 2;
        this.centerY = h / 2;
        // Example: an 800 by 480 view gives centre (400, 240) and radius 240, so arcRect spans
        // 160..640 across and 0..480 down.
        this.radius = Math.min(w, h) / 2;
        this.arcRect.left = this.centerX - this.radius;
        this.arcRect.right = this.centerX + this.radius;
        this.arcRect.top = this.centerY - this.radius;
        this.arcRect.bottom = this.centerY + this.radius;
    }

    /**
     * Only stores the flag; onDraw reads it on the next draw.
     */
    public void setTime(boolean timeMode) {
        this.timeMode = timeMode;
    }
}
