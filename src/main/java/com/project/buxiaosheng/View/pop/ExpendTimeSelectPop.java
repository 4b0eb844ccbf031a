/*
 * Popup for picking one date from a calendar set to single selection; the choice is reported
 * through OnTimeSelectListener. Cancel only closes the popup. Confirm passes the first selected
 * value to the listener and closes, or shows a toast asking for a time when nothing is selected.
 */
package com.project.buxiaosheng.View.pop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.util.ToastUtils;

public class ExpendTimeSelectPop extends BasePopupWindow {
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_comfirm)
  TextView tvComfirm;

  /**
   * Found by hand in initViews rather than bound, so it is null until initViews has run.
   */
  FilterCalendar calendar;
  private OnTimeSelectListener listener;


  public interface OnTimeSelectListener {
    void onTimeSelected(String value);
  }

  protected ExpendTimeSelectPop() {
    super(null);
  }

  public void setOnTimeSelectListener(OnTimeSelectListener listener) {
    this.listener = listener;
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    confirmSelection();
  }

  private void confirmSelection() {
    // With SINGLE mode set in initViews, the first entry of the calendar's selection is taken as
    // the chosen date.
    if(calendar.getData().size() > 0){
      String value = calendar.getData().get(0);
      if (listener != null) {
        listener.onTimeSelected(value);
        dismiss();
      }
    }else {
      ToastUtils.showShortToast(context,"请选择时间");
    }
  }

  @Override
  protected void initViews() {
    calendar = (FilterCalendar) contentView.findViewById(R.id.calendar);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // Single mode must be set before the user interacts, because confirmSelection reads only the
    // first selected item.
    calendar.setMode(FilterCalendar.SelectMode.SINGLE);
    tvCancel.setOnClickListener(v -> onCancelClick(v));
    tvComfirm.setOnClickListener(v -> onConfirmClick(v));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pop_select_filter;
  }
}
