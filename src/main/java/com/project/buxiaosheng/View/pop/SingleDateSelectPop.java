/*
 * Full-width popup with a FilterCalendar in single-select mode for choosing one date, paged with
 * year and month arrows. Only the four arrows come from binding; initViews finds the other views
 * by hand. The popup itself is the click listener for all six controls. Each arrow click updates
 * the year and month fields, the header texts and the calendar page together. Confirm hands the
 * first selected date to the listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Calendar;

public class SingleDateSelectPop extends BasePopupWindow implements View.OnClickListener{
    @BindView(R.id.iv_year_left)
    ImageView ivYearLeft;
    TextView tvYear;
    @BindView(R.id.iv_year_right)
    ImageView ivYearRight;
    @BindView(R.id.iv_month_left)
    ImageView ivMonthLeft;
    TextView tvMonth;
    @BindView(R.id.iv_month_right)
    ImageView ivMonthRight;
    FilterCalendar calendar;
    TextView tvCancel;
    TextView tvConfirm;
    View shadowView;
    private int year;
    private int month;
    private DateSelectListener listener;
    public SingleDateSelectPop(Context context) {
        super(context);
        initData();
    }
    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Puts the calendar in SINGLE mode; confirm then reads only the first entry of getData().
        calendar =(FilterCalendar) contentView.findViewById(R.id.calendar);
        calendar.setMode(FilterCalendar.SelectMode.SINGLE);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvConfirm = contentView.findViewById(R.id.tv_comfirm);
        tvYear = contentView.findViewById(R.id.tv_year);
        tvMonth = contentView.findViewById(R.id.tv_month);
        shadowView = contentView.findViewById(R.id.view_shadow);
        // The arrow fields are filled by the binder, so initViews must run after binding, or these
        // calls fail on null.
        ivYearLeft.setOnClickListener(this);
        ivYearRight.setOnClickListener(this);
        ivMonthLeft.setOnClickListener(this);
        ivMonthRight.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Hides the view_shadow overlay in the layout.
     */
    public void hideShadow(){
        shadowView.setVisibility(View.GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_timechoose_filter;
    }
    /**
     * Reads tvYear and tvMonth, which initViews assigns, so it works only after initViews has run.
     * It sets the headers to the current month but does not page the calendar.
     */
    protected void initData(){
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        tvYear.setText(String.valueOf(year));
        tvMonth.setText(DateUtils.getInstance().getMonthName(month));
    }
    public void setOnResultListener(DateSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_year_left:
                tvYear.setText(String.valueOf(--year));
                calendar.setYearMonth(year, month);
                break;
            case R.id.iv_year_right:
                tvYear.setText(String.valueOf(++year));
                calendar.setYearMonth(year, month);
                break;
            case R.id.iv_month_left:
                // From month 0 the pre-decrement gives -1, so month wraps to 11 and the year falls
                // by one.
                if(--month < 0){
                    month = 11;
                    tvYear.setText(String.valueOf(--year));
                }
                tvMonth.setText(DateUtils.getInstance().getMonthName(month));
                calendar.setYearMonth(year, month);
                break;
            case R.id.iv_month_right:
                // From month 11 the pre-increment gives 12, so month wraps to 0 and the year rises
                // by one.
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
                // Without a listener, confirm does nothing. With a listener but no selection, it
                // shows a toast and the popup stays open.
                if(listener != null){
                    if(calendar.getData().size() > 0 ){
                        // Only the first selected date string is passed on.
                        listener.onResult(calendar.getData().get(0));
                        dismiss();
                    }else {
                        ToastUtils.showShortToast(context, "还未选中时间");
                    }
                }

                break;
        }
    }

    public interface DateSelectListener{
        void onResult(String times);
    }
}
