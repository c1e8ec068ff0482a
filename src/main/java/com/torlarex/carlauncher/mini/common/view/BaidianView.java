/*
 * Draws a round dot made of three concentric filled circles, sized to fit the smaller side of the
 * view: a translucent dark outer ring, a slightly darker middle ring and a white centre. Every
 * constructor runs initPaint once to build the shared paint. onDraw reuses that paint and only
 * changes its colour between circles.
 */
package com.torlarex.carlauncher.mini.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class BaidianView extends View {

    private int outerColor = Color.parseColor("#22000000");
    private int middleColor = Color.parseColor("#33000000");
    private int innerColor = Color.parseColor("#ffffff");
    private PaintFlagsDrawFilter drawFilter;
    private Paint paint;

    public BaidianView(Context context) {
        super(context);
        initPaint();
    }

    public BaidianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BaidianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setFilterBitmap(true);//设置位图过滤
        // Gives the view a software layer drawn with this paint, so the anti-aliased fills are
        // rendered in software rather than by the hardware renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        // While set on the canvas, this adds anti-aliasing and bitmap filtering to every paint
        // drawn through it.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        int width = getWidth();
        int height = getHeight();
        int radius;
        // Takes half the smaller side so the dot fits inside the view. For a 40x30 view the
        // circles get radii 15, 12 and 10 pixels.
        if (width > height) {
            radius = height / 2;
        } else {
            radius = width / 2;
        }
        // A zero radius, either before layout or with a side under 2 pixels, skips drawing
        // entirely.
        if (radius > 0) {
            //绘制大圆
            paint.setColor(outerColor);// 设置外圆圆圈颜色
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            //绘制中圆
            paint.setColor(middleColor);// 设置中圆颜色
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - 3, paint);
            //绘制内圆
            paint.setColor(innerColor);//设置内圆圆心颜色
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - 5, paint);
        }
    }
}
