/*
 * Draws one check mark as two joined round-capped strokes whose three corner points are fractions
 * of the current width and height, so the tick scales with any view size and is recomputed on
 * every draw.
 */
package com.torlarex.carlauncher.mini.view.dialog.messageDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The green tick of a success SweetAlertDialog, scaled to the view.
 */
public class SuccessTickView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFA5DC86);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Line thickness follows the shorter side: a 120 by 96 view gets a stroke of 96 / 12 = 8
        // pixels.
        paint.setStrokeWidth(Math.min(w, h) / 12f);
        // The same Path object serves every draw, so it is cleared before the three points are
        // added again.
        path.reset();
        path.moveTo(w * 0.25f, h * 0.52f);
        path.lineTo(w * 0.43f, h * 0.70f);
        path.lineTo(w * 0.76f, h * 0.34f);
        canvas.drawPath(path, paint);
    }
}
