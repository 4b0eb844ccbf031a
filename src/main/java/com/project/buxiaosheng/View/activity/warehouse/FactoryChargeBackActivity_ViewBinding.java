/*
 * Binds seventeen views of FactoryChargeBackActivity's layout into the activity's fields and sends
 * clicks on the back, search, bank, confirm and add views to its onViewClicked(View). Each
 * clickable view is also kept in a private field here, so unbind can detach its listener after the
 * target's fields have been cleared. The constructor expects the layout to be inflated under
 * source already, and unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.buxiaosheng.R;

public class FactoryChargeBackActivity_ViewBinding implements Unbinder {
  private FactoryChargeBackActivity target;

  /**
   * There is one field per clickable view. These are the only references unbind uses to remove
   * listeners, because the target's own fields are nulled before that step.
   */
  private View ivBackView;
  private View ivSearchView;
  private View tvBankView;
  private View tvComfirmView;
  private View ivAddView;

  @UiThread
  public FactoryChargeBackActivity_ViewBinding(final FactoryChargeBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming both the field and the method if iv_back is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails with a similar descriptive message if the view found under iv_back is not an
    // ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five listeners forward the clicked View to one handler, which must branch on its id. The
    // debouncing base drops repeat clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_factory must be an AutoCompleteTextView, not a plain TextView, or binding fails here.
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", AutoCompleteTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRootView is bound as a plain View with no cast, so any view type under root_view is
    // accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.etCopewithprice = Utils.findRequiredViewAsType(source, R.id.et_copewithprice, "field 'etCopewithprice'", EditText.class);
    target.etTrim = Utils.findRequiredViewAsType(source, R.id.et_trim, "field 'etTrim'", EditText.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryChargeBackActivity target = this.target;
    // Guards against a double unbind. this.target is cleared straight afterwards, so every later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvFactory = null;
    target.tvPhone = null;
    target.tvBank = null;
    target.tvArrear = null;
    target.etRemark = null;
    target.tvComfirm = null;
    target.tvTotal = null;
    target.rvList = null;
    target.tvTotalPrice = null;
    target.ivAdd = null;
    target.mRootView = null;
    target.etCopewithprice = null;
    target.etTrim = null;
    target.tvTotalCount = null;

    // Listener removal reads the saved views rather than target's fields, which were just set to
    // null; reading target.ivBack here would throw a NullPointerException.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
