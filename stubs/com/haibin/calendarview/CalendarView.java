// Stand-in for the CalendarView library's month view (com.haibin.calendarview.CalendarView): one
// month as a 7 x 6 grid of days (Sunday first) with the scheme text of marked days, or, after
// showYearSelectLayout, the 12 months of a year. Tapping a day selects it; tapping a month opens it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's CalendarView, a FrameLayout with swipeable month and year pages, this stub
 * is one plain View with no swiping, so the shown month changes only through a tap.
 */
public class CalendarView extends View {

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * The selectable range is fixed here, where the library takes it from layout attributes or
     * setRange.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private boolean yearMode;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnYearChangeListener yearChangeListener;
    private OnCalendarSelectListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void showYearSelectLayout(int year) {
        yearMode = true;
        changeYear(year);
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates != null ? schemeDates : new HashMap<>();
        invalidate();
    }

    /** The day of the shown month's grid at cell index 0..41; cells before and after belong to the next months. */
    private Calendar dayAtCell(int cell) {
        // Weeks always start on Sunday here, while the library lets the week start be switched to
        // Monday or Saturday.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, cell - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        return c;
    }

    private void changeYear(int year) {
        if (year != shownYear) {
            shownYear = year;
            if (yearChangeListener != null) {
                yearChangeListener.onYearChange(year);
            }
        }
    }

    private void select(Calendar day, boolean isClick) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        shownMonth = day.getMonth();
        changeYear(day.getYear());
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int columns = yearMode ? 3 : 7;
        int rows = yearMode ? 4 : 6;
        int col = Math.min(columns - 1, (int) (event.getX() * columns / getWidth()));
        int row = Math.min(rows - 1, (int) (event.getY() * rows / getHeight()));
        if (yearMode) {
            yearMode = false;
            select(day(shownYear, row * columns + col + 1, 1), false);
        } else {
            select(dayAtCell(row * columns + col), true);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = yearMode ? 3 : 7;
        int rows = yearMode ? 4 : 6;
        float cw = getWidth() / (float) columns;
        float ch = getHeight() / (float) rows;
        paint.setTextSize(Math.min(cw, ch) / 3);
        for (int i = 0; i < columns * rows; i++) {
            float x = (i % columns + 0.5f) * cw;
            float y = (i / columns + 0.5f) * ch;
            if (yearMode) {
                paint.setColor(i + 1 == shownMonth ? Color.BLUE : Color.DKGRAY);
                canvas.drawText((i + 1) + "月", x, y, paint);
                continue;
            }
            Calendar d = dayAtCell(i);
            boolean inMonth = d.getMonth() == shownMonth;
            boolean isSelected = d.toString().equals(selected.toString());
            paint.setColor(isSelected ? Color.BLUE : inMonth ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(d.getDay()), x, y, paint);
            Calendar scheme = schemes.get(d.toString());
            if (scheme != null && scheme.getScheme() != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawText(scheme.getScheme(), x, y + paint.getTextSize(), paint);
            }
        }
    }
}
