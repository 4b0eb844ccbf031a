/*
 * Connects ElectronicOrderReceiveActivity's fields and click handler to its layout views through
 * ButterKnife. The constructor looks up each view by id in source and assigns it to the target's
 * field. It gives the six clickable views DebouncingOnClickListeners that all forward to
 * onViewClicked(View). unbind reverses this by clearing the target's fields and the listeners, and
 * it may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Clickable views are kept in fields of their own so unbind can detach their listeners, including
 * iv_back and tv_confirm, which have no target field.
 */
public class ElectronicOrderReceiveActivity_ViewBinding implements Unbinder {
  private ElectronicOrderReceiveActivity target;

  private View viewIvSearch;

  private View viewTvAllIn;

  private View viewTvBank;

  private View viewTvTallyTime;

  private View viewIvBack;

  private View viewTvConfirm;

  @UiThread
  public ElectronicOrderReceiveActivity_ViewBinding(final ElectronicOrderReceiveActivity target,
                                                    View source) {
    // target is kept so unbind can clear its fields; a null target later marks the binding as
    // cleared.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type. A layout change to these ids therefore stops the screen from binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, then cast, stored for unbind
    // and given a listener. The same view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceive = Utils.findRequiredViewAsType(source, R.id.et_receive, "field 'etReceive'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_in, "field 'tvAllIn' and method 'onViewClicked'");
    target.tvAllIn = Utils.castView(view, R.id.tv_all_in, "field 'tvAllIn'", TextView.class);
    viewTvAllIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    viewTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tally_time, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    viewTvTallyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and tv_confirm are only click targets, so each gets a listener but no target field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicOrderReceiveActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the activity's view null checks in its network callbacks rely
    // on.
    target.tvTitle = null;
    target.ivSearch = null;
    target.etReceive = null;
    target.tvMoney = null;
    target.tvAllIn = null;
    target.etFee = null;
    target.tvBank = null;
    target.etRemark = null;
    target.tvTallyTime = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // target.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvAllIn.setOnClickListener(null);
    viewTvAllIn = null;
    viewTvBank.setOnClickListener(null);
    viewTvBank = null;
    viewTvTallyTime.setOnClickListener(null);
    viewTvTallyTime = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
