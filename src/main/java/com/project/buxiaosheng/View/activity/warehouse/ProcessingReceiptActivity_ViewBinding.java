/*
 * Connects ProcessingReceiptActivity to the views in its layout. The constructor looks up each
 * view in source by resource id and stores it in the activity's matching field. Five views (the
 * back arrow, confirm, select-type, storage and expend rows) also get a click listener that
 * forwards the clicked view to the activity's onViewClicked(View). Those five views are also kept
 * in this object's own fields. unbind then nulls every activity field and uses the saved
 * references to detach the listeners. The constructor runs once per activity, and unbind may be
 * called only once afterwards.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProcessingReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProcessingReceiptActivity target;

  /**
   * Each clickable view is held here as well as in the activity, so unbind can still reach it to
   * remove its listener after the activity's fields are nulled.
   */
  private View viewIvBack;

  private View viewTvComfirm;

  private View viewLlSelectType;

  private View viewLlStorage;

  private View viewLlExpend;

  /**
   * Must run on the UI thread after the activity's layout exists. Each lookup fails with the
   * quoted description if the id is absent from source, and castView fails if the view is not the
   * stated class.
   */
  @UiThread
  public ProcessingReceiptActivity_ViewBinding(final ProcessingReceiptActivity target, View source) {
    this.target = target;

    View view;
    // A view tied to both a field and onViewClicked is fetched once with findRequiredView. It is
    // cast into the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // been handled, so rapid taps reach onViewClicked once. The view is passed on so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", TextView.class);
    target.etPayReal = Utils.findRequiredViewAsType(source, R.id.et_pay_real, "field 'etPayReal'", EditText.class);
    target.tvArears = Utils.findRequiredViewAsType(source, R.id.tv_arears, "field 'tvArears'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvWareHouse = Utils.findRequiredViewAsType(source, R.id.tv_ware_house, "field 'tvWareHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_storage, "field 'llStorage' and method 'onViewClicked'");
    target.llStorage = Utils.castView(view, R.id.ll_storage, "field 'llStorage'", LinearLayout.class);
    viewLlStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field names do not always follow the ids: etProcessNum and etTrimPrice read the
    // et_trim_caizi ids, and tvProcessName reads tv_trim_caizi_name. Renaming a layout id means
    // editing the id here, not the field.
    target.etProcessNum = Utils.findRequiredViewAsType(source, R.id.et_trim_caizi_num, "field 'etProcessNum'", EditText.class);
    target.tvProcessName = Utils.findRequiredViewAsType(source, R.id.tv_trim_caizi_name, "field 'tvProcessName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // mRootView, llImgs and llViewExpend are fetched as plain View with no class check, so any
    // view type under those ids is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.flyt_root, "field 'mRootView'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.rvImgsTop = Utils.findRequiredViewAsType(source, R.id.rv_imgs_top, "field 'rvImgsTop'", RecyclerView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_caizi_price, "field 'etTrimPrice'", EditText.class);
    target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
    // llExpend is clickable but is stored without castView, so its field receives whatever view
    // sits under ll_expend.
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = view;
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpend'", ImageView.class);
  }

  /**
   * target is cleared before anything else, so a repeated call throws instead of nulling an
   * already released activity. Every field set in the constructor is then nulled so the activity
   * no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProcessingReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalNum = null;
    target.tvCountNum = null;
    target.tvComfirm = null;
    target.llBottom = null;
    target.rvList = null;
    target.etPay = null;
    target.etPayReal = null;
    target.tvArears = null;
    target.tvReceiptType = null;
    target.llSelectType = null;
    target.etRemark = null;
    target.tvWareHouse = null;
    target.llStorage = null;
    target.etProcessNum = null;
    target.tvProcessName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.mRootView = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvAttention = null;
    target.llAttention = null;
    target.rvImgsTop = null;
    target.etTrimPrice = null;
    target.llViewExpend = null;
    target.llExpend = null;
    target.tvExpend = null;
    target.ivExpend = null;

    // The listeners are removed through the saved references because the activity's fields were
    // nulled above. This also drops each anonymous listener's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewLlStorage.setOnClickListener(null);
    viewLlStorage = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
