/*
 * Attaches ReworkReceiptActivity's 18 view fields and routes taps on six views (back, factory,
 * house, add-product, pay-type and confirm) to one onViewClicked(View) handler on the activity.
 * Clickable views are looked up once, cast into their typed field and kept in a matching private
 * field, because unbind nulls the activity's fields before removing listeners and must still reach
 * the views. unbind may be called only once per binding.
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

public class ReworkReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ReworkReceiptActivity target;

  /**
   * Each of these six fields holds one clickable view for the matching listener removal in unbind.
   */
  private View ivBackView;

  private View tvFactoryView;

  private View tvHouseView;

  private View ivAddProductView;

  private View tvPayTypeView;

  private View tvComfirmView;

  @UiThread
  public ReworkReceiptActivity_ViewBinding(final ReworkReceiptActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing or mistyped view
    // yields an error saying what needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners pass the tapped view, so the single handler receives which of them was
        // tapped.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    tvFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etFactoryNo is the first of four EditText fields, with etTrimPrice, etSettleNum and
    // etRemark; each is type-checked here, so swapping one for another widget in the layout breaks
    // binding at once.
    target.etFactoryNo = Utils.findRequiredViewAsType(source, R.id.et_factory_no, "field 'etFactoryNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    tvHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    ivAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.tvShouldPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_price, "field 'tvShouldPayPrice'", TextView.class);
    target.etSettleNum = Utils.findRequiredViewAsType(source, R.id.et_settle_num, "field 'etSettleNum'", EditText.class);
    // tvPayType, like tvFactory and tvHouse, is both a displayed TextView field and a tap target.
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    tvPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRootView is bound as a plain View with no type check, so any view carrying the rootView id
    // satisfies it.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.tvSettleName = Utils.findRequiredViewAsType(source, R.id.tv_settle_name, "field 'tvSettleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReworkReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the private view fields are what keep the
    // listener removal possible afterwards.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFactory = null;
    target.etFactoryNo = null;
    target.tvHouse = null;
    target.rvList = null;
    target.ivAddProduct = null;
    target.tvTotalPrice = null;
    target.etTrimPrice = null;
    target.tvShouldPayPrice = null;
    target.etSettleNum = null;
    target.tvPayType = null;
    target.tvArrearPrice = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.tvComfirm = null;
    target.mRootView = null;
    target.tvSettleName = null;

    // Removing each listener drops the view's hold on the anonymous listener and through it the
    // activity, and nulling the field releases the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFactoryView.setOnClickListener(null);
    tvFactoryView = null;
    tvHouseView.setOnClickListener(null);
    tvHouseView = null;
    ivAddProductView.setOnClickListener(null);
    ivAddProductView = null;
    tvPayTypeView.setOnClickListener(null);
    tvPayTypeView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
  }
}
