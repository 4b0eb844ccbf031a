/*
 * Connects the activity's annotated view fields and its onViewClicked handler to views found under
 * a given root, and later releases them. The constructor looks up each required id, casts it to
 * the field's type, and attaches debounced click listeners to the back and more icons. It keeps
 * those two views so that unbind can detach their listeners. unbind can succeed once; it clears
 * target first, so a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * One instance serves one activity binding, created with that activity and its root view.
 */
public class VirtualOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private VirtualOrderDetailActivity target;

    /**
     * Kept only so unbind can remove the listener that calls back into the activity.
     */
    private View viewIvBack;

    /**
     * Kept for the same reason as viewIvBack, for the more icon.
     */
    private View viewIvMore;

    /**
     * findRequiredView fails with an exception naming the field when an id is absent from the
     * layout, so every id listed must exist in the inflated view.
     */
    @UiThread
    public VirtualOrderDetailActivity_ViewBinding(final VirtualOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found once, cast into the field, and then given a listener, so a
        // single lookup serves both the field and the click.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener lets through only the first of rapid taps on bound views, so
        // onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fields need no listener, so each is a single typed lookup.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        // llImgs is declared as a plain View, so no cast is needed.
        target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
        target.llApprovalRemark = Utils.findRequiredView(source, R.id.ll_approval_remark, "field 'llApprovalRemark'");
        target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
        // The more icon follows the back icon's pattern: one lookup, a cast, and a debounced call
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llCustomer = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer'");
        target.llPrice = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
        target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VirtualOrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the guard above hold even if a later step throws.
        this.target = null;

        // Nulling each field drops the activity's references to the views; this covers every field
        // set in the constructor.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCustomer = null;
        target.tvPhone = null;
        target.tvOrderNum = null;
        target.tvPrice = null;
        target.tvReceiptType = null;
        target.tvRemark = null;
        target.tvAttention = null;
        target.rvList = null;
        target.tvTime = null;
        target.ivSearch = null;
        target.rvImgs = null;
        target.llImgs = null;
        target.tvContact = null;
        target.tvTotal = null;
        target.tvNumber = null;
        target.tvDrawerName = null;
        target.llApprovalRemark = null;
        target.tvApprovalRemark = null;
        target.ivMore = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.llCustomer = null;
        target.llPrice = null;
        target.llRemark = null;

        // Both listeners capture target, so they are detached before the saved views are dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
