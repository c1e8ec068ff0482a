/*
 * Draws an analog clock from three skinned bitmaps: a dial, a minute hand and an hour hand.
 * applySkin loads the bitmaps through SkinManager and requests a redraw. onMeasure works out the
 * center, the radius and the rectangle each bitmap is stretched into. onDraw reads the current
 * time and rotates the canvas about the center before drawing each hand. The view is registered
 * with SkinManager only while it is attached to a window.
 */
package com.torlarex.carlauncher.mini.common.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.BitmapUtil;
import com.torlarex.carlauncher.mini.ex.settings.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

import java.util.Calendar;

public class SkinClock2View extends View implements Skinnable {
    /**
     * Set only by onMeasure, and only when the measured size is non-zero; until then they stay 0.
     */
    private int centerX, centerY, radius;
    private RectF hourRect, minuteRect, dialRect;
    private Bitmap hourHand, minuteHand, dialBitmap;
    private Paint paint;

    public SkinClock2View(Context context) {
        super(context);
        initView();
    }

    /**
     * Uses 400 px for any dimension whose mode is AT_MOST and keeps the spec size for the other
     * one. If neither mode is AT_MOST, nothing is set here and the size from super.onMeasure
     * stands. For example, width AT_MOST 1000 with height EXACTLY 300 gives 400×300.
     */
    private void setDefaultMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int width = 400;
        final int height = 400;
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, height);
        }
    }

    private void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        hourRect = new RectF();
        minuteRect = new RectF();
        dialRect = new RectF();

        // Loads the bitmaps at construction, so the first draw already has them.
        applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister call in onDetachedFromWindow, so the view is registered only
        // between attach and detach.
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

        final Calendar mCalendar = Calendar.getInstance();
        // HOUR is the 12-hour field (0..11), so noon and midnight both read as 0.
        int hour = mCalendar.get(Calendar.HOUR);
        int minute = mCalendar.get(Calendar.MINUTE);

        if (dialBitmap != null){
            canvas.save();
            canvas.drawBitmap(dialBitmap, null, dialRect, paint);
            canvas.restore();
        }

        // the hand bitmaps hang downward from the center, hence the 180 degree offset
        if (minuteHand != null) {
            canvas.save();
            // Six degrees per minute. For example, minute 15 gives 15*6+180 = 270.
            canvas.rotate(minute * 6 + 180, centerX, centerY);
            canvas.drawBitmap(minuteHand, null, minuteRect, paint);
            canvas.restore();
        }

        if (hourHand != null) {
            canvas.save();
            // Thirty degrees per hour plus half a degree per minute, so the hand creeps between
            // hours. The +6 hours adds the same 180-degree offset. For example, 3:30 gives
            // (9*30)+15 = 285, which is 180 + 105.
            canvas.rotate(((hour + 6) * 30 ) + minute * 0.5f, centerX, centerY);
            canvas.drawBitmap(hourHand, null, hourRect, paint);
            canvas.restore();
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setDefaultMeasuredSize(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // A zero size skips the update and keeps the earlier geometry.
        if (width != 0 && height != 0) {
            centerX = width / 2;
            centerY = height / 2;
            // Taken from the shorter side, so the dial square fits inside the view.
            radius = Math.min(width, height) / 2;

            // Each hand is a 4 px wide strip that runs from the center downward. The minute hand
            // is 80% of the radius long, and rotating about the center swings it round the dial.
            minuteRect.left = centerX - 2;
            minuteRect.top = centerY;
            minuteRect.right = centerX + 2;
            minuteRect.bottom = centerY + 0.80F * radius;

            hourRect.left = centerX - 2;
            hourRect.top = centerY;
            hourRect.right = centerX + 2;
            // The hour hand is shorter, at 60% of the radius.
            hourRect.bottom = centerY + 0.60F * radius;

            // The dial is a square of side 2*radius centered in the view, so it touches the
            // shorter edges.
            dialRect.left = centerX - radius;
            dialRect.top = centerY - radius;
            dialRect.right = centerX + radius;
            dialRect.bottom = centerY + radius;
        }
    }

    public SkinClock2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinClock2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void applySkin() {
        // onDraw skips any of the three bitmaps that is null.
        hourHand = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.clock_hr));
        minuteHand = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.clock_min));
        dialBitmap = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.clock2));
        // Requests a redraw so the newly loaded bitmaps replace the old ones on screen.
        invalidate();
    }
}
