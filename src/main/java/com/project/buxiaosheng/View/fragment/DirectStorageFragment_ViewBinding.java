/*
 * Connects DirectStorageFragment to its inflated form view: the constructor looks up thirty
 * required views by id and assigns them to the fragment's fields. Seven of those ids also get a
 * DebouncingOnClickListener that forwards the click to the fragment's single onViewClicked. The
 * binding keeps its own reference to each clickable view so that unbind can remove the listeners.
 * unbind must run once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class DirectStorageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private DirectStorageFragment target;

  /**
   * These seven fields hold the views that have click listeners, one per clickable id, so unbind
   * can detach them without using the fragment's fields, which it has already nulled.
   */
  private View viewTvComfirm;

  private View viewIvAddItem;

  private View viewLlSelectPayType;

  private View viewLlSelectHouse;

  private View viewLlSelectProcess;

  private View viewLlExpend;

  private View viewIcToProductList;

  @UiThread
  public DirectStorageFragment_ViewBinding(final DirectStorageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View first, then cast into its
    // field and saved for unbind.
    View view;
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // findRequiredView fails if the id is missing, and castView then checks that the view is a
    // TextView; the description string names both the field and the method so the error shows
    // which binding needs it.
    view = Utils.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tvComfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a fast double
    // tap on confirm produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onViewClicked with the clicked view, so the fragment
        // has to tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddItem, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.ivAddItem, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCopewithprice = Utils.findRequiredViewAsType(source, R.id.tvCopewithprice, "field 'tvCopewithprice'", TextView.class);
    target.etRealpayprice = Utils.findRequiredViewAsType(source, R.id.etRealpayprice, "field 'etRealpayprice'", EditText.class);
    target.tvArrearsprice = Utils.findRequiredViewAsType(source, R.id.tvArrearsprice, "field 'tvArrearsprice'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectPayType, "field 'llSelectPayType' and method 'onViewClicked'");
    target.llSelectPayType = Utils.castView(view, R.id.llSelectPayType, "field 'llSelectPayType'", LinearLayout.class);
    viewLlSelectPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectHouse, "field 'llSelectHouse' and method 'onViewClicked'");
    target.llSelectHouse = Utils.castView(view, R.id.llSelectHouse, "field 'llSelectHouse'", LinearLayout.class);
    viewLlSelectHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypeNumberName = Utils.findRequiredViewAsType(source, R.id.tvTypeNumberName, "field 'tvTypeNumberName'", TextView.class);
    target.etFactoryNo = Utils.findRequiredViewAsType(source, R.id.etFactoryNo, "field 'etFactoryNo'", EditText.class);
    target.tvTypeFactoryName = Utils.findRequiredViewAsType(source, R.id.tvTypeFactoryName, "field 'tvTypeFactoryName'", TextView.class);
    target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.etFactoryName, "field 'etFactoryName'", AutoCompleteTextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The field name does not match the id: mRootView is bound to llForm and typed as a plain View
    // with no cast.
    target.mRootView = Utils.findRequiredView(source, R.id.llForm, "field 'mRootView'");
    target.tvProcessType = Utils.findRequiredViewAsType(source, R.id.tvProcessType, "field 'tvProcessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectProcess, "field 'llSelectProcess' and method 'onViewClicked'");
    target.llSelectProcess = Utils.castView(view, R.id.llSelectProcess, "field 'llSelectProcess'", LinearLayout.class);
    viewLlSelectProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMachiningType = Utils.findRequiredViewAsType(source, R.id.llMachiningType, "field 'llMachiningType'", LinearLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.etTrimPrice, "field 'etTrimPrice'", EditText.class);
    // Bound without a cast, so llViewExpend is only used as a View.
    target.llViewExpend = Utils.findRequiredView(source, R.id.llViewExpend, "field 'llViewExpend'");
    view = Utils.findRequiredView(source, R.id.llExpend, "field 'llExpend' and method 'onViewClicked'");
    // The clicked view is assigned directly with no castView, unlike the other clickable fields,
    // so llExpend is typed as a plain View.
    target.llExpend = view;
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.ivExpend, "field 'ivExpend'", ImageView.class);
    // Only a click handler is bound here; the fragment keeps no field for ic_to_product_list, so
    // unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.ic_to_product_list, "method 'onViewClicked'");
    viewIcToProductList = view;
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
    DirectStorageFragment target = this.target;
    // The target is read and nulled before any field is cleared, so a call that repeats or
    // overlaps this one fails at the check and does not reach a view that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, thirty in all.
    target.tvTotalNum = null;
    target.tvTotal = null;
    target.tvComfirm = null;
    target.rvProduct = null;
    target.ivAddItem = null;
    target.tvCopewithprice = null;
    target.etRealpayprice = null;
    target.tvArrearsprice = null;
    target.tvBank = null;
    target.llSelectPayType = null;
    target.etRemark = null;
    target.tvHouse = null;
    target.llSelectHouse = null;
    target.tvTypeNumberName = null;
    target.etFactoryNo = null;
    target.tvTypeFactoryName = null;
    target.etFactoryName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.mRootView = null;
    target.tvProcessType = null;
    target.llSelectProcess = null;
    target.llMachiningType = null;
    target.rvImgs = null;
    target.etTrimPrice = null;
    target.llViewExpend = null;
    target.llExpend = null;
    target.tvExpend = null;
    target.ivExpend = null;

    // Listeners are removed through the saved view references, because the matching fragment
    // fields are already null and ic_to_product_list never had a field. Without this step the
    // views would still hold listeners that refer to the fragment.
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewLlSelectPayType.setOnClickListener(null);
    viewLlSelectPayType = null;
    viewLlSelectHouse.setOnClickListener(null);
    viewLlSelectHouse = null;
    viewLlSelectProcess.setOnClickListener(null);
    viewLlSelectProcess = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
    viewIcToProductList.setOnClickListener(null);
    viewIcToProductList = null;
  }
}
