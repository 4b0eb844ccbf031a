/*
 * Passes number changes from a FactoryChargeBackChildAdapter row up to
 * FactoryChargeBackAdapter.refreshTotals. It carries the parent item, its holder, and the views
 * that show its count, amount, gross refund and output price. Each instance is fixed to one parent
 * item and its views, so every change refreshes that item's totals.
 */
package com.project.buxiaosheng.View.adapter;

import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;

public class ChargeBackNumChangeListener implements FactoryChargeBackChildAdapter.OnNumChangeListener {

    private final FactoryChargeBackAdapter adapter;
    private final FactoryChargebackEntity item;
    private final TextView textNum;
    private final TextView textAmount;
    private final TextView textGrossRefund;
    private final EditText editPriceOutput;
    private final BaseViewHolder holder;

    public ChargeBackNumChangeListener(FactoryChargeBackAdapter adapter, FactoryChargebackEntity item, TextView textNum, TextView textAmount, TextView textGrossRefund, EditText editPriceOutput, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.textNum = textNum;
        this.textAmount = textAmount;
        this.textGrossRefund = textGrossRefund;
        this.editPriceOutput = editPriceOutput;
        this.holder = holder;
    }

    /**
     * No calculation happens here. The adapter recomputes and redraws using the references
     * captured at construction.
     */
    @Override
    public void onNumChanged() {
        adapter.refreshTotals(item, textNum, textAmount, textGrossRefund, editPriceOutput, holder);
    }
}
