/*
 * Converts a Gregorian Calendar to a Chinese lunar date once, in the constructor, using ICU's
 * ChineseCalendar, and keeps the resulting fields. toString and yearName only format those stored
 * values.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Chinese lunar date of a calendar day. toString() gives "lunar year-month day", e.g.
 * "2024-正月初一".
 */
public class CalendarFormatter {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    private final int year;
    private final int cycleYear;
    private final int month;
    private final int day;
    private final boolean leapMonth;

    public CalendarFormatter(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        // Gregorian number of the lunar year. A January or February date that is still in lunar
        // month index 10 or 11 belongs to the previous lunar year. For example, 2024-02-01 falls
        // in lunar month index 11, so the year is 2023.
        year = calendar.get(Calendar.YEAR)
                - (chinese.get(ChineseCalendar.MONTH) >= 10 && calendar.get(Calendar.MONTH) <= Calendar.FEBRUARY ? 1 : 0);
        // ICU's YEAR is 1-based within the 60-year cycle, so subtracting 1 gives 0..59 for the
        // stem and branch lookups.
        cycleYear = chinese.get(ChineseCalendar.YEAR) - 1;
        month = chinese.get(ChineseCalendar.MONTH);
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    private String dayName() {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Days 1-9 take 初, 11-19 take 十 and 21-29 take 廿; for example, day 15 gives 十五. Days 10,
        // 20 and 30 are handled above because day % 10 - 1 would be -1 for them.
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10 - 1];
    }

    /**
     * The lunar year's cyclic name and animal, e.g. "乙亥猪年".
     */
    public String yearName() {
        // Stems repeat every 10 years, and branches and animals every 12. For example, cycleYear 0
        // gives 甲子鼠年.
        return "" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12) + ANIMALS.charAt(cycleYear % 12) + "年";
    }

    @Override
    public String toString() {
        return year + "-" + (leapMonth ? "闰" : "") + MONTHS[month] + "月" + dayName();
    }
}
