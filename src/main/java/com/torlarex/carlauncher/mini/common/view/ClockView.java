/*
 * Analog clock that paints a translucent disc, twelve hour ticks, and skin-provided hour and
 * minute hand bitmaps for the current time. onMeasure fixes the centre, radius and hand
 * rectangles. onDraw rotates the canvas about that centre to place the ticks and hands. applyTheme
 * pulls colours and bitmaps from SkinManager; nothing in this class schedules redraws, so the
 * hands only move when the view is invalidated.
 */
package com.torlarex.carlauncher.mini.common.view;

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

import java.util.Calendar;

/**
 * 模拟时钟
 */
public class ClockView extends View {
    private int centerX;//中心水平坐标
    private int centerY;//中心垂直坐标
    private Paint facePaint;//表盘画笔
    private Paint tickPaint;//刻度画笔
    private Paint handPaint;//指针画笔
    private RectF minuteRect;
    private RectF hourRect;
    private Bitmap hourBitmap;
    private Bitmap minuteBitmap;

    private int faceColor = Color.parseColor("#22ffffff");//表盘颜色
    private int quarterMarkColor = 0xFFFFFFFF;//时针刻度颜色
    private int minuteMarkColor = Color.parseColor("#66ffffff");//分针刻度颜色
    private int radius;//表盘半径

    public ClockView(Context context) {
        super(context);
        initPaints();
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        //初始化自定义样式
        faceColor = typedArray.getColor(R.styleable.ClockView_faceColor, faceColor);
        quarterMarkColor = typedArray.getColor(R.styleable.ClockView_quarterMarkColor, quarterMarkColor);
        minuteMarkColor = typedArray.getColor(R.styleable.ClockView_minuteMarkColor, minuteMarkColor);
        //收回TypedArray
        typedArray.recycle();
        //初始化画笔
        initPaints();
    }

    /**
     * When one or both modes are AT_MOST, that side becomes 400 pixels and the other side takes
     * its spec size. When neither is AT_MOST, the size from super.onMeasure stands.
     */
    private void setDefaultMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, 400);

        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, 400);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //初始化表盘画笔
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        facePaint = new Paint();
        facePaint.setAntiAlias(true);
        facePaint.setStyle(Paint.Style.FILL);
        facePaint.setColor(faceColor);

        //初始化刻度画笔
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(4);

        //初始化指针画笔
        handPaint = new Paint();
        handPaint.setAntiAlias(true);
        handPaint.setFilterBitmap(true);

        hourRect = new RectF();
        minuteRect = new RectF();

        // Called last because it sets the colour on facePaint, which must already exist. It also
        // replaces the three colours read from XML with the skin's values.
        applyTheme();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画出表盘
        canvas.drawCircle(centerX, centerY, radius, facePaint);

        //画出刻度,时钟从最上面开始，每30度画一个刻度
        for (int i = 0; i < 12; i++) {
            // When i is 0, 3, 6 or 9 the tick is at 12, 3, 6 or 9 o'clock and is drawn in the
            // quarter colour.
            if (i % 3 == 0) {
                //每三小时一个刻度
                tickPaint.setColor(quarterMarkColor);
            } else {
                //其余小时刻度
                tickPaint.setColor(minuteMarkColor);
            }
            // Every tick is drawn at twelve o'clock as a 6-pixel line starting 2 pixels inside the
            // rim. Twelve 30-degree turns add up to 360, so the canvas is upright again before the
            // hands are drawn, with no save or restore needed.
            canvas.drawLine(centerX, centerY - radius + 2, centerX, centerY - radius + 2 + 6, tickPaint);
            //画完一个刻度，把图布顺时针旋转30度
            canvas.rotate(30, centerX, centerY);
        }

        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        // HOUR runs from 0 to 11, so no modulo is needed for the 12-hour dial.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);

        //画出分针
        if (minuteBitmap != null) {
            canvas.save();
            //指针图片位于中心下方，所以额外旋转180度（30个刻度）
            int minuteDegress = (minute + 30) * 6;
            // For minute 15, (15 + 30) * 6 = 270 degrees turns the downward-pointing hand rect
            // clockwise to three o'clock.
            canvas.rotate(minuteDegress, centerX, centerY);

            canvas.drawBitmap(minuteBitmap, null, minuteRect, handPaint);
            canvas.restore();
        }

        //画出时钟
        if (hourBitmap != null) {
            canvas.save();
            //小时角度加上分钟带来的额外角度，同样额外旋转180度（6小时）
            float hoursDegree = (hour + 6) * 30 + minute * 0.5f;
            canvas.rotate(hoursDegree, centerX, centerY);
            canvas.drawBitmap(hourBitmap, null, hourRect, handPaint);
            canvas.restore();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setDefaultMeasuredSize(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The geometry is only rebuilt for a non-zero size; until then the centre and radius stay
        // 0.
        if (width != 0 && height != 0) {
            centerX = width / 2;
            centerY = height / 2;
            radius = Math.min(width, height) / 2;


            // Hand length is 40 percent of the radius. For 400x400 the centre is (200, 200), the
            // radius 200 and the length 80. The minute rect then spans y 306 to 386 and the hour
            // rect y 306 to 374, both 4 pixels wide and below the centre.
            int count = (int) (radius * 0.4);

            //分针区域
            minuteRect.left = centerX - 2;
            minuteRect.top = centerY + radius - count - 6 - 8;
            minuteRect.right = centerX + 2;
            minuteRect.bottom = centerY + radius - 6 - 8;

            //时针区域
            hourRect.left = centerX - 2;
            hourRect.top = centerY + radius - count - 6 - 8;
            hourRect.right = centerX + 2;
            hourRect.bottom = centerY + radius - (6 * 3) - 8;

        }

    }

    /**
     * Only stores the value: it shows at the next draw, and applyTheme overwrites it.
     */
    public void setmMinuteMarkColor(int minuteMarkColor) {
        this.minuteMarkColor = minuteMarkColor;
    }

    public void setmQuarterMarkColor(int quarterMarkColor) {
        this.quarterMarkColor = quarterMarkColor;
    }

    /**
     * Reloads both hand bitmaps and all three colours from the current skin. Only facePaint holds
     * its colour; the tick colours are applied inside onDraw.
     */
    public void applyTheme() {
        hourBitmap = BitmapUtil.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.hour_hand));
        minuteBitmap = BitmapUtil.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.minute_hand));

        faceColor = SkinManager.getInstance().getColor(R.color.colorClockFace);
        facePaint.setColor(faceColor);
        minuteMarkColor = SkinManager.getInstance().getColor(R.color.colorClockMinute);
        quarterMarkColor = SkinManager.getInstance().getColor(R.color.colorClockQuarter);

        invalidate();
    }
}
