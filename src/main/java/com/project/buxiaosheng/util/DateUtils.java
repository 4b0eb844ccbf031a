/*
 * Uses one shared instance, and each call builds a new SimpleDateFormat with Locale.CHINA, so no
 * formatter state is shared between threads. Public methods funnel into format(pattern, long) or
 * format(pattern, Date). Text from the server first goes through formatValue, which chooses
 * between a numeric time and parseDate. The range helpers build Calendars from today and join two
 * formatted days with the RANGE text.
 */
package com.project.buxiaosheng.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the app shows and sends them: days as yyyy-MM-dd, ranges as "start 至 end", weeks
 * from Monday to Sunday. A time from the server as a number is read as yyyyMMdd when it has 8
 * digits, as yyyyMMddHHmmss (as the app posts tallyTime) when it has 14, else as milliseconds
 * since the epoch.
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String RANGE = "%s 至 %s";
    private static final String[] PARSE_PATTERNS = {SECOND, MINUTE, DATE, "yyyy.MM.dd", "yyyy/MM/dd", "yyyyMMdd"};

    private static final DateUtils instance = new DateUtils();

    public static DateUtils getInstance() {
        return instance;
    }

    private DateUtils() {
    }

    private String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date(time));
    }

    private Date date(long time) {
        String digits = String.valueOf(time);
        // The parse is not lenient, so a value with month 13 fails and the number falls back to
        // milliseconds. Other lengths, such as the 13 digits of a current millisecond time, go
        // straight to new Date.
        if (digits.length() == 8 || digits.length() == 14) {
            SimpleDateFormat format = new SimpleDateFormat(digits.length() == 8 ? "yyyyMMdd" : "yyyyMMddHHmmss", Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(digits);
            } catch (ParseException ignored) {
            }
        }
        return new Date(time);
    }

    /**
     * A value from the server: a time as digits is formatted, a date text is parsed first,
     * anything else is shown as it came. Null or empty gives "".
     */
    private String formatValue(String pattern, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Only digit strings longer than 8 are treated as numbers. An 8-digit string goes to
        // parseDate, where its yyyyMMdd pattern matches and gives the same day.
        if (TextUtils.isDigitsOnly(value) && value.length() > 8) {
            return format(pattern, Long.parseLong(value));
        }
        Date date = parseDate(value);
        // Text that matches no pattern comes back unchanged rather than as "".
        return date == null ? value : format(pattern, date);
    }

    private String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public String formatDate(Date date) {
        return format(DATE, date);
    }

    public String formatDate(long millis) {
        return format(DATE, millis);
    }

    public String formatDate(String value) {
        return formatValue(DATE, value);
    }

    public String formatDate(String pattern, Date date) {
        return format(pattern, date);
    }

    public String formatDate(String value, String pattern) {
        return formatValue(pattern, value);
    }

    public String formatTime(long millis) {
        return format(MINUTE, millis);
    }

    public String formatTime(String value) {
        return formatValue(MINUTE, value);
    }

    public String formatDateTime(long millis) {
        return format(SECOND, millis);
    }

    public String formatDateTime(String value) {
        return formatValue(SECOND, value);
    }

    /**
     * Reads yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm, yyyy-MM-dd, yyyy.MM.dd, yyyy/MM/dd or
     * yyyyMMdd; null when the text is none of them.
     */
    public Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Longer patterns come first because parse accepts a matching prefix; yyyy-MM-dd alone
        // would read a full date-time text and drop its time. Non-lenient parsing rejects
        // impossible fields such as day 32, so the next pattern is tried.
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * A picked selection as a label: one day as itself, two as "start 至 end", none as "全部".
     */
    public String formatDateRange(List<String> dates) {
        if (dates == null || dates.isEmpty()) {
            return "全部";
        }
        if (dates.size() == 1) {
            return dates.get(0);
        }
        // A list with more than two entries uses only the first two.
        return String.format(RANGE, dates.get(0), dates.get(1));
    }

    public String getCurrentDate() {
        return format(DATE, new Date());
    }

    public String getNowDateTime() {
        return format(SECOND, new Date());
    }

    /**
     * Day of the month of a time in milliseconds.
     */
    public int getDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * month is 0-based as in Calendar: 0 gives "1月".
     */
    public String getMonthName(int month) {
        return (month + 1) + "月";
    }

    /**
     * Number of days of a month; month is 0-based as in Calendar.
     */
    public int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and fields, so set(year, month, 1) names exactly that
        // month; month 1 of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days from the Monday of the date's week to the date: 0 on a Monday, 6 on a Sunday.
     */
    public int getWeekdayOffset(Calendar calendar) {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday gives (2+5)%7 = 0, Saturday
        // (7+5)%7 = 5 and Sunday (1+5)%7 = 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Days to add to the date to reach the Monday of its week: 0 on a Monday, -6 on a Sunday.
     */
    public int getWeekStartOffset(Calendar calendar) {
        return -getWeekdayOffset(calendar);
    }

    private String range(Calendar start, Calendar end) {
        return String.format(RANGE, format(DATE, start.getTime()), format(DATE, end.getTime()));
    }

    private Calendar today() {
        return Calendar.getInstance();
    }

    /**
     * This week, Monday to Sunday, as "start 至 end".
     */
    public String getThisWeek() {
        Calendar start = today();
        // Moves back to Monday, and the end is that Monday plus 6 days. On a Sunday this gives the
        // week ending that day, not the next one.
        start.add(Calendar.DATE, getWeekStartOffset(start));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 6);
        return range(start, end);
    }

    public String getLastWeek() {
        Calendar start = today();
        // Seven more days back lands on the previous Monday, and the end is the Sunday just before
        // this week's Monday.
        start.add(Calendar.DATE, getWeekStartOffset(start) - 7);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 6);
        return range(start, end);
    }

    /**
     * This month, the 1st to its last day, as "start 至 end".
     */
    public String getThisMonth() {
        Calendar start = today();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        // getActualMaximum reads the month's own length, from 28 to 31.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    public String getThisQuarter() {
        Calendar start = today();
        // Integer division rounds the 0-based month down to the quarter's first month: May (4)
        // gives 4/3*3 = 3, April. The MONTH and DAY_OF_MONTH sets are resolved together on the
        // next read, so a today of the 31st does not spill into the following month.
        start.set(Calendar.MONTH, start.get(Calendar.MONTH) / 3 * 3);
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        // Two months after the quarter's first month is its last month, and that month's own
        // length ends the range.
        end.add(Calendar.MONTH, 2);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    /**
     * This year, January 1st to December 31st, as "start 至 end".
     */
    public String getThisYear() {
        Calendar start = today();
        start.set(Calendar.MONTH, Calendar.JANUARY);
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.MONTH, Calendar.DECEMBER);
        end.set(Calendar.DAY_OF_MONTH, 31);
        return range(start, end);
    }

    /**
     * From the 1st of this month to today: { start, end }.
     */
    public String[] getDefaultDateRange() {
        Calendar start = today();
        start.set(Calendar.DAY_OF_MONTH, 1);
        // Both ends are in yyyy-MM-dd form; on the 1st both strings name the same day.
        return new String[]{format(DATE, start.getTime()), getCurrentDate()};
    }

    public String getTodayText() {
        return "今日";
    }

    public String getWeekText() {
        return "本周";
    }

    public String getMonthText() {
        return "本月";
    }

    public String getYearText() {
        return "本年";
    }
}
