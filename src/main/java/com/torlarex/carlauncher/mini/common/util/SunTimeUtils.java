/*
 * Estimates sunrise and sunset for a longitude, latitude and date, and uses them to decide whether
 * a moment is in daytime. getSunriseTime and getSunsetTime split the date into year, month and
 * day, and count days since 2000 with dayOfYear. They turn that count and a starting time of 180
 * degrees into a century fraction, then derive the sun's position through a chain of small linear
 * and trigonometric helpers. refineSunrise or refineSunset reruns that chain at the new time. The
 * result in degrees becomes an "H:m" string with a fixed 8-hour shift, and isDaytime compares both
 * strings with the date's HH:mm.
 */
package com.torlarex.carlauncher.mini.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SunTimeUtils {

    /**
     * Indexed by month minus one; the leap table differs only in February.
     */
    private static int[] daysInMonthCommon = {31,28,31,30,31,30,31,31,30,31,30,31};
    private static int[] daysInMonthLeap = {31,29,31,30,31,30,31,31,30,31,30,31};

    private static boolean isLeapYear(int year){
        return (year%400==0)||((year%100!=0)&&(year%4==0));
    }

    /**
     * Returns asin(sin a · sin b) in degrees; callers pass obliquity(jt) and the corrected
     * longitude c, not a longitude and latitude.
     */
    private static double solarElevation(double longitude, double latitude) {
        return Math.asin(Math.sin(longitude / 180 * Math.PI) * Math.sin(latitude / 180 * Math.PI))
                / Math.PI * 180.0;
    }

    public static boolean isDaytime(double x, double y, Date date) {
        try {
            String sunrise = getSunriseTime(x, y, date);
            String sunset = getSunsetTime(x, y, date);
            String[] sunriseTimes = sunrise.split(":");
            String[] sunsetTimes = sunset.split(":");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String format = sdf.format(date);
            String[] times = format.split(":");
            int hour = Integer.parseInt(times[0]);
            int minutes = Integer.parseInt(times[1]);

            int sunRiseHours = Integer.parseInt(sunriseTimes[0]);
            int sunRiseMinutes = Integer.parseInt(sunriseTimes[1]);
            int sunSetHours = Integer.parseInt(sunsetTimes[0]);
            int sunSetMinutes = Integer.parseInt(sunsetTimes[1]);

            // Both bounds are strict: with sunrise "6:30", a time of 06:30 counts as night and
            // 06:31 as day. Any parse failure, including the null strings from a null date,
            // returns false through the catch.
            boolean result1 = (hour > sunRiseHours || (hour == sunRiseHours && minutes > sunRiseMinutes));
            boolean result2 = (hour < sunSetHours || (hour == sunSetHours && minutes < sunSetMinutes));
            return result1 && result2;
        } catch (Exception e) {
            return false;
        }
    }

    private static int dayOfYear(int year, int month, int dayOfMonth) {
        int dayOfYear = 0;
        // Counts whole years from 2000, so years before 2000 add nothing. For 2001-03-01 it adds
        // 366 for 2000, plus 31 + 28 for January and February, plus 1, which gives 426.
        for (int i = 2000; i < year; i++) {
            if (isLeapYear(i)) {
                dayOfYear += 366;
            } else {
                dayOfYear += 365;
            }
        }
        if (isLeapYear(year)) {
            for (int i = 0; i < month - 1; i++) {
                dayOfYear += daysInMonthLeap[i];
            }
        } else {
            for (int i = 0; i < month - 1; i++) {
                dayOfYear += daysInMonthCommon[i];
            }
        }
        return dayOfYear + dayOfMonth;
    }

    private static double solarHourAngle(double x, double y, double z) {
        // If the acos argument falls outside [-1, 1], the result is NaN, which flows through to a
        // "0:0" string because (int) of NaN is 0.
        return Math.acos((Math.sin(x * Math.PI / 180) - Math.sin(y * Math.PI / 180) * Math.sin(z * Math.PI / 180))
                / (Math.cos(y * Math.PI / 180) * Math.cos(z * Math.PI / 180))) / Math.PI * 180;
    }

    private static double refineSunset(double stime, double previous, double longitude, double latitude, int year, int month, int dayOfMonth) {
        // Stops when the new estimate is within 0.1 degree of the previous one, or when either
        // value is NaN, because the comparison is then false. Otherwise it reruns the position
        // chain at stime and returns the updated estimate z.
        if (!((stime >= previous ? (stime - previous) : (previous - stime)) >= 0.1)) {
            return stime;
        } else {
            double jt = toJulianCentury(dayOfYear(year, month, dayOfMonth), stime);
            double x = meanLongitude(jt);
            double m = meanAnomaly(jt);
            double c = addEquationOfCenter(x, m);
            double x1 = apparentSolarTime(stime, m, c);
            double y = obliquity(jt);
            double y1 = solarElevation(y, c);
            double z = subtractDifference(stime, x1, longitude, solarHourAngle(-0.833, latitude, y1));
            refineSunset(z, stime, longitude, latitude, year, month, dayOfMonth);
            return z;
        }
    }

    private static double toJulianCentury(int dayOfYear, double offset) {
        // offset counts degrees of a day at 360 per day, so 180 adds half a day: 2000-01-01 gives
        // (1 + 0.5) / 36525.
        return (dayOfYear + offset / 360) / 36525.0;
    }

    private static double addEquationOfCenter(double x, double m) {
        return (x + Math.sin(m * Math.PI / 180) * 1.915 + Math.sin(2 * m * Math.PI / 180) * 0.020);
    }

    private static double apparentSolarTime(double x, double m, double c) {
        // Starts from x minus 180, removes the same sine-of-m terms that addEquationOfCenter adds,
        // and adds terms in 2c and 4c.
        return (x - 180 - Math.sin(m * Math.PI / 180) * 1.915 - Math.sin(2 * m * Math.PI / 180)
                * 0.020 + Math.sin(2 * c * Math.PI / 180) * 2.466 - Math.sin(4 * c * Math.PI / 180) * 0.053);
    }

    private static double refineSunrise(double stime, double previous, double longitude, double latitude, int year, int month, int dayOfMonth) {
        // Uses the same convergence test as refineSunset, but the new estimate comes from
        // subtractSum, which adds the hour angle instead of subtracting it.
        if (!((stime >= previous ? (stime - previous) : (previous - stime)) >= 0.1)) {
            return stime;
        } else {
            double jt = toJulianCentury(dayOfYear(year, month, dayOfMonth), stime);
            double x = meanLongitude(jt);
            double m = meanAnomaly(jt);
            double c = addEquationOfCenter(x, m);
            double x1 = apparentSolarTime(stime, m, c);
            double y = obliquity(jt);
            double y1 = solarElevation(y, c);
            double z = subtractSum(stime, x1, longitude, solarHourAngle(-0.833, latitude, y1));
            refineSunrise(z, stime, longitude, latitude, year, month, dayOfMonth);
            return z;
        }
    }

    public static String getSunriseTime(double longitude, double latitude, Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String format = sdf.format(date);
            String[] ms = format.split("-");
            String year = ms[0];
            String month = ms[1];
            String day = ms[2];
            double offset = 180;
            int yearInt = Integer.parseInt(year);
            // The else branch runs only when the month has no '0', so replaceAll changes nothing;
            // parseInt reads "03" as 3 either way.
            int monthInt = Integer.parseInt((null == month || month.equals("") || month.contains("0")) ? month : month.replaceAll("0", ""));
            int dayInt = Integer.parseInt(day);
            int dayOfYear = dayOfYear(yearInt, monthInt, dayInt);
            double jt = toJulianCentury(dayOfYear, offset);
            double x = meanLongitude(jt);
            double m = meanAnomaly(jt);
            double c = addEquationOfCenter(x, m);
            double x1 = apparentSolarTime(offset, m, c);
            double y = obliquity(jt);
            double y1 = solarElevation(y, c);
            double y2 = solarHourAngle(-0.833, latitude, y1);
            double z = subtractSum(offset, x1, longitude, y2);
            double stime = refineSunrise(z, offset, longitude, latitude, yearInt, monthInt, dayInt);
            // degrees to hours, shifted to UTC+8
            double hour = stime / 15 + 8;
            // Minutes are truncated and not padded: hour 6.5 gives "6:30" and 6.0 gives "6:0".
            return (int) hour + ":" + (int) ((hour - (int) hour) * 60);
        }
        return null;
    }

    public static String getSunsetTime(double longitude, double latitude, Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String format = sdf.format(date);
            String[] ms = format.split("-");
            String year = ms[0];
            String month = ms[1];
            String day = ms[2];
            double offset = 180;
            int yearInt = Integer.parseInt(year);
            int monthInt = Integer.parseInt((null == month || month.equals("") || month.contains("0")) ? month : month.replaceAll("0", ""));
            int dayInt = Integer.parseInt(day);
            int dayOfYear = dayOfYear(yearInt, monthInt, dayInt);
            double jt = toJulianCentury(dayOfYear, offset);
            double x = meanLongitude(jt);
            double m = meanAnomaly(jt);
            double c = addEquationOfCenter(x, m);
            double x1 = apparentSolarTime(offset, m, c);
            double y = obliquity(jt);
            double y1 = solarElevation(y, c);
            double y2 = solarHourAngle(-0.833, latitude, y1);
            double z = subtractDifference(offset, x1, longitude, y2);
            double stime = refineSunset(z, offset, longitude, latitude, yearInt, monthInt, dayInt);
            // degrees to hours, shifted to UTC+8
            double hour = stime / 15 + 8;
            return (int) hour + ":" + (int) ((hour - (int) hour) * 60);
        }
        return null;
    }

    private static double meanLongitude(double jt) {
        return 280.460 + 36000.770 * jt;
    }

    private static double meanAnomaly(double jt) {
        return 357.528 + 35999.050 * jt;
    }

    private static double obliquity(double jt) {
        return 23.4393 - 0.013 * jt;
    }

    /**
     * Used for sunset: subtracting y2 inside the bracket adds the hour angle to the result, which
     * moves the estimate later than subtractSum does for sunrise.
     */
    private static double subtractDifference(double stime, double x1, double longitude, double y2) {
        return (stime - (x1 + longitude - y2));
    }

    private static double subtractSum(double stime, double x1, double longitude, double y2) {
        return (stime - (x1 + longitude + y2));
    }
}
