/*
 * Draws a month grid and tracks a date selection in one of three modes: a start–end range (DATE),
 * a whole week (WEEK) or one day (SINGLE). The 42-cell list `days` and the two-slot `selectedDays`
 * array are the shared state that every method reads and rewrites. Construction reads the
 * attributes and builds the grid for today's month; `onMeasure` then fixes the cell sizes that
 * drawing and hit-testing both depend on. `onDraw` paints the weekday header and the cells, and
 * `onTouchEvent` turns a released tap into a selection change. Callers switch months with
 * `setYearMonth`, restore a selection with `setDate` and read it back as formatted strings with
 * `getData`.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Selection flags live on the `DayCell` objects themselves, while `selectedDays` holds the start
 * in slot 0 and the end in slot 1; a null slot means that end is not chosen.
 */
public class FilterCalendar extends View {

    private Paint textPaint = null;
    private Paint selectedTextPaint = null;
    private Paint fillPaint = null;
    private Paint linePaint = null;
    private Context context = null;

    /**
     * Both sizes are zero until `onMeasure` runs, so drawing and hit-testing need a completed
     * measure pass.
     */
    private int cellWidth;
    private int cellHeight;

    private int padding = 0;
    /**
     * Set in `onMeasure` to half the cell width; the day rows begin below it, plus a gap of three
     * paddings.
     */
    private int headerHeight;

    private int lineWidth;

    /**
     * Captured once when the view is created; `buildDays`, `selectToday` and `setMode` all compare
     * cells against this instant.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * `month` is zero-based as in `Calendar.MONTH`, whereas every `DayCell` month is one-based,
     * hence the `+ 1` and `- 1` conversions throughout.
     */
    private int year;
    private int month;

    /**
     * Holds exactly 6 × 7 = 42 cells in row-major order after `buildDays`; `setYearMonth` clears
     * and refills it.
     */
    private List<DayCell> days = new ArrayList<>();
    /**
     * Slot 0 is the earlier date and slot 1 the later one; `onTouchEvent` swaps them when a range
     * is picked backwards. These may be detached `DayCell` copies built from dates rather than
     * cells of the grid.
     */
    private DayCell[] selectedDays = new DayCell[2];

    private SelectMode mode = SelectMode.DATE;

    /**
     * Pixel text size shared by the normal and selected text paints.
     */
    private int textSize = 28;

    private int modeIndex = 0;

    /**
     * Reads no attributes, so the text size stays at 28 px and the mode at DATE.
     */
    public FilterCalendar(Context context) {
        super(context);

        init(context);
    }

    public FilterCalendar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterCalendar);
        // The text size is a dimension read as pixels. The inflation constructor delegates here.
        // Absent attributes keep the defaults of textSize 28 and DATE mode.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.FilterCalendar_filterTextSize, textSize);
        modeIndex = typedArray.getInt(R.styleable.FilterCalendar_filterMode, 0);
        typedArray.recycle();
        // An integer other than 0, 1 or 2 leaves `mode` at its field default of DATE.
        switch (modeIndex){
            case 0:
                mode = SelectMode.DATE;
                break;
            case 1:
                mode = SelectMode.SINGLE;
                break;
            case 2:
                mode = SelectMode.WEEK;
                break;
            default:
                break;
        }
        init(context);
    }

    /**
     * Starts the view on today's year and month and creates the four paints. The grid is built
     * only when `days` is still empty.
     */
    private void init(Context context) {
        this.context = context;

        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Five dp of padding, used both as the gap below the header (three paddings) and as the
        // inset of the filled selection box.
        padding = DensityUtils.dp2px(this.context, 5);

        lineWidth = DensityUtils.dp2px(this.context, 0.5f);

        textPaint.setColor(Color.BLACK);

        selectedTextPaint.setColor(Color.WHITE);

        fillPaint.setColor(Color.parseColor("#3BB1EF"));

        linePaint.setColor(Color.parseColor("#DBDBDB"));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);

        textPaint.setTextSize(textSize);
        selectedTextPaint.setTextSize(textSize);

        if (days.size() <= 0) {
            Calendar calendar = (Calendar) today.clone();
            // Day 1 of the month, used as the anchor for the first grid cell.
            calendar.set(year, month, 1);
            // step back to the first day of the week that contains the 1st of the month
            calendar.set(Calendar.DATE, -DateUtils.getInstance().getWeekdayOffset(calendar) + 1);

            if (days.size() <= 0) {
                days.clear();
                buildDays(calendar);
            }
        }
    }

    // fills a 6 x 7 grid of days starting at the given date
    private void buildDays(Calendar calendar) {
        // Rows and columns are numbered from 1, matching the `(column - 1)` and `(row - 1)`
        // arithmetic in `drawDays` and `onTouchEvent`.
        DayCell dayCell;
        int row;
        int column;
        for (row = 1; row <= 6; row++) {
            for (column = 1; column <= 7; column++) {
                dayCell = new DayCell();
                dayCell.column = column;
                dayCell.row = row;
                dayCell.day = calendar.get(Calendar.DATE);
                dayCell.month = calendar.get(Calendar.MONTH) + 1;
                dayCell.year = calendar.get(Calendar.YEAR);
                // Today's cell starts out selected only while nothing else is chosen. `drawDays`
                // later adopts it as the start in `selectedDays[0]`.
                if (dayCell.year == today.get(Calendar.YEAR)
                        && dayCell.month == (today.get(Calendar.MONTH) + 1)
                        && dayCell.day == today.get(Calendar.DATE)) {
                    if (selectedDays[0] == null && selectedDays[1] == null)
                        dayCell.isSelected = true;
                }
                // When only a start is held, the new grid re-marks that start cell so it stays
                // visible after `setYearMonth` changes the month. A full range is instead filled
                // in by `drawDays`.
                if (selectedDays[0] != null && selectedDays[1] == null) {
                    if (dayCell.getYear2() == selectedDays[0].getYear2()
                            && dayCell.getMonth2() == selectedDays[0].getMonth2()
                            && dayCell.getDay() == selectedDays[0].getDay()) {
                        dayCell.setSelected(true);
                    }
                }
                // `drawDays` uses this flag to pick black or light-grey text for unselected cells;
                // it is measured against today's year and month.
                dayCell.isCurrentMonth = (calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR));
                // Digits are concatenated without zero padding. For example, year 2024, month 3,
                // day 5 gives "202435", which is 202435. `onTouchEvent` compares these keys to
                // tell whether the tapped cell is the current start.
                dayCell.dateKey = Integer.parseInt(String.valueOf(dayCell.year)
                        + String.valueOf(dayCell.month) + String.valueOf(dayCell.day));
                days.add(dayCell);
                // `add` rolls over month and year ends, so the 42 cells are consecutive days
                // running into the next month.
                calendar.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Drops every cell's selected, start and end flags and empties both `selectedDays` slots.
     */
    private void clearSelection() {
        for (int i = 0; i < days.size(); i++) {
            days.get(i).setSelected(false);
            days.get(i).setStart(false);
            days.get(i).setEnd(false);

            selectedDays[0] = null;
            selectedDays[1] = null;
        }
    }

    /**
     * Matches the displayed year and month but today's day-of-month. For example, if March is
     * shown and today is the 5th, March 5 becomes the start. That cell becomes `selectedDays[0]`
     * and every other cell is unflagged.
     */
    private void selectToday() {
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getMonth2() == (month + 1)
                    && days.get(i).getYear2() == year
                    && days.get(i).getDay() == today.get(Calendar.DATE)) {
                days.get(i).setSelected(true);
                days.get(i).setStart(true);
                days.get(i).setEnd(false);
                selectedDays[0] = days.get(i);
                selectedDays[1] = null;
            } else {
                days.get(i).setSelected(false);
                days.get(i).setStart(false);
                days.get(i).setEnd(false);
            }
        }
        invalidate();
    }

    /**
     * Computes each cell's box from its row and column, fills selected cells and then centres the
     * day number. With cellWidth 100, cellHeight 100, headerHeight 50 and padding 10, the cell at
     * row 2, column 3 spans x 200–300 and y 180–270.
     */
    private void drawDays(Canvas canvas) {
        int textTop;
        int positionLeft;
        int positionRight;
        int positionTop;
        int positionBottom;
        Rect bounds = new Rect();
        DayCell dayCell;
        String text;
        for (int i = 0; i < days.size(); i++) {
            dayCell = days.get(i);
            text = String.valueOf(dayCell.getDay());

            positionLeft = cellWidth * (dayCell.getColumn() - 1);
            positionRight = cellWidth * (dayCell.getColumn() - 1) + cellWidth;
            positionTop = cellHeight * (dayCell.getRow() - 1) + headerHeight +
                    (padding * 3);
            positionBottom = cellHeight * (dayCell.getRow() - 1) + headerHeight +
                    cellHeight - padding + (padding * 3);
            Paint.FontMetricsInt fontMetricsInt;
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            fontMetricsInt = textPaint.getFontMetricsInt();
            // Baseline offset that centres the text vertically in the box: `(height - bottom +
            // top) / 2 - top`. With a height of 90, top -30 and bottom 8, this gives 26 + 30 = 56
            // below `positionTop`.
            textTop = (((positionBottom - positionTop) - fontMetricsInt.bottom) + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // Once both ends are known, every cell from the start through the end inclusive is
            // flagged selected. The flag is stored on the cell, so it persists after the draw.
            if (selectedDays[0] != null && selectedDays[1] != null) {
                Calendar cellCal = Calendar.getInstance();
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // Hours, minutes and seconds are zeroed so that the comparison works on the
                // calendar day.
                start.set(selectedDays[0].getYear2(), selectedDays[0].getMonth2() -
                                1, selectedDays[0].getDay(), 0, 0, 0);
                end.set(selectedDays[1].getYear2(), selectedDays[1].getMonth2() -
                                1, selectedDays[1].getDay(), 0, 0, 0);
                cellCal.set(dayCell.getYear2(), dayCell.getMonth2() - 1,
                        dayCell.getDay(), 0, 0, 0);
                if (cellCal.compareTo(start) >= 0 && cellCal.compareTo(end) <= 0) {
                    dayCell.setSelected(true);
                }
            }
            if (dayCell.isSelected()) {
                // Adopts the first selected cell as the start when none is recorded. This is how
                // today's preselected cell from `buildDays` becomes `selectedDays[0]`.
                if (selectedDays[0] == null)
                    selectedDays[0] = dayCell;
                textPaint.setColor(Color.WHITE);
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                // The float-coordinate `drawRoundRect` overload needs API 21, so older versions
                // fall back to a square box.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(positionLeft + padding / 2, positionTop,
                            positionRight - padding / 2, positionBottom,
                            (float) DensityUtils.dp2px(context, 5),
                            (float) DensityUtils.dp2px(context, 5), fillPaint);
                } else {
                    canvas.drawRect(positionLeft + padding / 2, positionTop,
                            positionRight - padding / 2, positionBottom, fillPaint);
                }
                // `cellWidth * (2 * column - 1) / 2` is the column's centre; subtracting half the
                // text width centres the number. With column 3, cellWidth 100 and a text width of
                // 20, x = (500 - 20) / 2 = 240.
                canvas.drawText(text,
                        (cellWidth * (dayCell.getColumn() * 2 - 1) -
                                (bounds.right - bounds.left)) / 2,
                        positionTop + textTop, selectedTextPaint);
            }
            // The three draw branches exclude one another: selected cells get white text on the
            // fill, unselected cells outside today's month get light grey, and the rest get black.
            if (!dayCell.isSelected() && !dayCell.isCurrentMonth()) {
                textPaint.setColor(Color.LTGRAY);
                canvas.drawText(text,
                        (cellWidth * (dayCell.getColumn() * 2 - 1) -
                                (bounds.right - bounds.left)) / 2,
                        positionTop + textTop, textPaint);
            }
            if (dayCell.isCurrentMonth() && !dayCell.isSelected()) {
                textPaint.setColor(Color.BLACK);
                canvas.drawText(text,
                        (cellWidth * (dayCell.getColumn() * 2 - 1) -
                                (bounds.right - bounds.left)) / 2,
                        positionTop + textTop, textPaint);
            }
        }
    }

    /**
     * Draws seven single-character weekday labels, Monday first through Sunday last, each centred
     * in its column within `headerHeight`. A divider line follows, one padding below the header.
     */
    private void drawWeekHeader(Canvas canvas) {
        int cellX = 0;
        int textTop = 0;
        Rect bounds = new Rect();
        String text = "";
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    text = "一";
                    break;
                case 1:
                    text = "二";
                    break;
                case 2:
                    text = "三";
                    break;
                case 3:
                    text = "四";
                    break;
                case 4:
                    text = "五";
                    break;
                case 5:
                    text = "六";
                    break;
                case 6:
                    text = "日";
                    break;
                default:
                    break;
            }

            cellX = cellWidth * i;
            // Measures only the first character, which is enough because every label is one
            // character long.
            textPaint.getTextBounds(text, 0, 1, bounds);
            textPaint.setColor(Color.BLACK);
            Paint.FontMetricsInt fontMetricsInt;
            fontMetricsInt = textPaint.getFontMetricsInt();
            textTop = (headerHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            canvas.drawText(text, cellX + (cellWidth - (bounds.right - bounds.left)) / 2,
                    textTop, textPaint);
        }
        canvas.drawLine(0, headerHeight + padding,
                getMeasuredWidth(), headerHeight + padding, linePaint);
    }

    // selects the week containing the given date as start and end days
    private void setWeekData(Calendar dateWeek) {
        // Moves the caller's calendar in place to the week start, so callers pass a calendar they
        // no longer need, such as a clone of `today`.
        dateWeek.add(Calendar.DATE, DateUtils.getInstance().getWeekStartOffset(dateWeek));
        DayCell dayCell1 = new DayCell();
        dayCell1.setYear(dateWeek.get(Calendar.YEAR));
        dayCell1.setMonth(dateWeek.get(Calendar.MONTH) + 1);
        dayCell1.setDay(dateWeek.get(Calendar.DATE));
        selectedDays[0] = dayCell1;
        // Six days after the start is the seventh and last day of that week.
        dateWeek.add(Calendar.DATE, 6);
        DayCell dayCell2 = new DayCell();
        dayCell2.setYear(dateWeek.get(Calendar.YEAR));
        dayCell2.setMonth(dateWeek.get(Calendar.MONTH) + 1);
        dayCell2.setDay(dateWeek.get(Calendar.DATE));
        selectedDays[1] = dayCell2;
        // Only the two end cells are flagged here; `drawDays` fills the days between them. An end
        // that falls outside the displayed grid has no cell to flag but stays in `selectedDays`.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getYear2() == selectedDays[0].getYear2()
                    && days.get(i).getMonth2() == selectedDays[0].getMonth2()
                    && days.get(i).getDay() == selectedDays[0].getDay()) {
                days.get(i).setSelected(true);
                days.get(i).setStart(true);
                days.get(i).setEnd(false);
            } else if (days.get(i).getYear2() == selectedDays[1].getYear2()
                    && days.get(i).getMonth2() == selectedDays[1].getMonth2()
                    && days.get(i).getDay() == selectedDays[1].getDay()) {
                days.get(i).setSelected(true);
                days.get(i).setStart(false);
                days.get(i).setEnd(true);
            } else {
                days.get(i).setSelected(false);
                days.get(i).setStart(false);
                days.get(i).setEnd(false);
            }
        }
    }

    /**
     * `month` is zero-based. The grid is rebuilt from the first cell of that month's week, and the
     * selection in `selectedDays` carries over to the new grid.
     */
    public void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar calendar = (Calendar) today.clone();
        calendar.set(this.year, this.month, 1);
        calendar.set(Calendar.DATE, -DateUtils.getInstance().getWeekdayOffset(calendar) + 1);
        days.clear();
        buildDays(calendar);
        invalidate();
    }

    /**
     * SINGLE mode reports every flagged cell in grid order. The other modes report the start and
     * then the end from `selectedDays`, skipping null slots, so the list has zero to two dates as
     * formatted by `DateUtils`.
     */
    public List<String> getData() {
        List<String> list = new ArrayList<>();
        if (mode == SelectMode.SINGLE) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).isSelected()) {
                    DayCell dayCell = days.get(i);
                    Calendar calendar = Calendar.getInstance();
                    // Cell months are one-based, so one is subtracted for `Calendar`.
                    calendar.set(dayCell.getYear2(), dayCell.getMonth2() - 1,
                            dayCell.getDay());
                    list.add(DateUtils.getInstance().formatDate(calendar.getTime()));
                }
            }
        } else {
            for (int i = 0; i < selectedDays.length; i++) {
                if (selectedDays[i] != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(selectedDays[i].getYear2(),
                            selectedDays[i].getMonth2() - 1, selectedDays[i].getDay());
                    list.add(DateUtils.getInstance().formatDate(calendar.getTime()));
                }
            }
        }

        return list;
    }

    public SelectMode getMode() {
        return mode;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawWeekHeader(canvas);

        drawDays(canvas);
    }

    /**
     * Width is split into seven equal columns, with the header half a column high. For EXACTLY,
     * the leftover height is shared among the six rows; otherwise cells are square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / 7;
        headerHeight = cellWidth / 2;

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // This local `mode` is the measure-spec mode and hides the selection-mode field within
        // this method.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                cellHeight = (height - headerHeight - padding * 3) / 6;
                break;
            case MeasureSpec.AT_MOST:
                cellHeight = cellWidth;
                // With width 700 and padding 10, this gives a height of 600 + lineWidth + 50 + 30.
                height = cellHeight * 6 + lineWidth + headerHeight + padding * 3;
                break;
            default:
                // UNSPECIFIED: cells are square, sized as in AT_MOST.
                cellHeight = cellWidth;
                height = cellHeight * 6 + lineWidth + headerHeight + padding * 3;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                int positionLeft;
                int positionRight;
                int positionTop;
                int positionBottom;
                // Taps on the header or the gap below it change nothing.
                if (y < headerHeight + (padding * 3))
                    return false;
                // DATE mode is a state machine keyed on `selectedDays`: no ends, a start only, or
                // a full range. The state is re-checked for every cell, so a change made at one
                // index alters how the later cells are handled.
                if (mode == SelectMode.DATE) {
                    for (int i = 0; i < days.size(); i++) {
                        positionLeft = cellWidth * (days.get(i).getColumn() - 1);
                        positionRight = cellWidth * (days.get(i).getColumn() - 1) +
                                cellWidth;
                        positionTop = cellHeight * (days.get(i).getRow() - 1) +
                                headerHeight;
                        positionBottom = cellHeight * (days.get(i).getRow() - 1) +
                                headerHeight + cellHeight;
                        // No ends yet: the tapped cell toggles and, if now selected, becomes the
                        // start, and every cell not hit is deselected. Once the start is set, the
                        // remaining cells fall into the next branch.
                        if (selectedDays[0] == null && selectedDays[1] == null) {
                            if (x > positionLeft && x < positionRight) {
                                if (y > positionTop && y < positionBottom) {
                                    days.get(i).setSelected(!days.get(i).isSelected());
                                    if (days.get(i).isSelected()) {
                                        days.get(i).setStart(true);
                                        days.get(i).setEnd(false);
                                        selectedDays[0] = days.get(i);
                                    }
                                } else {
                                    days.get(i).setSelected(false);
                                }
                            } else {
                                days.get(i).setSelected(false);
                            }
                        } else if (selectedDays[0] != null && selectedDays[1] == null) {
                            if (x > positionLeft && x < positionRight) {
                                if (y > positionTop && y < positionBottom) {
                                    // Toggled first so that a second tap on the start reads as
                                    // deselected in the `else` branch below. Any other cell is
                                    // forced back to selected straight after.
                                    days.get(i).setSelected(!days.get(i).isSelected());
                                    if (selectedDays[0].getDateKey() != days.get(i).getDateKey()) {
                                        days.get(i).setSelected(true);
                                        days.get(i).setEnd(true);
                                        days.get(i).setStart(false);
                                        selectedDays[1] = days.get(i);
                                        Calendar start = Calendar.getInstance();
                                        Calendar end = Calendar.getInstance();
                                        start.set(selectedDays[0].getYear2(),
                                                selectedDays[0].getMonth2() - 1, selectedDays[0].getDay());
                                        end.set(selectedDays[1].getYear2(),
                                                selectedDays[1].getMonth2() - 1, selectedDays[1].getDay());
                                        // Keeps slot 0 as the earlier date when the end is tapped
                                        // before the start. For example, start 20 with end 12
                                        // swaps to 12–20.
                                        if (start.after(end)) {
                                            DayCell temp = selectedDays[1];
                                            selectedDays[1] = selectedDays[0];
                                            selectedDays[0] = temp;
                                        }
                                    } else {
                                        if (!days.get(i).isSelected()) {
                                            days.get(i).setSelected(false);
                                            days.get(i).setStart(false);
                                            days.get(i).setEnd(false);
                                            selectedDays[0] = null;
                                        }
                                    }
                                } else {
                                    if (days.get(i).isStart() || days.get(i).isEnd()) {
                                        days.get(i).setSelected(true);
                                    } else {
                                        days.get(i).setSelected(false);
                                    }
                                }
                            } else {
                                if (days.get(i).isStart() || days.get(i).isEnd()) {
                                    days.get(i).setSelected(true);
                                } else {
                                    days.get(i).setSelected(false);
                                }
                            }
                        } else if (selectedDays[0] != null && selectedDays[1] != null) {
                            if (i == 0) {
                                selectedDays[0] = null;
                                selectedDays[1] = null;
                                clearSelection();
                                if (x > positionLeft && x < positionRight) {
                                    if (y > positionTop && y < positionBottom) {
                                        days.get(i).setSelected(!days.get(i).isSelected());
                                        if (days.get(i).isSelected()) {
                                            days.get(i).setStart(true);
                                            days.get(i).setEnd(false);
                                            selectedDays[0] = days.get(i);
                                        }
                                    } else {
                                        days.get(i).setSelected(false);
                                    }
                                } else {
                                    days.get(i).setSelected(false);
                                }
                            }
                        }
                    }
                }
                // The selection is reset to today first, and then the tapped cell's week replaces
                // it. If no cell is hit, today remains the start.
                if (mode == SelectMode.WEEK) {
                    selectToday();
                    for (int i = 0; i < days.size(); i++) {
                        positionLeft = cellWidth * (days.get(i).getColumn() - 1);
                        positionRight = cellWidth * (days.get(i).getColumn() - 1) +
                                cellWidth;
                        positionTop = cellHeight * (days.get(i).getRow() - 1) +
                                headerHeight;
                        positionBottom = cellHeight * (days.get(i).getRow() - 1) +
                                headerHeight + cellHeight;
                        if (x > positionLeft && x < positionRight) {
                            if (y > positionTop && y < positionBottom) {
                                selectedDays[0] = null;
                                selectedDays[1] = null;
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(days.get(i).getYear2(), days.get(i).getMonth2() - 1, days.get(i).getDay());
                                setWeekData(calendar);
                                invalidate();
                                // Returns as soon as the tapped week is set, skipping the checks
                                // below.
                                return false;
                            }
                        }
                    }
                }
                // Resets to today, then keeps only the tapped cell selected and records it as
                // `selectedDays[0]`. The loop deselects every cell that was not hit, today's cell
                // included.
                if (mode == SelectMode.SINGLE) {
                    selectToday();
                    for (int i = 0; i < days.size(); i++) {
                        positionLeft = cellWidth * (days.get(i).getColumn() - 1);
                        positionRight = cellWidth * (days.get(i).getColumn() - 1) +
                                cellWidth;
                        positionTop = cellHeight * (days.get(i).getRow() - 1) +
                                headerHeight;
                        positionBottom = cellHeight * (days.get(i).getRow() - 1) +
                                headerHeight + cellHeight;
                        if (x > positionLeft && x < positionRight) {
                            if (y > positionTop && y < positionBottom) {
                                selectedDays[0] = null;
                                selectedDays[1] = null;
                                days.get(i).setSelected(true);
                                selectedDays[0] = days.get(i);
                                invalidate();
                            } else {
                                days.get(i).setSelected(false);
                            }
                        } else {
                            days.get(i).setSelected(false);
                        }
                    }
                }
                invalidate();
                break;
            default:
                // Other actions, such as cancel, are consumed with no change.
                return true;
        }
        return false;
    }

    /**
     * Each entry must reduce to eight digits once dashes are removed. For example, "2024-03-05"
     * becomes "20240305" and parses to 2024, 3 and 5. The caller's list is rewritten in place, so
     * it must be mutable. Non-numeric text makes `parseInt` throw.
     */
    public void setDate(List<String> data) {
        String date;
        for (int i = 0; i < data.size(); i++) {
            date = data.get(i);
            date = date.replace("-", "");
            data.set(i, date);
        }
        // An empty list changes no selection and only redraws.
        if (data.size() != 0) {
            clearSelection();
            // Entry 0 becomes the start and entry 1 the end. More than two entries would run past
            // the two-slot array.
            if (mode == SelectMode.DATE) {
                for (int j = 0; j < data.size(); j++) {
                    DayCell dayCell = new DayCell();
                    dayCell.setYear(Integer.parseInt(data.get(j).substring(0, 4)));
                    dayCell.setMonth(Integer.parseInt(data.get(j).substring(4, 6)));
                    dayCell.setDay(Integer.parseInt(data.get(j).substring(6, 8)));
                    dayCell.setSelected(true);
                    selectedDays[j] = dayCell;
                }
                for (int k = 0; k < days.size(); k++) {
                    for (int i = 0; i < selectedDays.length; i++) {
                        if (selectedDays[i] != null) {
                            if (days.get(k).getYear2() == selectedDays[i].getYear2()
                                    && days.get(k).getMonth2() == selectedDays[i].getMonth2()
                                    && days.get(k).getDay() == selectedDays[i].getDay()) {
                                days.get(k).setSelected(true);
                                if (i == 0) {
                                    days.get(k).setStart(true);
                                    days.get(k).setEnd(false);
                                } else if (i == 1) {
                                    days.get(k).setEnd(true);
                                    days.get(k).setStart(false);
                                }
                            }
                        }
                    }
                }
            } else if (mode == SelectMode.WEEK) {
                clearSelection();
                // Only the first date is used: it is moved to its week start, and the end is six
                // days later.
                Calendar calendar = (Calendar) today.clone();
                calendar.set(Integer.parseInt(data.get(0).substring(0, 4)),
                        Integer.parseInt(data.get(0).substring(4, 6)) - 1,
                        Integer.parseInt(data.get(0).substring(6, 8)));
                calendar.add(Calendar.DATE, DateUtils.getInstance().getWeekStartOffset(calendar));
                data.set(0, DateUtils.getInstance().formatDate(calendar.getTime()));
                calendar.add(Calendar.DATE, 6);
                // The list is grown to two entries so that index 1 can hold the week end; a
                // fixed-size list cannot grow.
                if (data.size() == 1)
                    data.add("");
                data.set(1, DateUtils.getInstance().formatDate(calendar.getTime()));
                // The formatted dates are stripped of dashes and re-parsed by the same substring
                // positions, so `formatDate` output must reduce to the eight-digit form.
                for (int j = 0; j < data.size(); j++) {
                    DayCell dayCell = new DayCell();
                    date = data.get(j);
                    date = date.replace("-", "");
                    data.set(j, date);
                    dayCell.setYear(Integer.parseInt(data.get(j).substring(0, 4)));
                    dayCell.setMonth(Integer.parseInt(data.get(j).substring(4, 6)));
                    dayCell.setDay(Integer.parseInt(data.get(j).substring(6, 8)));
                    dayCell.setSelected(true);
                    selectedDays[j] = dayCell;
                }
                for (int k = 0; k < 6; k++) {
                    for (int i = 0; i < selectedDays.length; i++) {
                        if (selectedDays[i] != null) {
                            if (days.get(k).getYear2() == selectedDays[i].getYear2()
                                    && days.get(k).getMonth2() == selectedDays[i].getMonth2()
                                    && days.get(k).getDay() == selectedDays[i].getDay()) {
                                days.get(k).setSelected(true);
                                if (i == 0) {
                                    days.get(k).setStart(true);
                                    days.get(k).setEnd(false);
                                } else if (i == 1) {
                                    days.get(k).setEnd(true);
                                    days.get(k).setStart(false);
                                }
                            }
                        }
                    }
                }
            } else if (mode == SelectMode.SINGLE) {
                // At most two entries fit in `selectedDays`. Cells matching a date in the
                // displayed grid are flagged, so `getData` in SINGLE mode finds them.
                for (int j = 0; j < data.size(); j++) {
                    DayCell dayCell = new DayCell();
                    dayCell.setYear(Integer.parseInt(data.get(j).substring(0, 4)));
                    dayCell.setMonth(Integer.parseInt(data.get(j).substring(4, 6)));
                    dayCell.setDay(Integer.parseInt(data.get(j).substring(6, 8)));
                    dayCell.setSelected(true);
                    selectedDays[j] = dayCell;
                }
                for (int k = 0; k < days.size(); k++) {
                    for (int i = 0; i < selectedDays.length; i++) {
                        if (selectedDays[i] != null) {
                            if (days.get(k).getYear2() == selectedDays[i].getYear2()
                                    && days.get(k).getMonth2() == selectedDays[i].getMonth2()
                                    && days.get(k).getDay() == selectedDays[i].getDay()) {
                                days.get(k).setSelected(true);
                                if (i == 0) {
                                    days.get(k).setStart(true);
                                    days.get(k).setEnd(false);
                                } else if (i == 1) {
                                    days.get(k).setEnd(true);
                                    days.get(k).setStart(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Every mode change resets the selection to today's day in the displayed month. WEEK mode then
     * selects the real current week instead.
     */
    public void setMode(SelectMode mode) {
        this.mode = mode;
        selectToday();
        if (mode == SelectMode.WEEK) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).getYear2() == today.get(Calendar.YEAR)
                        && days.get(i).getMonth2() == (today.get(Calendar.MONTH) + 1)
                        && days.get(i).getDay() == today.get(Calendar.DATE)) {
                    days.get(i).setSelected(true);
                } else {
                    days.get(i).setSelected(false);
                }
                days.get(i).setStart(false);
                days.get(i).setEnd(false);
            }
            // A clone is passed because `setWeekData` moves the calendar it is given.
            setWeekData((Calendar) today.clone());
        }
        invalidate();
    }

    /**
     * Maps to the `filterMode` attribute values 0 = DATE, 1 = SINGLE and 2 = WEEK in the inflation
     * constructor.
     */
    public enum SelectMode {
        DATE, WEEK, SINGLE
    }

    /**
     * One grid cell or one detached date. `year`, `month` (one-based) and `day` identify the date.
     * The enclosing view sets `row`, `column`, `dateKey` and `isCurrentMonth` directly, since Java
     * lets it reach these private fields.
     */
    public static class DayCell {
        private int year;
        private int month;
        private int day;
        /**
         * A concatenation of the year, month and day digits without padding, filled only by
         * `buildDays`; detached copies keep 0.
         */
        private long dateKey;
        private int row;
        private int column;
        /**
         * `isStart` and `isEnd` mark the two ends of a range. In DATE mode, a cell that is not hit
         * keeps its selection only if one of these is set.
         */
        private boolean isStart = false;
        private boolean isEnd = false;
        private boolean isSelected = false;
        private boolean isCurrentMonth = false;

        public int getColumn() {
            return column;
        }

        public int getDay() {
            return day;
        }

        public long getDateKey() {
            return dateKey;
        }

        public int getMonth2() {
            return month;
        }

        public int getRow() {
            return row;
        }

        public int getYear2() {
            return year;
        }

        public boolean isCurrentMonth() {
            return isCurrentMonth;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public boolean isStart() {
            return isStart;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public void setStart(boolean start) {
            isStart = start;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
