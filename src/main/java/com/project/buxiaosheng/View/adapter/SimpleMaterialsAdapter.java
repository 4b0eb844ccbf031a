/*
 * Binds one row per production step, showing the step header, an optional demand block, output
 * product details, total cost, planned output, and a unit price derived as cost divided by planned
 * output. Each row hosts a nested factory list bound with its own SimpleMaterialsFactoryAdapter.
 * The "add" button reports the row's layout position to a listener that the owner sets. Watchers
 * on the cost and unit-price views copy their text back into the entry at the holder's current
 * position.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SimpleMaterialsAdapter extends BaseQuickAdapter<SimpleMaterialsEntity, BaseViewHolder> {

    /**
     * Callback for a row's "add" button. It receives the layout position of the row that was
     * tapped.
     */
    public interface OnAddMaterialsClickListener {
        void onAddMaterialsClick(int position);
    }

    private OnAddMaterialsClickListener onAddMaterialsClickListener;

    /**
     * Divides cost by planned output, passing 2 as NumberUtils' precision argument. For example,
     * 300 over 150 gives 2. Output whose numeric value is 0 returns "0" instead of dividing.
     */
    private String getUnitPrice(String num1,String num2){
        if(NumberUtils.toDouble(num2)==0){
            return "0";
        }else{
            return NumberUtils.divide(num1,num2,2);
        }
    }

    public void setOnAddMaterialsClickListener(OnAddMaterialsClickListener onAddMaterialsClickListener) {
        this.onAddMaterialsClickListener = onAddMaterialsClickListener;
    }

    public SimpleMaterialsAdapter(int layoutResId, @Nullable List<SimpleMaterialsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleMaterialsEntity simpleMaterialsEntity) {
        ImageView imageView = holder.getView(R.id.color_bottom_line);
        View demandParentView = holder.getView(R.id.demand_parent);
        View add = holder.getView(R.id.add);
        TextView premiumPrice=holder.getView(R.id.total_cost);
        TextView plannedOutput=holder.getView(R.id.planned_number);
        TextView unitPriceView=holder.getView(R.id.procedure_unit_price);
        View tableView = holder.getView(R.id.table_parent);
        RecyclerView factory = holder.getView(R.id.factory_parent);
        holder.setText(R.id.procedure_name, "工序" + simpleMaterialsEntity.getProcedureSort() + " " + simpleMaterialsEntity.getProcedureName());
        unitPriceView.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setPrice(editable.toString());
            }
        });
        // The position modulo 10 picks one of palette entries 0 to 9, so row 12 uses entry 2.
        imageView.setBackgroundColor(Color.parseColor(ColorPalette.colors[holder.getLayoutPosition() % 10]));
        premiumPrice.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setCost(editable.toString());
            }
        });
        // The demand block, with the customer's planned number, appears only when the demand text
        // is non-null and non-empty.
        if (simpleMaterialsEntity.getDemand() != null && !simpleMaterialsEntity.getDemand().equals("")) {
            demandParentView.setVisibility(View.VISIBLE);
            holder.setText(R.id.demand_text, simpleMaterialsEntity.getDemand());
            holder.setText(R.id.customer_planned_number, simpleMaterialsEntity.getPlanned());
        } else {
            demandParentView.setVisibility(View.GONE);
        }
        holder.setText(R.id.output_product_name, simpleMaterialsEntity.getOutputProductName());
        holder.setText(R.id.output_color_name, simpleMaterialsEntity.getOutputProductColorName());
        holder.setText(R.id.output_unit_name, simpleMaterialsEntity.getOutputProductUnit());
        premiumPrice.setText(simpleMaterialsEntity.getCost());
        plannedOutput.setText(simpleMaterialsEntity.getPlannedOutput());
        // Cost and planned output are set first because the unit price is read back from their
        // displayed text. Setting it also fires the price watcher, which stores the result.
        unitPriceView.setText(getUnitPrice(premiumPrice.getText().toString(),plannedOutput.getText().toString()));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(mContext, 5));
        add.setOnClickListener(view -> {
            // Taps are ignored until a listener has been set.
            if (onAddMaterialsClickListener != null) {
                onAddMaterialsClickListener.onAddMaterialsClick(holder.getLayoutPosition());
            }
        });
        // Only the first factory's material list decides whether the table is shown, so the
        // factory list must hold at least one entry.
        if (simpleMaterialsEntity.getFactoryJson().get(0).getMaterielJson() != null && simpleMaterialsEntity.getFactoryJson().get(0).getMaterielJson().size() != 0) {
            tableView.setVisibility(View.VISIBLE);
        } else {
            tableView.setVisibility(View.GONE);
        }
        // A new nested adapter is created on every bind and attached to the row's recycler, over
        // the same factory list object the entry holds.
        SimpleMaterialsFactoryAdapter factoryAdapter = new SimpleMaterialsFactoryAdapter(R.layout.item_simple_factory,simpleMaterialsEntity.getFactoryJson());
        factoryAdapter.bindToRecyclerView(factory);
    }
}
