/*
 * Binds one editable production step per row: each row keeps its step number in sync with its
 * position, lets the user pick a step type, an output product and that product's colour through
 * popups, and nests a list of factories in its own RecyclerView. Every pick is written straight
 * into the backing list item at the row's current position, so the list itself holds the form
 * state. Each change also posts a "clear_import_id" event on the shared EventBus. Adding a factory
 * or deleting a step calls notifyDataSetChanged, which rebinds every row, renumbers the steps and
 * rebuilds the nested factory adapters.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProcedureFilterPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean, BaseViewHolder> {

    public ProductionProcessAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind and rebind, so listeners are replaced each time and read
     * holder.getLayoutPosition() when clicked. A late click therefore writes to whatever item sits
     * at the row's position at that moment, not to the item captured when the row was bound.
     */
    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean item) {
        // the procedure order follows the row position
        mData.get(holder.getLayoutPosition()).setProcedureSort(String.valueOf(holder.getLayoutPosition() + 1));
        // The title is 1-based like the stored sort: position 0 shows "工序1" and position 2 shows
        // "工序3".
        holder.setText(R.id.tv_work_order, "工序" + (holder.getLayoutPosition() + 1));
        TextView tvProduct = holder.getView(R.id.tv_product);
        TextView tvColor = holder.getView(R.id.tv_color);
        TextView tvProcedure = holder.getView(R.id.tv_procedure);
        RecyclerView rvFactory = holder.getView(R.id.rv_factory);
        // The factory list is a nested RecyclerView, so it is measured in full inside the row
        // rather than scrolling on its own.
        rvFactory.setNestedScrollingEnabled(false);

        tvProcedure.setOnClickListener(v -> {
            ProcedureFilterPopup procedurePopup = new ProcedureFilterPopup(mContext);
            procedurePopup.setOnSelectListener(item1 -> {
                EventBus.getDefault().post("", "clear_import_id");
                tvProcedure.setText(item1.getName());
                mData.get(holder.getLayoutPosition()).setProcedureName(item1.getName());
                mData.get(holder.getLayoutPosition()).setProcedureId(item1.getId());
            });
            procedurePopup.showAtGravity(holder.itemView, Gravity.END);
        });

        tvProduct.setOnClickListener(v -> {
            SelectProductPopup productPopup = new SelectProductPopup(mContext);
            productPopup.setOnProductSelectListener(entity -> {
                EventBus.getDefault().post("", "clear_import_id");
                tvProduct.setText(entity.getName());
                // A colour belongs to one product, so choosing a new product clears both the shown
                // colour and the stored colour id and name. The 0L id is the same "none" value the
                // colour click tests against below.
                tvColor.setText("");
                holder.setText(R.id.tv_product_unit, "/" + entity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductColorId(0L);
                mData.get(holder.getLayoutPosition()).setProductColorName("");
                mData.get(holder.getLayoutPosition()).setProductName(entity.getName());
                mData.get(holder.getLayoutPosition()).setUnit(entity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductId(entity.getId());
            });
            productPopup.showAtGravity(holder.itemView, Gravity.END);
        });
        tvColor.setOnClickListener(v -> {
            // A product id of 0 means no product has been picked yet. Without one there is no
            // product id to pass to the colour search, so the popup is not opened.
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择产出品名");
                return;
            }
            ColorSearchPopup colorPopup = new ColorSearchPopup(mContext, mData.get(holder.getLayoutPosition()).getProductId());
            colorPopup.setSelectListener(entity -> {
                EventBus.getDefault().post("", "clear_import_id");
                tvColor.setText(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());
            });
            colorPopup.showAtLocation(holder.itemView, Gravity.END, 0, 0);
        });

        holder.getView(R.id.iv_add_factory).setOnClickListener(v -> {
            EventBus.getDefault().post("", "clear_import_id");
            // Appends an empty factory entry to this step's own list. The full refresh then
            // rebinds the row and hands that list to a new nested adapter, so the extra factory
            // row appears.
            mData.get(holder.getLayoutPosition()).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean());
            notifyDataSetChanged();
        });

        holder.getView(R.id.iv_del_work_order).setOnClickListener(v -> {
            // At least one step is always kept. With a single row the delete is refused before any
            // event is posted.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少需保留一个工序");
                return;
            }
            EventBus.getDefault().post("", "clear_import_id");
            mData.remove(holder.getLayoutPosition());
            // The full refresh also renumbers the steps: deleting the second of three rows makes
            // the old third row rebind at position 1, so its sort becomes "2".
            notifyDataSetChanged();
        });

        // The texts are refilled from the item on every bind because recycled row views still show
        // the values of the row they last displayed.
        tvProcedure.setText(item.getProcedureName());
        tvProduct.setText(item.getProductName());
        tvColor.setText(item.getProductColorName());
        // A new factory adapter is built on each bind over the item's own factory list. Edits in
        // the nested rows therefore land directly in this step's data.
        ProductionProcessFactoryAdapter productionProcessFactoryAdapter =
                new ProductionProcessFactoryAdapter(R.layout.item_production_process_factory, item.getFactoryJson());
        productionProcessFactoryAdapter.bindToRecyclerView(rvFactory);
    }
}
