/*
 * Shows a popup for picking a date filter in one of four modes (day, week, month or quarter) and
 * reports the choice as a list of date strings. The constructor copies the given dates, builds the
 * month and quarter item lists with the current month and quarter preselected, inflates the layout
 * and opens day mode. switchMode shows one panel and points the shared calendar, year, month and
 * arrow fields at that panel's views, so onClick's navigation always acts on the visible panel.
 * Confirm dismisses the popup, then passes the calendar's data, or start and end dates built from
 * the selected month or quarter, to the listener set through setOnResultListener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MonthFilterAdater;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateFilterPopup extends PopupWindow  implements View.OnClickListener {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the popup's own copy of the constructor's dates. Each time day or week mode opens,
     * this list is handed to that panel's calendar, so later changes to the caller's list do not
     * reach it.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Each of the four panels has its own navigation and calendar views under the same ids, and
     * only the panel for the current mode is visible.
     */
    private View contentView, dayPanel, weekPanel, monthPanel, quarterPanel, dayIndicator, weekIndicator, monthIndicator, quarterIndicator;
    /**
     * monthText and yearText are not fixed views: switchMode points them at the visible panel's
     * labels on every mode change. monthPanelYearText and quarterPanelYearText stay bound to their
     * own panels so confirm can read them.
     */
    private TextView monthText, yearText, monthPanelYearText, quarterPanelYearText, dayLabel, weekLabel, monthLabel, quarterLabel, closeButton, confirmButton;

    /**
     * switchMode points these at the visible panel's arrows on every mode change. In month and
     * quarter modes only the two year arrows are looked up.
     */
    private ImageView prevMonthButton, prevYearButton, nextMonthButton, nextYearButton;
    /**
     * Holds the calendar of the day or week panel, whichever was opened last. onClick reads its
     * year, month and data only while currentMode is 1 or 2.
     */
    private FilterCalendar calendar;
    private LinearLayout tabContainer, dayTab, weekTab, monthTab, quarterTab;
    // 当前模式: 1日 2周 3月 4季度
    private int currentMode = 1;

    /**
     * Holds twelve items named 1月 to 12月. Exactly one is selected at start, the click handler
     * keeps it that way, and confirm turns the selected item into a start and end date.
     */
    private List<FilterItem> months = new ArrayList<>();
    /**
     * Holds four items named 1季度 to 4季度, kept with exactly one selected in the same way as months.
     */
    private List<FilterItem> quarters = new ArrayList<>();
    /**
     * Holds the start and end dates built on confirm in month and quarter modes. It is replaced
     * with a fresh list at the start of each confirm.
     */
    private List<String> selectedRanges = new ArrayList<>();

    /**
     * Confirm calls this directly, so setOnResultListener has to be called before the user can
     * confirm.
     */
    private OnDateResultListener resultListener;

    /**
     * Copies data instead of keeping the caller's list, then builds the whole view through
     * initView, which ends by opening day mode.
     */
    public DateFilterPopup(Context context, List<String> data) {
        this.context = context;
        dates.clear();
        dates.addAll(data);
        initView();
    }

    // 重置所有标签状态和指示器
    private void resetTabs() {
        dayLabel.setSelected(false);
        weekLabel.setSelected(false);
        monthLabel.setSelected(false);
        quarterLabel.setSelected(false);
        dayTab.setSelected(false);
        weekTab.setSelected(false);
        monthTab.setSelected(false);
        quarterTab.setSelected(false);
        dayIndicator.setVisibility(View.GONE);
        weekIndicator.setVisibility(View.GONE);
        monthIndicator.setVisibility(View.GONE);
        quarterIndicator.setVisibility(View.GONE);
    }

    /**
     * Makes one mode current: it clears all tabs, marks the chosen tab and indicator, shows only
     * that mode's panel and points the shared view fields at that panel. The year and month labels
     * are reset to today on every switch. The arrow listeners are attached again each time because
     * the fields now point at different views. A mode outside 1 to 4 changes nothing.
     */
    private void switchMode(int mode) {
        switch (mode) {
            case 1:
                resetTabs();
                dayTab.setSelected(true);
                dayIndicator.setVisibility(View.VISIBLE);
                currentMode =  1;
                dayPanel.setVisibility(View.VISIBLE);
                weekPanel.setVisibility(View.GONE);
                monthPanel.setVisibility(View.GONE);
                quarterPanel.setVisibility(View.GONE);
                // Each panel has its own calendar, so the WEEK mode set in case 2 never touches
                // this one, and day mode leaves this calendar's mode as it is.
                calendar = (FilterCalendar) dayPanel.findViewById(R.id.calendar);
                // Hands the stored dates to the calendar every time day mode opens.
                calendar.setDate(dates);
                prevYearButton = (ImageView) dayPanel.findViewById(R.id.prevYearButton);
                nextYearButton = (ImageView) dayPanel.findViewById(R.id.nextYearButton);
                prevMonthButton = (ImageView) dayPanel.findViewById(R.id.prevMonthButton);
                nextMonthButton = (ImageView) dayPanel.findViewById(R.id.nextMonthButton);
                yearText = (TextView) dayPanel.findViewById(R.id.yearText);
                monthText = (TextView) dayPanel.findViewById(R.id.monthText);


                yearText.setText(Calendar.getInstance().get(Calendar.YEAR)+ "年");
                // Calendar.MONTH is zero-based, hence the + 1: in June get returns 5 and the label
                // reads 6月. The integer addition happens before 月 is appended because the
                // expression is evaluated left to right.
                monthText.setText(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月");

                // The listeners are attached again because these fields were just pointed at the
                // day panel's buttons.
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                prevMonthButton.setOnClickListener(this);
                nextMonthButton.setOnClickListener(this);

                break;
            case 2:
                resetTabs();
                weekTab.setSelected(true);
                weekIndicator.setVisibility(View.VISIBLE);
                currentMode =  2;
                weekPanel.setVisibility(View.VISIBLE);
                dayPanel.setVisibility(View.GONE);
                monthPanel.setVisibility(View.GONE);
                quarterPanel.setVisibility(View.GONE);
                calendar = (FilterCalendar) weekPanel.findViewById(R.id.calendar);
                // Switches this panel's calendar to whole-week selection before the dates are
                // handed over.
                calendar.setMode(FilterCalendar.SelectMode.WEEK);
                calendar.setDate(dates);
                prevYearButton = (ImageView) weekPanel.findViewById(R.id.prevYearButton);
                nextYearButton = (ImageView) weekPanel.findViewById(R.id.nextYearButton);
                prevMonthButton = (ImageView) weekPanel.findViewById(R.id.prevMonthButton);
                nextMonthButton = (ImageView) weekPanel.findViewById(R.id.nextMonthButton);
                yearText = (TextView) weekPanel.findViewById(R.id.yearText);
                monthText = (TextView) weekPanel.findViewById(R.id.monthText);


                yearText.setText(Calendar.getInstance().get(Calendar.YEAR)+ "年");
                monthText.setText(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月");

                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                prevMonthButton.setOnClickListener(this);
                nextMonthButton.setOnClickListener(this);
                break;
            case 3:
                resetTabs();
                monthTab.setSelected(true);
                monthIndicator.setVisibility(View.VISIBLE);
                currentMode =  3;
                monthPanel.setVisibility(View.VISIBLE);
                weekPanel.setVisibility(View.GONE);
                dayPanel.setVisibility(View.GONE);
                quarterPanel.setVisibility(View.GONE);
                // The month panel supplies only year arrows and a year label. Months are picked in
                // the grid set up in initView.
                prevYearButton = (ImageView) monthPanel.findViewById(R.id.prevYearButton);
                nextYearButton = (ImageView) monthPanel.findViewById(R.id.nextYearButton);
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                yearText = (TextView) monthPanel.findViewById(R.id.yearText);
                // yearText is now the same view as monthPanelYearText, so the year that confirm
                // reads is reset to the current year whenever this tab opens.
                yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
                break;
            case 4:
                resetTabs();
                quarterTab.setSelected(true);
                quarterIndicator.setVisibility(View.VISIBLE);
                currentMode =  4;
                quarterPanel.setVisibility(View.VISIBLE);
                monthPanel.setVisibility(View.GONE);
                weekPanel.setVisibility(View.GONE);
                dayPanel.setVisibility(View.GONE);

                prevYearButton = (ImageView) quarterPanel.findViewById(R.id.prevYearButton);
                nextYearButton = (ImageView) quarterPanel.findViewById(R.id.nextYearButton);
                prevYearButton.setOnClickListener(this);
                nextYearButton.setOnClickListener(this);
                yearText = (TextView) quarterPanel.findViewById(R.id.yearText);
                // As in month mode, yearText is now the same view as quarterPanelYearText, so the
                // quarter year restarts at the current year on each switch.
                yearText.setText(Calendar.getInstance().get(Calendar.YEAR)  + "年");
                break;
        }
    }

    /**
     * Builds the item lists, inflates the popup and wires the grids and buttons. It must run
     * before switchMode, which reads the tab, indicator and panel fields assigned here.
     */
    private void initView() {
        // The list is filled only when empty. The item whose index equals today's zero-based
        // Calendar.MONTH starts selected: for example, MONTH 0 selects 1月.
        if (months.size() <= 0) {
            for (int i = 0; i < 12; i++) {
                FilterItem item = new FilterItem();
                if (Calendar.getInstance().get(Calendar.MONTH) == i) {
                    item.setSelect(true);
                }
                item.setName((i + 1) + "月");
                months.add(item);
            }
        }

        if (quarters.size() <= 0) {
            for (int i = 0; i < 4; i++) {
                FilterItem item = new FilterItem();
                item.setName((i + 1) + "季度");
                // The current quarter comes from Calendar.MONTH: months 0 to 2 keep the default 1,
                // 3 to 5 give 2, 6 to 8 give 3 and 9 to 11 give 4. For MONTH 7 the quarter is 3,
                // so only 3季度 starts selected.
                int quarter = 1;
                switch (Calendar.getInstance().get(Calendar.MONTH)) {
                    case 3:
                    case 4:
                    case 5:
                        quarter = 2;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        quarter = 3;
                        break;
                    case 9:
                    case 10:
                    case 11:
                        quarter = 4;
                        break;
                }
                item.setSelect(i + 1 == quarter);
                quarters.add(item);
            }
        }

        inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and set as this popup's content, and every later
        // lookup goes through contentView.
        contentView = inflater.inflate(R.layout.popup_date_filter, null, false);
        setContentView(contentView);



        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // On older Android versions a PopupWindow reacts to outside touches only when it has a
        // background, so an empty BitmapDrawable is set alongside setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());

        dayLabel = (TextView) contentView.findViewById(R.id.dayLabel);
        weekLabel = (TextView) contentView.findViewById(R.id.weekLabel);
        monthLabel = (TextView) contentView.findViewById(R.id.monthLabel);
        quarterLabel = (TextView) contentView.findViewById(R.id.quarterLabel);
        dayTab = (LinearLayout) contentView.findViewById(R.id.dayTab);
        weekTab = (LinearLayout) contentView.findViewById(R.id.weekTab);
        monthTab = (LinearLayout) contentView.findViewById(R.id.monthTab);
        quarterTab = (LinearLayout) contentView.findViewById(R.id.quarterTab);
        dayIndicator = contentView.findViewById(R.id.dayIndicator);
        weekIndicator = contentView.findViewById(R.id.weekIndicator);
        monthIndicator = contentView.findViewById(R.id.monthIndicator);
        quarterIndicator = contentView.findViewById(R.id.quarterIndicator);
        tabContainer = (LinearLayout) contentView.findViewById(R.id.tabContainer);
        closeButton = (TextView) contentView.findViewById(R.id.closeButton);
        confirmButton = (TextView) contentView.findViewById(R.id.confirmButton);
        dayPanel = contentView.findViewById(R.id.dayPanel);
        weekPanel = contentView.findViewById(R.id.weekPanel);
        monthPanel = contentView.findViewById(R.id.monthPanel);
        quarterPanel = contentView.findViewById(R.id.quarterPanel);


        // The month grid is built only when the layout has a month panel. Three columns give four
        // rows for the twelve items.
        if(monthPanel != null){
            MonthFilterAdater monthFilterAdater = new MonthFilterAdater(R.layout.item_month_filter, months);
            RecyclerView monthFilterRecycler = (RecyclerView) monthPanel.findViewById(R.id.monthFilterRecycler);
            monthFilterRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            monthFilterRecycler.setAdapter(monthFilterAdater);
            // Single selection: every item except the clicked position is cleared, so months still
            // has exactly one selected item after a click.
            monthFilterAdater.setOnItemClickListener((adapter, view1, position) -> {
                for (int i = 0; i < months.size(); i++) {
                    months.get(i).setSelect(i == position);
                }
                monthFilterAdater.notifyDataSetChanged();
            });
            // Kept apart from yearText, which switchMode keeps reassigning, so confirm can read
            // this panel's year whichever mode was last shown.
            monthPanelYearText = (TextView) monthPanel.findViewById(R.id.yearText);
        }
       if(quarterPanel != null){
           MonthFilterAdater monthFilterAdater = new MonthFilterAdater(R.layout.item_month_filter, quarters);
           RecyclerView monthFilterRecycler = (RecyclerView) quarterPanel.findViewById(R.id.monthFilterRecycler);
           // Four columns put all four quarters on one row.
           monthFilterRecycler.setLayoutManager(new GridLayoutManager(context, 4));
           monthFilterRecycler.setAdapter(monthFilterAdater);
           // Applies the same single-selection rule as the month grid to quarters.
           monthFilterAdater.setOnItemClickListener((adapter, view1, position) -> {
               for (int i = 0; i < quarters.size(); i++) {
                   quarters.get(i).setSelect(i == position);
               }
               monthFilterAdater.notifyDataSetChanged();
           });
           quarterPanelYearText = (TextView) quarterPanel.findViewById(R.id.yearText);
       }

        // currentMode starts at 1, so the popup first shows the day panel.
        switchMode(currentMode);

        // The tab and footer buttons are bound once here. The arrow buttons are bound in
        // switchMode because their fields change with the panel.
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        quarterTab.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // All panels reuse the same arrow ids, so one case per id serves every mode. currentMode
        // decides whether the calendar moves or only the year label changes.
        switch (v.getId()) {
            case R.id.prevYearButton:
                int prevYear =0;
                // In day and week modes the calendar holds the year and month. The new year keeps
                // the same month, and yearText is then set from the result.
                if(currentMode == 1 || currentMode == 2) {
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    prevYear = year - 1;
                    calendar.setYearMonth(prevYear, month);
                } else {
                    // Month and quarter modes have no calendar, so the year is read back from the
                    // label. The first four characters of "N年" give N, and "N-1年" is written back.
                    // This needs a four-digit year at the start of the text.
                    prevYear =Integer.parseInt( yearText.getText().toString().substring(0,4))- 1;
                }
                yearText.setText(prevYear + "年");
                break;
            case R.id.nextYearButton:
                int nextYear =0 ;
                if(currentMode == 1 || currentMode == 2) {
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    nextYear = year + 1;
                    calendar.setYearMonth(nextYear, month);
                } else {
                    nextYear =Integer.parseInt( yearText.getText().toString().substring(0,4)) + 1;
                }
                yearText.setText(nextYear + "年");
                break;
            // Only day and week modes page by month, so in other modes this click does nothing.
            case R.id.prevMonthButton:
                if(currentMode == 1 || currentMode == 2) {
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    int prevMonth = month - 1;
                    // Stepping back from month 0 wraps to month 11 of the previous year: the
                    // calendar moves to year - 1, month 11, and the labels show the new year and
                    // 12月.
                    if (prevMonth == -1) {
                        // prevYear is the local declared under the prevYearButton case. A local
                        // declared in a switch block stays in scope for the later cases, so it can
                        // be assigned here.
                        prevYear = year - 1;
                        yearText.setText(prevYear + "年");
                        year = prevYear;
                        prevMonth = 11;
                    }
                    monthText.setText(prevMonth + 1 + "月");
                    calendar.setYearMonth(year, prevMonth);
                }
                break;
            case R.id.nextMonthButton:
                if(currentMode == 1|| currentMode == 2) {
                    int year = calendar.getYear();
                    int month = calendar.getMonth();
                    int nextMonth = month + 1;
                    // Stepping past month 11 wraps to month 0 of the next year, labelled 1月.
                    // nextYear is the local from the nextYearButton case, reused in the same way.
                    if (nextMonth == 12) {
                        nextYear = year + 1;
                        yearText.setText(nextYear + "年");
                        year = nextYear;
                        nextMonth = 0;
                    }
                    monthText.setText(nextMonth + 1 + "月");
                    calendar.setYearMonth(year, nextMonth);
                }
                break;
            case R.id.dayTab:
                switchMode(1);
                break;
            case R.id.weekTab:
                switchMode(2);
                break;
            case R.id.monthTab:
                switchMode(3);
                break;
            case R.id.quarterTab:
                switchMode(4);
                break;
            case R.id.closeButton:
                this.dismiss();
                break;
            case R.id.confirmButton:
                // The popup is dismissed first. The result below is built from this object's
                // fields and lists, which dismiss does not clear.
                this.dismiss();
                selectedRanges = new ArrayList<>();
                switch (currentMode) {
                    case 1:
                    case 2:
                        // Day and week results come straight from the calendar's own selection.
                        List<String> list = calendar.getData();
                        resultListener.onResult(list);
                        break;
                    case 3:
                        // The year comes from the month panel's own label, not from yearText. The
                        // label's first four characters are the year used in every date string.
                        String monthYear = monthPanelYearText.getText().toString().substring(0, 4);
                        for (int i = 0; i < months.size(); i++) {
                            if (months.get(i).isSelect()) {
                                // The selected month adds a start and an end date: with 4月
                                // selected under the label "N年", the list becomes N-04-01,
                                // N-04-30. Since exactly one month is selected, the list always
                                // holds two entries.
                                switch (months.get(i).getName()) {
                                    case "1月":
                                        selectedRanges.add(monthYear + "-01-01");
                                        selectedRanges.add(monthYear + "-01-31");
                                        break;
                                    case "2月":
                                        selectedRanges.add(monthYear + "-02-01");
                                        // February's last day comes from DateUtils.getDaysOfMonth
                                        // called with the parsed year and 1, not from a fixed day
                                        // number.
                                        selectedRanges.add(monthYear + "-02-" + DateUtils.getInstance().getDaysOfMonth(Integer.parseInt(monthYear), 1));
                                        break;
                                    case "3月":
                                        selectedRanges.add(monthYear + "-03-01");
                                        selectedRanges.add(monthYear + "-03-31");
                                        break;
                                    case "4月":
                                        selectedRanges.add(monthYear + "-04-01");
                                        selectedRanges.add(monthYear + "-04-30");
                                        break;
                                    case "5月":
                                        selectedRanges.add(monthYear + "-05-01");
                                        selectedRanges.add(monthYear + "-05-31");
                                        break;
                                    case "6月":
                                        selectedRanges.add(monthYear + "-06-01");
                                        selectedRanges.add(monthYear + "-06-30");
                                        break;
                                    case "7月":
                                        selectedRanges.add(monthYear + "-07-01");
                                        selectedRanges.add(monthYear + "-07-31");
                                        break;
                                    case "8月":
                                        selectedRanges.add(monthYear + "-08-01");
                                        selectedRanges.add(monthYear + "-08-31");
                                        break;
                                    case "9月":
                                        selectedRanges.add(monthYear + "-09-01");
                                        selectedRanges.add(monthYear + "-09-30");
                                        break;
                                    case "10月":
                                        selectedRanges.add(monthYear + "-10-01");
                                        selectedRanges.add(monthYear + "-10-31");
                                        break;
                                    case "11月":
                                        selectedRanges.add(monthYear + "-11-01");
                                        selectedRanges.add(monthYear + "-11-30");
                                        break;
                                    case "12月":
                                        selectedRanges.add(monthYear + "-12-01");
                                        selectedRanges.add(monthYear + "-12-31");
                                        break;
                                }
                            }
                        }

                        // selectedRanges is a new list on each confirm, so only the pairs from
                        // this confirmation are reported.
                        resultListener.onResult(selectedRanges);
                        break;
                    case 4:
                        // Quarters follow the same pattern using the quarter panel's year label,
                        // and the selected quarter adds its first and last day: for example, 3季度
                        // gives N-07-01 and N-09-30.
                        String quarterYear = quarterPanelYearText.getText().toString().substring(0, 4);
                        for (int i = 0; i < quarters.size(); i++) {
                            if (quarters.get(i).isSelect()) {
                                switch (quarters.get(i).getName()) {
                                    case "1季度":
                                        selectedRanges.add(quarterYear + "-01-01");
                                        selectedRanges.add(quarterYear + "-03-31");
                                        break;
                                    case "2季度":
                                        selectedRanges.add(quarterYear + "-04-01");
                                        selectedRanges.add(quarterYear + "-06-30");
                                        break;
                                    case "3季度":
                                        selectedRanges.add(quarterYear + "-07-01");
                                        selectedRanges.add(quarterYear + "-09-30");
                                        break;
                                    case "4季度":
                                        selectedRanges.add(quarterYear + "-10-01");
                                        selectedRanges.add(quarterYear + "-12-31");
                                        break;
                                }
                            }
                        }
                        resultListener.onResult(selectedRanges);
                        break;
                }
                break;
        }
    }


    /**
     * Receives the result of a confirm: either the calendar's data or a flat list of start and end
     * dates.
     */
    public interface OnDateResultListener {
        void onResult(List<String> results);
    }

    /**
     * Must be called before the user confirms, since confirm calls the listener directly.
     */
    public void setOnResultListener(OnDateResultListener listener) {
        this.resultListener = listener;
    }
}
