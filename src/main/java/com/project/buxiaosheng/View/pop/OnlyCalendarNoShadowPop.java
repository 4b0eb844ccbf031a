/*
 * Full-width popup that lets the user page a FilterCalendar by year and month and hands every
 * selected date string to a listener. The year and month fields hold the page being shown, with
 * month counted from 0 as Calendar.MONTH gives it. Each arrow click updates those fields, rewrites
 * the header texts and calls setYearMonth, so the header and the calendar stay in step. Confirm
 * passes calendar.getData() to the listener and closes the popup, or shows a toast when nothing is
 * selected. Cancel just closes it.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 日历筛选弹窗
 */
public class OnlyCalendarNoShadowPop extends BasePopupWindow {
    @BindView(R.id.iv_year_left)
    ImageView ivYearLeft;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_year_right)
    ImageView ivYearRight;
    @BindView(R.id.iv_month_left)
    ImageView ivMonthLeft;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_month_right)
    ImageView ivMonthRight;
    @BindView(R.id.calendar)
    FilterCalendar calendar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * Year being shown; it moves by one on the year arrows, and also when a month arrow wraps past
     * month 0 or month 11.
     */
    private int year;
    /**
     * Month being shown, from 0 to 11, in the same numbering that Calendar.MONTH and
     * DateUtils.getMonthName use.
     */
    private int month;
    private OnResultListener listener;
    public OnlyCalendarNoShadowPop(Context context) {
        super(context);
        initData();
    }
    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_timechoose_filter_ss;
    }
    /**
     * Starts on the current year and month. It writes to tvYear and tvMonth, so the views must
     * already be bound when the constructor calls it. It sets only the header texts and does not
     * call setYearMonth on the calendar.
     */
    protected void initData(){
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        tvYear.setText(String.valueOf(year));
        tvMonth.setText(DateUtils.getInstance().getMonthName(month));
    }
    @OnClick({R.id.iv_year_left, R.id.iv_year_right, R.id.iv_month_left, R.id.iv_month_right, R.id.tv_cancel, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_year_left:
                tvYear.setText(String.valueOf(--year));
                calendar.setYearMonth(year, month);
                break;
            case R.id.iv_year_right:
                tvYear.setText(String.valueOf(++year));
                calendar.setYearMonth(year, month);
                break;
            case R.id.iv_month_left:
                // Wraps backwards: from month 0 the pre-decrement gives -1, so month becomes 11
                // and the year drops by one. For example, month 0 of year 10 becomes month 11 of
                // year 9.
                if(--month < 0){
                    month = 11;
                    tvYear.setText(String.valueOf(--year));
                }
                tvMonth.setText(DateUtils.getInstance().getMonthName(month));
                calendar.setYearMonth(year, month);
                break;
            case R.id.iv_month_right:
                // Wraps forwards: from month 11 the pre-increment gives 12, so month resets to 0
                // and the year rises by one.
                if(++month >= 12){
                    month = 0;
                    tvYear.setText(String.valueOf(++year));
                }
                tvMonth.setText(DateUtils.getInstance().getMonthName(month));
                calendar.setYearMonth(year, month);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_comfirm:
                // While no listener is set, confirm does nothing and the popup stays open.
                if(listener != null){
                    // The popup closes only when at least one date is selected; otherwise the user
                    // sees a toast and can keep choosing.
                    if(calendar.getData().size() > 0 ){
                        listener.onResult(calendar.getData());
                        dismiss();
                    }else {
                        ToastUtils.showShortToast(context, "还未选中时间");
                    }
                }

                break;
        }
    }
    public void setOnResultListener(OnResultListener listener){
        this.listener = listener;
    }
    public interface OnResultListener{
        void onResult(List<String> times);
    }
}
