package com.torlarex.libs.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.mini.common.lrc.LrcRow;
import com.torlarex.carlauncher.mini.common.startup.LyricParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows lyrics with the line of the current time centred in the current colour and size, and the
 * lines before and after it in the normal ones. Text without time tags is shown as one line.
 */
public class LrcView extends View {
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LrcRow> rows = new ArrayList<>();
    private int currentLine = 0;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float size = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(size);
        currentPaint.setColor(Color.WHITE);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(size);
        normalPaint.setColor(Color.GRAY);
    }

    /**
     * Replaces the lyrics with lrcText and goes back to the first line; null clears them.
     */
    public void loadLrc(String lrcText) {
        rows = LyricParser.parseLyrics(lrcText);
        if (rows.isEmpty() && lrcText != null && lrcText.trim().length() > 0) {
            LrcRow row = new LrcRow();
            row.setContent(lrcText.trim());
            rows.add(row);
        }
        currentLine = 0;
        invalidate();
    }

    /**
     * Makes the last line starting at or before time (ms) the current one.
     */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getStartTime() <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    public void setCurrentTextSize(float size) {
        currentPaint.setTextSize(size);
        invalidate();
    }

    public void setNormalTextSize(float size) {
        normalPaint.setTextSize(size);
        invalidate();
    }

    public void setCurrentColor(int color) {
        currentPaint.setColor(color);
        invalidate();
    }

    public void setNormalColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows.isEmpty()) {
            return;
        }
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float lineHeight = normalPaint.getTextSize();
        canvas.drawText(rows.get(currentLine).getContent(), x, centerY + currentPaint.getTextSize() / 3, currentPaint);
        // lines above and below, as many as fit
        for (int i = 1; lineHeight > 0 && centerY - i * lineHeight > 0; i++) {
            float offset = i * lineHeight + normalPaint.getTextSize() / 3;
            if (currentLine - i >= 0) {
                canvas.drawText(rows.get(currentLine - i).getContent(), x, centerY - i * lineHeight + normalPaint.getTextSize() / 3, normalPaint);
            }
            if (currentLine + i < rows.size()) {
                canvas.drawText(rows.get(currentLine + i).getContent(), x, centerY + offset, normalPaint);
            }
        }
    }
}
