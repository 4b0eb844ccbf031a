/*
 * Passes a delete from an ElectronicOrderChilderAdapter row to
 * ElectronicOrderAdapter.removeProduct. It adds the parent order entity, its view holder, the
 * child adapter and the receivable text view captured at construction. Each instance serves one
 * parent row.
 */
package com.project.buxiaosheng.View.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;

public class DeleteClickListener implements ElectronicOrderChilderAdapter.DeleteClickListener {

    private final ElectronicOrderAdapter adapter;
    private final BaseViewHolder holder;
    private final ElectronicOrderChilderAdapter childAdapter;
    private final DirectBillingOrderEntity entity;
    private final TextView receivableText;

    public DeleteClickListener(ElectronicOrderAdapter adapter, BaseViewHolder holder, ElectronicOrderChilderAdapter childAdapter, DirectBillingOrderEntity entity, TextView receivableText) {
        this.adapter = adapter;
        this.holder = holder;
        this.childAdapter = childAdapter;
        this.entity = entity;
        this.receivableText = receivableText;
    }

    @Override
    public void onDelete(int index) {
        adapter.removeProduct(holder, childAdapter, entity, receivableText, index);
    }
}
