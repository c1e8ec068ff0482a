package com.torlarex.carlauncher.module.driving.lan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws concentric filled circles in this order: blue, black at 98%, blue at 95%, and translucent
 * black at 89%. This leaves two thin rings around a dimmed center. Unless time mode is set, a
 * black wedge then covers the bottom of the rim.
 */
public class LanYuanView extends View {

    private Paint paint;
    private int centerX,centerY;
    private int radius;
    private RectF rect;
    private boolean timeMode=false;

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

    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        rect=new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(0,142,241));
        canvas.drawCircle(centerX,centerY,radius,paint);

        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX,centerY,radius*0.98f,paint);

        paint.setColor(Color.rgb(0,142,241));
        canvas.drawCircle(centerX,centerY,radius*0.95f,paint);

        // Alpha 51 of 255 is about 20% black, which darkens whatever lies behind the inner disc.
        paint.setColor(Color.argb(51,0,0,0));
        canvas.drawCircle(centerX,centerY,radius*0.89f,paint);

        if(!timeMode) {
            paint.setColor(Color.BLACK);
            // Angles run clockwise from 3 o'clock, so 63 to 117 degrees is a 54-degree slice
            // centered on straight down, drawn through the center.
            canvas.drawArc(rect, 63, 54, true, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX=w/2;
        centerY=h/2;
        // A 400x300 view gives center (200,150), radius 150 and a rect from (50,0) to (350,300).
        radius=Math.min(w,h)/2;

        rect.left=centerX-radius;
        rect.right=centerX+radius;
        rect.top=centerY-radius;
        rect.bottom=centerY+radius;
    }

    public void setTime(boolean isTime){
        // Only stores the flag that onDraw reads, without calling invalidate, so a change shows on
        // the next redraw.
        timeMode=isTime;
    }
}
