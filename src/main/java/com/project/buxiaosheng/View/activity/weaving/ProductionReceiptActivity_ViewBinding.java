/*
 * Binds the receipt screen's views to fields of a ProductionReceiptActivity, from the title and
 * order fields through the amount fields and the list. Each click on the search, house, pay-type,
 * confirm and back views goes to the activity's onViewClicked(View). The constructor finds all
 * views up front, and unbind() later nulls the fields and detaches the five listeners. It must be
 * called only once, after construction. Only the back view has no matching activity field, so its
 * sole reference is the one kept here.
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

public class ProductionReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind(). unbind() uses a null here to detect that the
   * bindings were already cleared.
   */
  private ProductionReceiptActivity target;

  /**
   * These five views are stored only so unbind() can clear their click listeners. backView is the
   * only one the activity itself cannot reach.
   */
  private View backView;

  private View comfirmView;

  private View payTypeView;

  private View houseView;

  private View searchView;

  @UiThread
  public ProductionReceiptActivity_ViewBinding(final ProductionReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing or the view has the wrong class. A layout that
    // lacks, say, R.id.tv_arrearsPrice fails here with that field named, and nothing after it gets
    // bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click source is looked up once with findRequiredView, then
    // cast. This keeps the field and the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener drops a repeat click that comes before it re-enables. All five
    // handlers pass the clicked view to onViewClicked, which has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
    target.tvUncompelete = Utils.findRequiredViewAsType(source, R.id.tv_uncompelete, "field 'tvUncompelete'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_orderNo, "field 'etOrderNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    houseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivableAmount, "field 'tvReceivableAmount'", TextView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trimPrice, "field 'etTrimPrice'", EditText.class);
    target.etPaidPrice = Utils.findRequiredViewAsType(source, R.id.et_paidPrice, "field 'etPaidPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_payType, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrearsPrice, "field 'tvArrearsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    comfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound for iv_back, so no cast is needed. The view lives on only in
    // backView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ProductionReceiptActivity target = this.target;
    // Throws on a repeated unbind(). Without this guard, the listener clearing below would hit
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this object is marked unbound even if a later step fails.
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.tvProduct = null;
    target.tvDemand = null;
    target.tvCompelete = null;
    target.tvUncompelete = null;
    target.tvFactory = null;
    target.etOrderNo = null;
    target.tvHouse = null;
    target.rvList = null;
    target.tvReceivableAmount = null;
    target.etTrimPrice = null;
    target.etPaidPrice = null;
    target.tvPayType = null;
    target.tvArrearsPrice = null;
    target.tvComfirm = null;

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous handlers. The order matches the order of binding and has no effect on the result.
    searchView.setOnClickListener(null);
    searchView = null;
    houseView.setOnClickListener(null);
    houseView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    comfirmView.setOnClickListener(null);
    comfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
