/*
 * Connects ReworkReceiptDetailActivity to its inflated layout: the constructor looks up every view
 * the activity reads and stores it in the matching field. It also attaches debounced click
 * listeners to the back and cost views, and both pass the tapped view on to onViewClicked. unbind
 * clears those fields and listeners once, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ReworkReceiptDetailActivity_ViewBinding implements Unbinder {
    private ReworkReceiptDetailActivity target;

    /**
     * References to the two clickable views are kept here so unbind can remove their listeners
     * after the activity fields are nulled.
     */
    private View ivBackView;
    private View tvCostView;

    @UiThread
    public ReworkReceiptDetailActivity_ViewBinding(final ReworkReceiptDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView or findRequiredViewAsType call throws when source lacks the id, so
        // a layout missing any of these views fails here in the constructor, not later in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so onViewClicked can branch on its id; both
                // listeners forward to the same method.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // The local view variable is reused for the second clickable view, and tvCostView keeps
        // the reference that unbind needs.
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tvCost' and method 'onViewClicked'");
        target.tvCost = Utils.castView(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
        tvCostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views get no listener, only a typed lookup and assignment.
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
        target.tvProductionNo = Utils.findRequiredViewAsType(source, R.id.tv_production_no, "field 'tvProductionNo'", TextView.class);
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        target.tvFactoryNo = Utils.findRequiredViewAsType(source, R.id.tv_factory_no, "field 'tvFactoryNo'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tv_settle_price, "field 'tvSettlePrice'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
        target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReworkReceiptDetailActivity target = this.target;
        // A null target means unbind already ran; throwing stops a second call from reaching the
        // listener views, which are nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the layout's views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCost = null;
        target.tvCreateDate = null;
        target.tvProductionNo = null;
        target.tvFactory = null;
        target.tvFactoryNo = null;
        target.tvHouseName = null;
        target.rvProduct = null;
        target.tvAmount = null;
        target.tvTrimPrice = null;
        target.tvPayPrice = null;
        target.tvSettlePrice = null;
        target.tvPayType = null;
        target.tvBank = null;
        target.tvArrearPrice = null;
        target.tvOperator = null;
        target.tvRemark = null;
        target.rvImgs = null;
        target.llImg = null;
        target.llRemark = null;

        // Listeners are detached through the kept references, since target.ivBack and
        // target.tvCost were nulled above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCostView.setOnClickListener(null);
        tvCostView = null;
    }
}
