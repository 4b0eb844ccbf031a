/*
 * Looks up every view the product-editing screen needs inside a given root view and stores each
 * one on the matching AddProductActivity field. It then attaches a click listener to fourteen of
 * those views, and all of them forward to the activity's single onViewClicked(View) handler. The
 * constructor must run on the UI thread after the activity's layout exists, because every lookup
 * is required and fails at once if an id is missing or has the wrong type. The per-click View
 * fields let unbind() detach those listeners later, and unbind() can be called only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every binding through one unbind()
 * call when the screen is torn down.
 */
public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards marks the binding as cleared and
   * makes a second unbind() throw.
   */
  private AddProductActivity target;

  /**
   * Each View field below keeps a view that received a click listener, so unbind() can remove that
   * listener; where the activity also has a field for the view, both hold the same instance.
   */
  private View llBackView;

  private View tvComfirmView;

  private View llGroupView;

  private View llSelectUnitView;

  private View rbMiView;

  private View llAddColorView;

  private View llSelectStatusView;

  private View llExpendView;

  private View llSelectStorageView;

  private View ivVideoCoverView;

  private View llSelectTypeView;

  /**
   * The last four click views (llSelectTypeView, llAlias2View, llCustomerView, llFactoryView) have
   * no activity field, so these references are the only way back to them.
   */
  private View llAlias2View;

  private View llCustomerView;

  private View llFactoryView;

  /**
   * Binds in the order written; a missing or mistyped id throws IllegalStateException with the
   * field name from the description string, and every later field stays unset.
   */
  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    // Scratch holder for each view that needs both a field and a listener: the view is found once,
    // cast for the field, remembered for unbind, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ll_back is found as a plain View and then cast to ImageView; castView throws if the view
    // under that id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ll_back, "field 'ivBack'", ImageView.class);
    llBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, then calls doClick; every listener passes the clicked view on, so onViewClicked
    // must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that the activity only reads or fills, such as this input, get no listener and so have
    // no entry in unbind's listener list.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llSelectGroup' and method 'onViewClicked'");
    target.llSelectGroup = Utils.castView(view, R.id.ll_group, "field 'llSelectGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_unit, "field 'llSelectUnit' and method 'onViewClicked'");
    target.llSelectUnit = Utils.castView(view, R.id.ll_select_unit, "field 'llSelectUnit'", LinearLayout.class);
    llSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    // Tapping the radio button still changes its checked state; the listener adds a call to
    // onViewClicked on top of that.
    view = Utils.findRequiredView(source, R.id.rb_mi, "field 'rbMi' and method 'onViewClicked'");
    target.rbMi = Utils.castView(view, R.id.rb_mi, "field 'rbMi'", RadioButton.class);
    rbMiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    // No type is requested here, so the activity field is a plain View and needs a cast for
    // anything beyond View methods.
    target.llAlias = Utils.findRequiredView(source, R.id.ll_alias, "field 'llAlias'");
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
    target.etIngredinent = Utils.findRequiredViewAsType(source, R.id.et_ingredinent, "field 'etIngredinent'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvColorSize = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_color, "field 'llAddColor' and method 'onViewClicked'");
    target.llAddColor = Utils.castView(view, R.id.ll_add_color, "field 'llAddColor'", LinearLayout.class);
    llAddColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBig = Utils.findRequiredViewAsType(source, R.id.ll_big, "field 'llBig'", LinearLayout.class);
    target.etLargePrice = Utils.findRequiredViewAsType(source, R.id.et_large_price, "field 'etLargePrice'", EditText.class);
    target.llPart = Utils.findRequiredViewAsType(source, R.id.ll_part, "field 'llPart'", LinearLayout.class);
    target.etScatterPrice = Utils.findRequiredViewAsType(source, R.id.et_scatter_price, "field 'etScatterPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    llSelectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Like llAlias, llExpend is stored uncast as a plain View, and it is also kept for unbind
    // because it is clickable.
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = view;
    llExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.tvPublicRemark = Utils.findRequiredViewAsType(source, R.id.tv_public_remark, "field 'tvPublicRemark'", TextView.class);
    target.llPublicRemark = Utils.findRequiredViewAsType(source, R.id.ll_public_remark, "field 'llPublicRemark'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_storage, "field 'llSelectStorage' and method 'onViewClicked'");
    target.llSelectStorage = Utils.castView(view, R.id.ll_select_storage, "field 'llSelectStorage'", LinearLayout.class);
    llSelectStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.llRemark2 = Utils.findRequiredViewAsType(source, R.id.ll_remark2, "field 'llRemark2'", LinearLayout.class);
    target.etRemark2 = Utils.findRequiredViewAsType(source, R.id.et_remark2, "field 'etRemark2'", EditText.class);
    target.llDetailPhoto = Utils.findRequiredViewAsType(source, R.id.ll_detail_photo, "field 'llDetailPhoto'", LinearLayout.class);
    target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark2, "field 'tvRemark2'", TextView.class);
    target.rvImgsTwo = Utils.findRequiredViewAsType(source, R.id.rv_imgs_two, "field 'rvImgsTwo'", RecyclerView.class);
    target.tvLookColor = Utils.findRequiredViewAsType(source, R.id.tv_look_color, "field 'tvLookColor'", TextView.class);
    target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
    target.llItemCustomer = Utils.findRequiredView(source, R.id.ll_item_customer, "field 'llItemCustomer'");
    target.tvCustomerNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tvCustomerNum'", TextView.class);
    target.llItemFactory = Utils.findRequiredView(source, R.id.ll_item_factory, "field 'llItemFactory'");
    target.tvSupplyNum = Utils.findRequiredViewAsType(source, R.id.tv_supply_num, "field 'tvSupplyNum'", TextView.class);
    target.llImgTwo = Utils.findRequiredViewAsType(source, R.id.ll_img_two, "field 'llImgTwo'", LinearLayout.class);
    target.llVideoCover = Utils.findRequiredView(source, R.id.ll_video_cover, "field 'llVideoCover'");
    // The video cover image is clickable, while its container llVideoCover, bound just above, is
    // not.
    view = Utils.findRequiredView(source, R.id.iv_video_cover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = Utils.castView(view, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    ivVideoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAppletsCover = Utils.findRequiredViewAsType(source, R.id.rv_applets_cover, "field 'rvAppletsCover'", RecyclerView.class);
    // mRootView is bound to layout_root and mLlColor to ll_up; the field names differ from the
    // ids, so trace them in the layout by id.
    target.mRootView = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootView'");
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.mLlColor = Utils.findRequiredView(source, R.id.ll_up, "field 'mLlColor'");
    target.mLianghua = Utils.findRequiredView(source, R.id.ll_lianghua, "field 'mLianghua'");
    // From here on, views are bound only for their click: the description names just the method,
    // and nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "method 'onViewClicked'");
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alias2, "method 'onViewClicked'");
    llAlias2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_factory, "method 'onViewClicked'");
    llFactoryView = view;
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
    // Reads target and clears it before anything else, so a second call fails fast with
    // IllegalStateException instead of nulling the fields again.
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity view field so the activity no longer keeps the old view tree reachable;
    // activity code that touches these fields afterwards gets null.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvComfirm = null;
    target.etName = null;
    target.llSelectGroup = null;
    target.tvGroup = null;
    target.llSelectUnit = null;
    target.tvUnit = null;
    target.etUnit = null;
    target.rbMi = null;
    target.rgGroup = null;
    target.llAlias = null;
    target.tvOtherName = null;
    target.etWidth = null;
    target.etIngredinent = null;
    target.etWeight = null;
    target.tvColorSize = null;
    target.llAddColor = null;
    target.llBig = null;
    target.etLargePrice = null;
    target.llPart = null;
    target.etScatterPrice = null;
    target.llSelectStatus = null;
    target.tvStatus = null;
    target.llExpend = null;
    target.ivExpend = null;
    target.tvExpend = null;
    target.tvPublicRemark = null;
    target.llPublicRemark = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.llSelectStorage = null;
    target.tvStorage = null;
    target.llRemark2 = null;
    target.etRemark2 = null;
    target.llDetailPhoto = null;
    target.tvRemark2 = null;
    target.rvImgsTwo = null;
    target.tvLookColor = null;
    target.llViewExpend = null;
    target.llItemCustomer = null;
    target.tvCustomerNum = null;
    target.llItemFactory = null;
    target.tvSupplyNum = null;
    target.llImgTwo = null;
    target.llVideoCover = null;
    target.ivVideoCover = null;
    target.rvAppletsCover = null;
    target.mRootView = null;
    target.tvTypes = null;
    target.mLlColor = null;
    target.mLianghua = null;

    // Removes each listener before dropping the reference; the anonymous listeners capture target,
    // so a view that outlives the screen would otherwise keep the activity reachable and could
    // still call onViewClicked.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llSelectUnitView.setOnClickListener(null);
    llSelectUnitView = null;
    rbMiView.setOnClickListener(null);
    rbMiView = null;
    llAddColorView.setOnClickListener(null);
    llAddColorView = null;
    llSelectStatusView.setOnClickListener(null);
    llSelectStatusView = null;
    llExpendView.setOnClickListener(null);
    llExpendView = null;
    llSelectStorageView.setOnClickListener(null);
    llSelectStorageView = null;
    ivVideoCoverView.setOnClickListener(null);
    ivVideoCoverView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llAlias2View.setOnClickListener(null);
    llAlias2View = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llFactoryView.setOnClickListener(null);
    llFactoryView = null;
  }
}
