/*
 * Draws five stars: first all of them in gray, then again in the fill color through a clip as wide
 * as the progress share of the view, so a star can be partly filled. setStarProgress clamps the
 * value to 0..100 and redraws. A touch on a clickable bar rounds up to whole stars.
 */
package com.torlarex.carlauncher.mini.common.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled to a progress of 0..100 (20 per star). A touch sets the progress to the
 * touched star, in whole stars.
 */
public class CBRatingBar extends View {

    private static final int STARS = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starProgress = 0;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.GRAY);
        fillPaint.setColor(0xFFFFB400);
    }

    public void setStarProgress(float progress) {
        // Out-of-range values are clamped, for example 130 becomes 100 and -5 becomes 0.
        this.starProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public float getStarProgress() {
        return starProgress;
    }

    private void starPath(float cx, float cy, float r) {
        star.reset();
        // Ten vertices alternate between the outer radius r and the inner radius 0.45 r, 36
        // degrees apart, starting straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        // The radius fits the smaller of the cell width and the view height, so the stars are not
        // clipped.
        float r = Math.min(cell, getHeight()) / 2f;
        // For example, a 500 px wide view at progress 50 fills 250 px: two full stars and half of
        // the third.
        float filledWidth = starProgress / 100f * getWidth();
        for (int i = 0; i < STARS; i++) {
            starPath(cell * i + cell / 2f, getHeight() / 2f, r);
            canvas.drawPath(star, emptyPaint);
        }
        canvas.save();
        canvas.clipRect(0, 0, filledWidth, getHeight());
        for (int i = 0; i < STARS; i++) {
            starPath(cell * i + cell / 2f, getHeight() / 2f, r);
            canvas.drawPath(star, fillPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable bar ignores touches, and a zero width would divide by zero below.
        if (!isClickable() || getWidth() == 0) {
            return false;
        }
        // Rounds up to whole stars: on a 500 px bar, x 230 gives 2.3, which becomes 3 stars and
        // progress 60. x 0 gives progress 0.
        int stars = (int) Math.ceil(Math.max(0, Math.min(event.getX(), getWidth())) / getWidth() * STARS);
        setStarProgress(stars * 100f / STARS);
        return true;
    }
}
