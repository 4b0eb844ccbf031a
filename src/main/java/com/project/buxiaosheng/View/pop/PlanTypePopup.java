/*
 * Offers two choices, an order plan or a stock plan, and reports the chosen PlanType to a
 * registered PlanListener; a click with no listener set does nothing.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;

/**
 * 计划类型选择弹窗
 * 提供订货计划或备货计划的选择
 */
public class PlanTypePopup extends BasePopupWindow {

    public PlanTypePopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select_plan_type;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        orderPlanButton = (TextView) findView(R.id.order_plan_button);
        stockPlanButton = (TextView) findView(R.id.stock_plan_button);

        // Neither handler dismisses the popup, so closing it after a choice is left to the
        // listener or the user.
        orderPlanButton.setOnClickListener(this::onOrderPlanClick);
        stockPlanButton.setOnClickListener(this::onStockPlanClick);
    }

    /** 计划类型 */
    public enum PlanType {
        ORDER_PLAN,
        STOCK_PLAN
    }

    private TextView orderPlanButton,stockPlanButton;

    private void onOrderPlanClick(View view) {
        if (planListener != null) {
            planListener.onSelect(PlanType.ORDER_PLAN);
        }
    }
    private void onStockPlanClick(View view) {
        if (planListener != null) {
            planListener.onSelect(PlanType.STOCK_PLAN);
        }
    }
    
    /**
     * 计划选择监听器
     */
    public interface PlanListener {
        void onSelect(PlanType type);
    }
    
    /**
     * Stays null until setOnPlanSelectListener runs, and each click handler checks it before
     * calling.
     */
    private PlanListener planListener;

    /**
     * 设置计划选择监听器
     */
    public void setOnPlanSelectListener(PlanListener listener) {
        this.planListener = listener;
    }
}
