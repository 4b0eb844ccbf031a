/*
 * initViews builds the options array and wires every option to onClick. The constructor then
 * highlights the current choice through showSelection, which rebuilds each quick range with
 * datesOf and compares it to the dates handed in. A tap is mapped to its option by its position in
 * that array, so the array order must follow the constants ALL through CUSTOM. datesOf reads the
 * device clock on every call, so the same option yields different dates on another day.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Quick date picker: all dates, today, yesterday, this or last week, this or last month, this
 * year, or a custom range. A quick choice closes the popup and reports its dates as yyyy-MM-dd:
 * one date for a single day, start and end for a period, null for all dates. "自定义" closes the
 * popup and calls onCleared, where the caller opens the DateFilterPopup for a range of its own.
 * The choice that matches the dates handed in is highlighted.
 */
public class DatePopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Each constant is also the index of its view in options. Reordering one without the other
     * breaks both the highlighting and the click handling.
     */
    private static final int ALL = 0;
    private static final int TODAY = 1;
    private static final int YESTERDAY = 2;
    private static final int THIS_WEEK = 3;
    private static final int LAST_WEEK = 4;
    private static final int THIS_MONTH = 5;
    private static final int LAST_MONTH = 6;
    private static final int THIS_YEAR = 7;
    private static final int CUSTOM = 8;

    private TextView tvCurrent;
    private TextView[] options;
    private DateListener listener;

    /**
     * dates is the current selection (empty for all dates); it is read, never changed.
     */
    public DatePopup(Context context, List<String> dates) {
        // showSelection uses tvCurrent and options, so those must already be found when it runs
        // here, right after the base constructor.
        super(context);
        showSelection(dates);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_date;
    }

    @Override
    protected void initViews() {
        View contentView = getContentView();
        tvCurrent = contentView.findViewById(R.id.tv_date_current);
        options = new TextView[]{
                contentView.findViewById(R.id.tv_date_all),
                contentView.findViewById(R.id.tv_date_today),
                contentView.findViewById(R.id.tv_date_yesterday),
                contentView.findViewById(R.id.tv_date_this_week),
                contentView.findViewById(R.id.tv_date_last_week),
                contentView.findViewById(R.id.tv_date_this_month),
                contentView.findViewById(R.id.tv_date_last_month),
                contentView.findViewById(R.id.tv_date_this_year),
                contentView.findViewById(R.id.tv_date_custom)
        };
        for (TextView option : options) {
            option.setOnClickListener(this);
        }
    }

    private void showSelection(List<String> dates) {
        // The current-range text comes from DateUtils.formatDateRange applied to the list exactly
        // as passed, including the empty case.
        tvCurrent.setText(String.format("当前：%s", DateUtils.getInstance().formatDateRange(dates)));
        // A non-empty list that matches no quick range, such as a hand-picked span, falls back to
        // highlighting the custom option.
        int selected = CUSTOM;
        if (dates == null || dates.isEmpty()) {
            selected = ALL;
        } else {
            for (int i = TODAY; i <= THIS_YEAR; i++) {
                // List equality compares element by element. A one-date list can only match today
                // or yesterday, and a two-date list can only match a period. The first match in
                // constant order wins.
                if (dates.equals(datesOf(i))) {
                    selected = i;
                    break;
                }
            }
        }
        // Every option is repainted, not only the chosen one, so exactly one option shows the
        // selected colors.
        for (int i = 0; i < options.length; i++) {
            boolean on = i == selected;
            options[i].setBackgroundColor(ContextCompat.getColor(context, on ? R.color.date_option_selected : R.color.date_option_bg));
            options[i].setTextColor(ContextCompat.getColor(context, on ? R.color.date_option_selected_text : R.color.date_option_text));
        }
    }

    /**
     * The dates of a quick choice; null for all dates.
     */
    private List<String> datesOf(int option) {
        DateUtils dateUtils = DateUtils.getInstance();
        // Both calendars start at the current moment. Each range then derives end from start, so
        // they share one reading of the clock.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        switch (option) {
            case TODAY:
                return new ArrayList<>(Arrays.asList(dateUtils.formatDate(start.getTime())));
            case YESTERDAY:
                start.add(Calendar.DATE, -1);
                return new ArrayList<>(Arrays.asList(dateUtils.formatDate(start.getTime())));
            case THIS_WEEK:
            case LAST_WEEK:
                // The DateUtils offset is added to today, and LAST_WEEK goes back seven more days.
                // end is six days after start, so each week spans seven dates inclusive.
                start.add(Calendar.DATE, dateUtils.getWeekStartOffset(start) - (option == LAST_WEEK ? 7 : 0));
                end.setTime(start.getTime());
                end.add(Calendar.DATE, 6);
                break;
            case THIS_MONTH:
            case LAST_MONTH:
                // The month is stepped back before the day is set to 1. Calendar clamps the day
                // into range, so stepping back from day 31 lands inside the previous month, and
                // setting the day then moves to day 1.
                if (option == LAST_MONTH) {
                    start.add(Calendar.MONTH, -1);
                }
                start.set(Calendar.DAY_OF_MONTH, 1);
                end.setTime(start.getTime());
                // getActualMaximum gives the length of that specific month, so the end day is 28,
                // 29, 30 or 31 as the month requires.
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case THIS_YEAR:
                start.set(Calendar.DAY_OF_YEAR, 1);
                end.setTime(start.getTime());
                // The year ends on day 365, or on day 366 in a leap year.
                end.set(Calendar.DAY_OF_YEAR, end.getActualMaximum(Calendar.DAY_OF_YEAR));
                break;
            // ALL and CUSTOM both land here and return null.
            default:
                return null;
        }
        return new ArrayList<>(Arrays.asList(dateUtils.formatDate(start.getTime()), dateUtils.formatDate(end.getTime())));
    }

    @Override
    public void onClick(View v) {
        // Views do not override equals, so indexOf finds the tapped view by identity. Its position
        // equals the constant of that option.
        int option = Arrays.asList(options).indexOf(v);
        // The popup closes first, even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        if (option == CUSTOM) {
            listener.onCleared();
        } else {
            // ALL also reaches this call and sends null.
            listener.onDatesSelected(datesOf(option));
        }
    }

    public void setOnDateListener(DateListener listener) {
        this.listener = listener;
    }

    public interface DateListener {
        /**
         * One date for a single day, start and end for a period, null for all dates.
         */
        void onDatesSelected(List<String> dates);

        /**
         * "自定义" was tapped: the popup is closed and the caller picks a range of its own.
         */
        void onCleared();
    }
}
