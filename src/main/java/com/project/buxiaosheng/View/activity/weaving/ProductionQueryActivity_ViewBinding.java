/*
 * Binds the query screen's views to fields of a ProductionQueryActivity and sends the clicks of
 * five of them to that activity's single onViewClicked(View) method. The constructor does all
 * lookups and listener setup at once from a source view, and unbind() undoes it. Calls must come
 * in that order, and there can be only one unbind(): a second call throws. The five clickable
 * views are also kept in this object so unbind() can detach their listeners, including the ones
 * the activity holds no field for.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionQueryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null here is what marks the bindings as
   * cleared.
   */
  private ProductionQueryActivity target;

  /**
   * Kept only so unbind() can reach this view. The activity has no field for it, so this is the
   * one reference to it.
   */
  private View backView;

  private View clearView;

  private View comfirmView;

  private View startDateView;

  private View endtDateView;

  @UiThread
  public ProductionQueryActivity_ViewBinding(final ProductionQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, with the quoted text in the message. Lookups run in order, so the first failure
    // leaves every later field unbound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factoryName, "field 'tvFactoryName'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tvContactName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_startDate, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
    startDateView = view;
    // All five listeners call the same onViewClicked. The activity has to tell them apart by v's
    // id, for example R.id.tv_startDate versus R.id.tv_endtDate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endtDate, "field 'tvEndtDate' and method 'onViewClicked'");
    target.tvEndtDate = Utils.castView(view, R.id.tv_endtDate, "field 'tvEndtDate'", TextView.class);
    endtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    comfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionQueryActivity target = this.target;
    // Guards against a second unbind(). By then the stored views below are already null and would
    // otherwise fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.ivExpend = null;
    target.tvFactoryName = null;
    target.tvContactName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.etNum = null;
    target.tvStartDate = null;
    target.tvEndtDate = null;
    target.etRemark = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer keep the activity reachable.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endtDateView.setOnClickListener(null);
    endtDateView = null;
    backView.setOnClickListener(null);
    backView = null;
    comfirmView.setOnClickListener(null);
    comfirmView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
