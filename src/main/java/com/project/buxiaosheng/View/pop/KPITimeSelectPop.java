/*
 * Bottom popup for choosing a month, reported with the shown year through OnMonthSelectListener.
 * The constructor stores the starting year and month, then calls initViews2. initViews2 sets the
 * year text, attaches the month adapter, sets the arrow states and fills twelve month items with
 * the starting month marked. The arrows change only the year, and step no further than one year
 * before or after the current year. Tapping a month reports the year currently shown with that
 * month and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class KPITimeSelectPop extends BasePopupWindow {
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.iv_last)
  ImageView ivLast;
  @BindView(R.id.tv_year)
  TextView tvYear;
  @BindView(R.id.iv_next)
  ImageView ivNext;
  @BindView(R.id.rv_month)
  RecyclerView rvMonth;

  private CommonFilterAdapter monthAdapter;

  /*筛选时间*/
  private int year;
  private int month;

  /**
   * Backing list shared with monthAdapter. It is final and refilled in place, so the adapter
   * always holds this same list.
   */
  private final List<FilterItem> months = new ArrayList<>();

  private OnMonthSelectListener monthListener;

  public interface OnMonthSelectListener {
    void onMonthSelected(int year, int month);
  }

  public KPITimeSelectPop(Context context, int year, int month) {
    super(context,false);
    this.year = year;
    this.month = month;
    initViews2();
  }

  private void populateMonths() {
    // Clearing first keeps a repeated call from appending a second set of twelve. Each item is
    // marked selected only when its number equals month.
    if (months.size() > 0) months.clear();

    months.add(new FilterItem(1, "1月", 1 == month));
    months.add(new FilterItem(2, "2月", 2 == month));
    months.add(new FilterItem(3, "3月", 3 == month));
    months.add(new FilterItem(4, "4月", 4 == month));
    months.add(new FilterItem(5, "5月", 5 == month));
    months.add(new FilterItem(6, "6月", 6 == month));
    months.add(new FilterItem(7, "7月", 7 == month));
    months.add(new FilterItem(8, "8月", 8 == month));
    months.add(new FilterItem(9, "9月", 9 == month));
    months.add(new FilterItem(10, "10月", 10 == month));
    months.add(new FilterItem(11, "11月", 11 == month));
    months.add(new FilterItem(12, "12月", 12 == month));

    // The adapter must be told explicitly, because its list was changed in place rather than
    // swapped.
    monthAdapter.notifyDataSetChanged();
  }

  @OnClick({R.id.tv_cancel, R.id.iv_last, R.id.iv_next})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_last:
        // shiftYear takes 0 to step back a year; any other value steps forward.
        shiftYear(0);
        break;
      case R.id.iv_next:
        shiftYear(1);
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }

  /**
   * Moves year by one step but returns without change at currentYear-1 going back or currentYear+1
   * going forward. It then disables the arrow that would leave that range. For example, with
   * current year C and year C, going back gives C-1, disables ivLast and keeps ivNext enabled. A
   * year already outside the range takes the last branch.
   */
  private void shiftYear(int model) {
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    if (model == 0) {
      if (year == currentYear - 1) return;
      year--;
    } else {
      if (year == currentYear + 1) return;
      year++;
    }

    if (year == currentYear) {
      ivLast.setEnabled(true);
      ivNext.setEnabled(true);
    } else if (year == currentYear - 1) {
      ivLast.setEnabled(false);
      ivNext.setEnabled(true);
    } else {
      ivLast.setEnabled(true);
      ivNext.setEnabled(false);
    }

    tvYear.setText(String.format(Locale.getDefault(), "%d年", year));
  }

  @Override
  protected void initViews() {
    setAnimationStyle(R.style.AnimBottomPop);
    // Fixed height of 406 dp, converted to pixels for the device's density.
    setHeight(DensityUtils.dp2px(context, 406.0F));
    setOutsideTouchable(false);
  }

  protected void initViews2() {
    tvYear.setText(String.format(Locale.getDefault(), "%d年", year));
    monthAdapter = new CommonFilterAdapter(R.layout.list_item_filter_bar, months);
    monthAdapter.setOnItemClickListener(((adapter, view, position) -> onMonthItemClick(adapter, view, position)));
    rvMonth.setAdapter(monthAdapter);

    // Arrow states for the starting year follow the same three-way rule that shiftYear applies
    // after each step.
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    if (year == currentYear) {
      ivLast.setEnabled(true);
      ivNext.setEnabled(true);
    } else if (year == currentYear - 1) {
      ivLast.setEnabled(false);
      ivNext.setEnabled(true);
    } else {
      ivLast.setEnabled(true);
      ivNext.setEnabled(false);
    }

    populateMonths();
  }

  private void onMonthItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (monthListener != null) {
      // The month comes from the tapped item's id. The year is whatever the arrows left shown, not
      // necessarily the starting year. month is only updated when a listener is set.
      month = months.get(position).getId();
      monthListener.onMonthSelected(year, month);
      dismiss();
    }
  }

  public void setOnMonthClickListener(OnMonthSelectListener listener) {
    this.monthListener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pop_kpi_select_month;
  }
}
