/*
 * Connects SalesStatisticalActivity to the views of its inflated layout. The constructor looks up
 * each required view by resource id, checks its class, and stores it in the activity's fields. It
 * also gives ten clickable views debounced listeners that all forward to the activity's single
 * onViewClicked handler, and keeps its own reference to each of those views so unbind can later
 * detach the listeners. The constructor runs on the UI thread before the activity uses its bound
 * fields. unbind may succeed only once, and afterwards every bound field on the activity is null.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesStatisticalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SalesStatisticalActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the other View fields
   * below, including llAskVoucherView and ivExpendDataView, whose views have no matching field on
   * the activity.
   */
  private View ivBackView;

  private View tvSalerView;

  private View tvProductView;

  private View tvCustomerView;

  private View tvTypeView;

  private View tvColorView;

  private View tvDrawerView;

  private View tvShopView;

  private View llAskVoucherView;

  private View ivExpendDataView;

  /**
   * Builds every binding at once, so a layout that lacks one of these ids, or holds a view of
   * another class, fails here. The exception message includes the quoted field or method
   * description, rather than the failure showing up later as a null field.
   */
  @UiThread
  public SalesStatisticalActivity_ViewBinding(final SalesStatisticalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field,
    // remembered for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener calls the same onViewClicked, so the activity must tell the sources apart by
    // the view it receives. The debouncing base class ignores a click that follows another
    // debounced click too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_saler, "field 'tvSaler' and method 'onViewClicked'");
    target.tvSaler = Utils.castView(view, R.id.tv_saler, "field 'tvSaler'", TextView.class);
    tvSalerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Plain View lookups with no cast, so any view class with these ids is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.content_view, "field 'mRootView'");
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Checked against the SmartRefreshLayout class, so the layout must use that widget (or a
    // subclass) for this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.expendView = Utils.findRequiredView(source, R.id.expend_view, "field 'expendView'");
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawer, "field 'tvDrawer' and method 'onViewClicked'");
    target.tvDrawer = Utils.castView(view, R.id.tv_drawer, "field 'tvDrawer'", TextView.class);
    tvDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", HorizontalScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field name and layout id differ here. The lookup uses only the R.id value, so renaming the
    // field does not require touching the layout.
    target.llCompanyShop = Utils.findRequiredView(source, R.id.lly_home_report_form_cm, "field 'llCompanyShop'");
    // Only the click handler is bound for this view and the next one. The activity has no field
    // for them and sees them only as the argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_ask_voucher, "method 'onViewClicked'");
    llAskVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expend_data, "method 'onViewClicked'");
    ivExpendDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches the listeners. The anonymous listeners
   * captured target, so clearing them stops these views from keeping the activity reachable.
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SalesStatisticalActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front; the rest of the method works through the local copy.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.llBottom = null;
    target.tvSaler = null;
    target.tvProduct = null;
    target.tvCustomer = null;
    target.tvTime = null;
    target.rvList = null;
    target.mRootView = null;
    target.toolBar = null;
    target.tvType = null;
    target.tvColor = null;
    target.refreshLayout = null;
    target.expendView = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.rvTop = null;
    target.tvDrawer = null;
    target.tvTotal = null;
    target.viewScroll = null;
    target.etSearch = null;
    target.tvShop = null;
    target.llCompanyShop = null;

    // Listener removal goes through the remembered views. By this point the activity fields are
    // already null, and two of these views never had an activity field.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSalerView.setOnClickListener(null);
    tvSalerView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvDrawerView.setOnClickListener(null);
    tvDrawerView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    llAskVoucherView.setOnClickListener(null);
    llAskVoucherView = null;
    ivExpendDataView.setOnClickListener(null);
    ivExpendDataView = null;
  }
}
