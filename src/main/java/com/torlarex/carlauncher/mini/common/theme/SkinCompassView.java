/*
 * Draws a compass dial bitmap rotated about the view centre, with a pointer bitmap drawn unrotated
 * over it, both sized from a centred square. Measurement fills in compassRect, pointerRect and the
 * centre point, and onDraw uses them, so drawing relies on an earlier measure pass. applySkin
 * loads one of two bitmap pairs, chosen by the night-mode flag fixed at construction, and the view
 * is registered with SkinManager only while attached to a window. setDirection sets a target
 * heading, and animateRotation moves the shared rotation field toward it by one degree per posted
 * step, invalidating each time.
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

public class SkinCompassView extends View implements Skinnable {

    /**
     * Chooses which drawable pair applySkin loads; only the boolean constructor can set it true.
     */
    private boolean nightMode = false;

    private Paint paint;
    private Bitmap compassBitmap;
    private Bitmap pointerBitmap;
    private RectF compassRect;
    private RectF pointerRect;

    /**
     * Current dial angle in whole degrees; direction holds the target that animateRotation steps
     * it toward.
     */
    private int rotation;
    private int direction;

    private int centerX;
    private int centerY;

    public SkinCompassView(Context context) {
        this(context, null);
    }

    /**
     * The flag is stored before the first applySkin runs, so the night pair is loaded from the
     * start; the other constructors always pass false.
     */
    public SkinCompassView(Context context, boolean b) {
        super(context);
        initView(b);
    }

    public SkinCompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(false);
    }

    private void initView(boolean b) {
        nightMode = b;

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        compassRect = new RectF();
        pointerRect = new RectF();

        applySkin();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so its 400-pixel default overrides any side whose spec mode is
        // AT_MOST.
        applyDefaultSize(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // A zero side would give a zero radius, so the previous rectangles and centre are kept
        // instead.
        if (width == 0 || height == 0) {
            return;
        }

        // For a 400 by 300 view: centre (200, 150) and radius 150, so the dial spans x 50 to 350
        // and y 0 to 300; the pointer box is 0.18 radius wide and 1.08 radius tall, here 27 by
        // 162, also centred.
        centerX = width / 2;
        centerY = height / 2;

        int radius = Math.min(width, height) / 2;

        compassRect.left = centerX - radius;
        compassRect.top = centerY - radius;
        compassRect.right = centerX + radius;
        compassRect.bottom = centerY + radius;

        pointerRect.left = (float) (centerX - 0.09 * radius);
        pointerRect.top = (float) (centerY - 0.54 * radius);
        pointerRect.right = (float) (centerX + 0.09 * radius);
        pointerRect.bottom = (float) (centerY + 0.54 * radius);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The manager holds this view only between attach and detach, which the unregister in
        // onDetachedFromWindow balances.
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

        if (compassBitmap != null) {
            canvas.save();
            // The canvas turns by minus rotation around the centre, so only the dial spins; the
            // pointer is drawn after restore and never turns.
            canvas.rotate(-rotation, centerX, centerY);
            canvas.drawBitmap(compassBitmap, null, compassRect, paint);
            canvas.restore();
        }

        if (pointerBitmap != null) {
            canvas.save();
            canvas.drawBitmap(pointerBitmap, null, pointerRect, paint);
            canvas.restore();
        }
    }

    private void applyDefaultSize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A side in AT_MOST mode gets 400 pixels whatever its limit; when only one side is AT_MOST
        // the other takes its raw spec size, and with neither, super's result stands.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, 400);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 400);
        }
    }

    @Override
    public void applySkin() {
        // Both bitmaps are replaced on every call and invalidate redraws with the new pair; if a
        // conversion gives null, onDraw skips that bitmap.
        if (nightMode) {
            compassBitmap = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.weather_overcast));
            pointerBitmap = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.weather_sleet));
        } else {
            compassBitmap = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.weather_blowing_sand));
            pointerBitmap = BitmapUtil.toBitmap(SkinManager.getInstance().getDrawable(R.drawable.weather_snow_shower));
        }
        invalidate();
    }

    public void setDirection(float azimuth) {
        // The azimuth is truncated toward zero, so 359.9 becomes 359, and stepping starts at once
        // from the current rotation.
        direction = (int) azimuth;

        animateRotation();
    }

    // Steps the dial one degree per frame towards the target, taking the short way across 0/360
    private void animateRotation() {
        // The first two branches cross 0/360. From rotation 10 to direction 350, 360 + 10 - 350 =
        // 20 is under 120, so rotation counts down 10, 9, ... 1, wraps to 360, then the last
        // branch brings it down to 350. From 350 to 10 it counts up to 359, wraps to 0, then
        // climbs to 10. Each step posts the next after 1 ms, and stepping stops once rotation
        // equals direction.
        if (rotation < 45 && 360 + rotation - direction < 120) {
            if (rotation - 1 <= 0) {
                rotation = 360 + rotation - 1;
            } else {
                rotation -= 1;
            }
            postDelayed(() -> {
                invalidate();
                animateRotation();
            }, 1);
        } else if (rotation > 315 && 360 + direction - rotation < 120) {
            if (rotation + 1 >= 360) {
                rotation = rotation - 360 + 1;
            } else {
                rotation += 1;
            }
            postDelayed(() -> {
                invalidate();
                animateRotation();
            }, 1);
        } else if (rotation < direction) {
            rotation += 1;
            postDelayed(() -> {
                invalidate();
                animateRotation();
            }, 1);
        } else if (rotation > direction) {
            rotation -= 1;
            postDelayed(() -> {
                invalidate();
                animateRotation();
            }, 1);
        }
    }

}
