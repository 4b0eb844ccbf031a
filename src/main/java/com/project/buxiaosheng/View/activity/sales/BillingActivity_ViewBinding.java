/*
 * Connects BillingActivity's view fields to its layout, and sends clicks from seven views (back,
 * add item, receipt type, expand, next, bill type and more) to the activity's onViewClicked. The
 * constructor looks each id up in source, casts it where the field has a specific view type, and
 * keeps each clickable view so that its listener can be detached later. unbind clears all 24
 * fields the constructor set, removes the seven listeners and drops the activity reference.
 * Calling unbind twice throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class BillingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks that the bindings are already released.
     */
    private BillingActivity target;

    /**
     * The seven clickable views, kept only so that unbind can remove their listeners.
     */
    private View viewIvBack;
    private View viewIvAddItem;
    private View viewLlSelectReceiptType;
    private View viewLlExpand;
    private View viewTvNext;
    private View viewTvBillType;
    private View viewIvMore;

    /**
     * Must run on the UI thread. Every lookup is required, so a layout lacking any of these ids,
     * or holding a view of the wrong class, fails here with a message that names the field.
     */
    @UiThread
    public BillingActivity_ViewBinding(final BillingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvKaidan = Utils.findRequiredViewAsType(source, R.id.rv_kaidan, "field 'rvKaidan'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
        target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
        viewIvAddItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etCustomName is looked up as a TextView, so the view with this id only has to be a
        // TextView or a subclass.
        target.etCustomName = Utils.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", TextView.class);
        target.tvCustomPhone = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etPreMoney = Utils.findRequiredViewAsType(source, R.id.et_pre_money, "field 'etPreMoney'", EditText.class);
        target.etAdjustMoney = Utils.findRequiredViewAsType(source, R.id.et_adjust_money, "field 'etAdjustMoney'", EditText.class);
        // etArrears is also checked only as a TextView.
        target.etArrears = Utils.findRequiredViewAsType(source, R.id.et_arrears, "field 'etArrears'", TextView.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
        // The cast requires a LinearLayout or a subclass for this id; any other view class makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.ll_select_receipt_type, "field 'llSelectReceiptType' and method 'onViewClicked'");
        target.llSelectReceiptType = Utils.castView(view, R.id.ll_select_receipt_type, "field 'llSelectReceiptType'", LinearLayout.class);
        viewLlSelectReceiptType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.llExpandLayout = Utils.findRequiredViewAsType(source, R.id.ll_expand_layout, "field 'llExpandLayout'", LinearLayout.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onViewClicked'");
        target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
        viewLlExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored uncast, so any view class with this id is accepted.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
        target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        viewTvBillType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        // addItem is stored as a plain View and has no click listener here; only iv_add_item is
        // clickable.
        target.addItem = Utils.findRequiredView(source, R.id.add_item, "field 'addItem'");
        // ivMore is assigned without castView, so its field accepts any view class, and the view
        // is still kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = view;
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Can be called only once per binding. It nulls this.target before clearing the fields, so a
     * repeated call fails the check below.
     */
    @Override
    @CallSuper
    public void unbind() {
        BillingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each view field the constructor set, so that the activity holds no views after
        // unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.rvKaidan = null;
        target.ivAddItem = null;
        target.etCustomName = null;
        target.tvCustomPhone = null;
        target.etMoney = null;
        target.etPreMoney = null;
        target.etAdjustMoney = null;
        target.etArrears = null;
        target.tvReceipt = null;
        target.llSelectReceiptType = null;
        target.etRemark = null;
        target.llExpandLayout = null;
        target.tvExpand = null;
        target.llExpand = null;
        target.ivExpand = null;
        target.tvNext = null;
        target.mRootView = null;
        target.tvBillType = null;
        target.rvImgs = null;
        target.tvContact = null;
        target.addItem = null;
        target.ivMore = null;

        // Each anonymous listener captured target. Removing the listeners stops the views from
        // keeping the activity reachable after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvAddItem.setOnClickListener(null);
        viewIvAddItem = null;
        viewLlSelectReceiptType.setOnClickListener(null);
        viewLlSelectReceiptType = null;
        viewLlExpand.setOnClickListener(null);
        viewLlExpand = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvBillType.setOnClickListener(null);
        viewTvBillType = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
