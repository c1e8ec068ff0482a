/*
 * Shows a month calendar and marks each day that BaiduService returns as a holiday entry. Holiday
 * data is fetched once per month: initListeners loads the current month, and selecting a date
 * loads that date's month. Marks from every loaded month build up in schemeDates, and the whole
 * map is sent to the view after each successful load. Both collections are created in preInit, so
 * the other methods rely on it having run first.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.repertory.web.baidu.BaiduService;
import com.torlarex.carlauncher.mini.repertory.web.baidu.res.HolidayRes;
import com.torlarex.carlauncher.mini.view.activity.set.SignatureGuard;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements View.OnClickListener,
        CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener {

    @BindView(R.id.calendar)
    CalendarView calendar;

    /**
     * Keyed by Calendar.toString(), so each day has one entry and a later mark for the same day
     * replaces the earlier one.
     */
    private Map<String, Calendar> schemeDates;
    /**
     * Holds keys of the form year, a dash and the unpadded month, e.g. month 5 of any year ends in
     * "-5".
     */
    private List<String> loadedMonths;

    @Override
    public void preInit() {
        setContentLayoutId(R.layout.activity_calendar);
        ThemeManager.init();
        schemeDates = new HashMap<>();
        loadedMonths = new ArrayList<>();
        SignatureGuard.checkAppSignature();
    }

    @Override
    public void init() {
        setTitle(calendar.getCurYear() + "年" + calendar.getCurMonth() + "月");
        // The loading view reports clicks to onClick, which only acts when the clicked view's id
        // is R.id.toolbar.
        getLoadingView().setOnClickListener(this);

        calendar.setOnYearChangeListener(this);
        calendar.setOnCalendarSelectListener(this);
    }

    @Override
    public void initListeners() {
        loadHolidays(calendar.getCurYear(), calendar.getCurMonth());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar) {
            // Opens the year picker at the current year, and the title switches to show the year
            // only.
            calendar.showYearSelectLayout(calendar.getCurYear());
            setTitle(calendar.getCurYear() + "年");
        }
    }

    private void loadHolidays(int year, int month) {
        String loadedKey = year + "-" + month;
        // A month is recorded as loaded only after a response with data arrives. A failed or empty
        // response lets a later selection try again, and a second selection before the first reply
        // comes back sends a second request.
        if (!loadedMonths.contains(loadedKey)) {
            BaiduService.getHoliday(year, month, new BaiduService.CommonCallback<HolidayRes>() {
                @Override
                public void callback(HolidayRes response) {
                    if (response != null) {
                        if (response.getData().size() != 0) {
                            HolidayRes.Data data = response.getData().get(0);
                            // A null holiday list skips the marking, but the month is still
                            // recorded as loaded below.
                            if (data.getHoliday() != null) {
                                for (HolidayRes.Holiday holiday : data.getHoliday()) {
                                    for (HolidayRes.HolidayItem item : holiday.getList()) {
                                        try {
                                            // Expects the date as year-month-day joined by dashes.
                                            // A date that fails to split or parse throws, and the
                                            // empty catch skips that one item.
                                            String[] ymd = item.getDate().split("-");
                                            // Status "1" gets the 假 mark in red; any other status,
                                            // null included, gets the 班 mark in gray.
                                            addScheme(schemeDates, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]),
                                                    ObjectUtils.equal("1", item.getStatus()) ? "假" : "班",
                                                    ObjectUtils.equal("1", item.getStatus()) ? Color.RED : Color.GRAY);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            loadedMonths.add(loadedKey);
                            // The update is moved to the main thread, which is required because
                            // the callback's thread is not fixed by this code; the map sent
                            // includes every month loaded so far.
                            AppExecutor.getInstance().runOnMain(() -> calendar.setSchemeDate(schemeDates));
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a Calendar for one day with its mark text and color, and stores it under that
     * Calendar's toString key.
     */
    private void addScheme(Map<String, Calendar> schemeDates, int year, int month, int day, String point, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(point);
        schemeDates.put(calendar.toString(), calendar);
    }

    @Override
    public void onYearChange(int year) {
        setTitle(year + "年");
    }

    @Override
    public void onCalendarOutOfRange(Calendar item) {

    }

    @Override
    public void onCalendarSelect(Calendar date, boolean isClick) {
        setTitle(date.getYear() + "年" + date.getMonth() + "月");
        loadHolidays(date.getYear(), date.getMonth());
    }
}
