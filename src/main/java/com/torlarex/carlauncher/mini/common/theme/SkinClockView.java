/*
 * Analog clock face drawn on a canvas: a filled circle, twelve tick marks and bitmap hour and
 * minute hands rotated to the current time. onMeasure derives the center, radius and the two hand
 * rectangles from the measured size, and applySkin loads the hand bitmaps and colors from
 * SkinManager. The view registers with SkinManager only while attached. The hands show the time
 * read at each onDraw.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.BitmapUtil;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

import java.util.Calendar;

public class SkinClockView extends View implements Skinnable {
    /**
     * 时钟的背景颜色，默认为半透明白色。
     */
    private int faceColor = Color.parseColor("#22ffffff");
    /**
     * 刻度线=整点（3,6,9,12）颜色，默认为白色。
     */
    private int quarterMarkColor = Color.WHITE;
    /**
     * 其余刻度线的颜色，默认为半透明白色。
     */
    private int minuteMarkColor = Color.parseColor("#66ffffff");
    /**
     * 时钟中心摆针的图片。
     */
    private Bitmap hourHandBitmap;
    private Bitmap minuteHandBitmap;
    /**
     * 用来绘制时钟背景的画笔。
     */
    private Paint facePaint;
    /**
     * 用来绘制刻度线的画笔。
     */
    private Paint tickPaint;
    /**
     * 用来绘制时钟摆针bitmap。
     */
    private Paint handPaint;
    /**
     * 用来存储时钟摆针显示范围。
     */
    private RectF hourHandRect;
    private RectF minuteHandRect;
    /**
     * 时钟的半径。
     */
    private int radius;
    /**
     * 时钟中心点的X坐标。
     */
    private int centerX;
    /**
     * 时钟中心点的Y坐标。
     */
    private int centerY;

    public SkinClockView(Context context) {
        super(context);
        initPaints();
    }

    public SkinClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors are read by styleable index; the applySkin call inside initPaints later replaces
        // all three with skin colors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinClockView);
        faceColor = typedArray.getColor(0, faceColor);
        quarterMarkColor = typedArray.getColor(2, quarterMarkColor);
        minuteMarkColor = typedArray.getColor(1, minuteMarkColor);
        typedArray.recycle();
        initPaints();
    }

    private void measureSize(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST sides, as with wrap_content, fall back to 400 px; other sides keep the size
        // super.onMeasure already set.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, 400);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, 400);
        }
    }

    private void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        facePaint = new Paint();
        facePaint.setAntiAlias(true);
        facePaint.setStyle(Paint.Style.FILL);
        facePaint.setColor(faceColor);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(4);
        handPaint = new Paint();
        handPaint.setAntiAlias(true);
        handPaint.setFilterBitmap(true);
        hourHandRect = new RectF();
        minuteHandRect = new RectF();

        // Must run after the paints exist, since applySkin sets facePaint's color.
        applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制时钟表盘背景
        canvas.drawCircle(centerX, centerY, radius, facePaint);
        // 绘制刻度线
        for (int i = 0; i < 12; i += 1) {
            // i = 0, 3, 6 and 9 are the 12, 3, 6 and 9 o'clock marks.
            if (i % 3 == 0) {
                tickPaint.setColor(quarterMarkColor);
            } else {
                tickPaint.setColor(minuteMarkColor);
            }
            // A 6 px mark starting 2 px inside the rim, drawn at 12 o'clock on the rotated canvas.
            canvas.drawLine(centerX, centerY - radius + 2, centerX, centerY - radius + 2 + 6, tickPaint);
            // Twelve 30-degree turns total 360, leaving the canvas back at its start for the
            // hands.
            canvas.rotate(30, centerX, centerY);
        }
        Calendar calendar = Calendar.getInstance();
        // HOUR gives 0 to 11, so noon and midnight both read 0.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        // 绘制分针
        if (minuteHandBitmap != null) {
            canvas.save();
            // The hand rect lies below the center, so the extra 30 minutes (180 degrees) turns it
            // upward; at minute 15, (15+30)*6 = 270 degrees points it to 3 o'clock.
            canvas.rotate((minute + 30) * 6, centerX, centerY);
            canvas.drawBitmap(minuteHandBitmap, null, minuteHandRect, handPaint);
            canvas.restore();
        }
        // 绘制时针
        if (hourHandBitmap != null) {
            canvas.save();
            // Same half-turn offset of 6 hours, plus 0.5 degrees per minute; at 3:30, (3+6)*30 +
            // 15 = 285 degrees.
            canvas.rotate((hour + 6) * 30 + minute * 0.5f, centerX, centerY);
            canvas.drawBitmap(hourHandBitmap, null, hourHandRect, handPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureSize(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Skips the geometry until there is a nonzero size.
        if (width == 0 || height == 0) {
            return;
        }
        // 半径取宽高较小值的一半
        centerX = width / 2;
        centerY = height / 2;
        radius = Math.min(width, height) / 2;
        // With a 300x200 size: center (150,100), radius 100, top 40; both hands start at y 146,
        // the minute hand ends at 186 and the hour hand at 174, so the hour hand is 12 px shorter;
        // both are 4 px wide.
        int top = (int) (radius * 0.4);
        minuteHandRect.left = centerX - 2;
        minuteHandRect.top = centerY + radius - top - 6 - 8;
        minuteHandRect.right = centerX + 2;
        minuteHandRect.bottom = centerY + radius - 6 - 8;
        hourHandRect.left = centerX - 2;
        hourHandRect.top = centerY + radius - top - 6 - 8;
        hourHandRect.right = centerX + 2;
        hourHandRect.bottom = centerY + radius - 3 * 6 - 8;
    }

    public void setmQuarterMarkColor(int mQuarterMarkColor) {
        // Takes effect on the next draw, until applySkin overwrites it.
        quarterMarkColor = mQuarterMarkColor;
    }

    public void setmMinuteMarkColor(int mMinuteMarkColor) {
        minuteMarkColor = mMinuteMarkColor;
    }

    @Override
    public void applySkin() {
        // 时针、分针图片
        hourHandBitmap = BitmapUtil.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.skin_clock_hour_hand));
        minuteHandBitmap = BitmapUtil.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.skin_clock_minute_hand));
        // 表盘及刻度颜色
        faceColor = SkinManager.getInstance().getColor(R.color.skin_clock_face);
        facePaint.setColor(faceColor);
        minuteMarkColor = SkinManager.getInstance().getColor(R.color.skin_clock_minute_mark);
        quarterMarkColor = SkinManager.getInstance().getColor(R.color.skin_clock_quarter_mark);
        // Redraws with the new bitmaps and colors.
        invalidate();
    }
}
